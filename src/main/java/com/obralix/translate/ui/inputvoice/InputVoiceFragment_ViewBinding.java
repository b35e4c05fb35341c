/*
 * Extends the base voice-input bindings with the two flag image fields and the root's
 * click-absorbing handler. The superclass constructor runs first and wires the button clicks on
 * the same views, and unbind undoes this class's bindings before delegating to the superclass.
 */
package com.obralix.translate.ui.inputvoice;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obralix.translate.R;

public class InputVoiceFragment_ViewBinding extends BaseInputVoiceFragment_ViewBinding {
  private InputVoiceFragment target;

  private View parentView;

  public InputVoiceFragment_ViewBinding(final InputVoiceFragment target, View source) {
    // The superclass registers onClick listeners on iv_lang_source and iv_lang_target. The lookups
    // below reuse those ids only to fill the image fields.
    super(target, source);

    this.target = target;

    View view;
    target.ivLangSource = Utils.findRequiredViewAsType(source, R.id.iv_lang_source, "field 'ivLangSource'", ImageView.class);
    target.ivLangTarget = Utils.findRequiredViewAsType(source, R.id.iv_lang_target, "field 'ivLangTarget'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_parent, "method 'fakeClick'");
    parentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fakeClick();
      }
    });
  }

  @Override
  public void unbind() {
    InputVoiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLangSource = null;
    target.ivLangTarget = null;

    parentView.setOnClickListener(null);
    parentView = null;

    // super.unbind runs last and clears the button listeners. It also throws if the base bindings
    // were already cleared.
    super.unbind();
  }
}
