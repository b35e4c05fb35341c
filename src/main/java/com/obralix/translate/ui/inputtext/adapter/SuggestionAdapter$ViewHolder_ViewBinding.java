/*
 * Connects one suggestion row's inflated views to a SuggestionAdapter.ViewHolder and releases them
 * later. The constructor looks up the text view and the bottom divider in the row and stores them
 * in the holder's fields, and unbind sets those fields back to null.
 */
package com.obralix.translate.ui.inputtext.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obralix.translate.R;

public class SuggestionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SuggestionAdapter.ViewHolder target;

  public SuggestionAdapter$ViewHolder_ViewBinding(SuggestionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvSuggestion = Utils.findRequiredViewAsType(source, R.id.tv_suggestion, "field 'tvSuggestion'", TextView.class);
    target.viewLineBottom = Utils.findRequiredView(source, R.id.view_line_bottom, "field 'viewLineBottom'");
  }

  @Override
  public void unbind() {
    SuggestionAdapter.ViewHolder target = this.target;
    // The target is nulled on the first unbind, so a second call to unbind throws instead of
    // silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSuggestion = null;
    target.viewLineBottom = null;
  }
}
