/*
 * Butter Knife binding for a verb row holder. The constructor finds seven TextViews in the
 * inflated row by id and writes them into the holder's fields, and unbind clears them again.
 * findRequiredViewAsType fails at bind time if an id is missing or the view is not a TextView, so
 * the row layout and these ids must change together.
 */
package com.obralix.translate.ui.conjugate.verbconjugation.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obralix.translate.R;

public class VerbsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VerbsAdapter.ViewHolder target;

  @UiThread
  public VerbsAdapter$ViewHolder_ViewBinding(VerbsAdapter.ViewHolder target, View source) {
    // Kept so that unbind can reach the holder whose fields it must clear.
    this.target = target;

    target.tvVerbSingleI = Utils.findRequiredViewAsType(source, R.id.tv_verb_single_i, "field 'tvVerbSingleI'", TextView.class);
    target.tvVerbSingleYou = Utils.findRequiredViewAsType(source, R.id.tv_verb_single_you, "field 'tvVerbSingleYou'", TextView.class);
    target.tvVerbSingleHeSheIt = Utils.findRequiredViewAsType(source, R.id.tv_verb_single_he_she_it, "field 'tvVerbSingleHeSheIt'", TextView.class);
    target.tvVerbPluralWe = Utils.findRequiredViewAsType(source, R.id.tv_verb_plural_we, "field 'tvVerbPluralWe'", TextView.class);
    target.tvVerbPluralYou = Utils.findRequiredViewAsType(source, R.id.tv_verb_plural_you, "field 'tvVerbPluralYou'", TextView.class);
    target.tvVerbPluralThey = Utils.findRequiredViewAsType(source, R.id.tv_verb_plural_they, "field 'tvVerbPluralThey'", TextView.class);
    target.tvVerb = Utils.findRequiredViewAsType(source, R.id.tv_verb, "field 'tvVerb'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerbsAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so any later unbind call hits the guard above.
    this.target = null;

    target.tvVerbSingleI = null;
    target.tvVerbSingleYou = null;
    target.tvVerbSingleHeSheIt = null;
    target.tvVerbPluralWe = null;
    target.tvVerbPluralYou = null;
    target.tvVerbPluralThey = null;
    target.tvVerb = null;
  }
}
