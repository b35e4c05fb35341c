/*
 * Wires the three buttons of BaseInputVoiceFragment (source language, microphone, target language)
 * to its onClick, and unhooks them again on unbind. The views are kept in fields only so that
 * unbind can clear their listeners.
 */
package com.obralix.translate.ui.inputvoice;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obralix.translate.R;

public class BaseInputVoiceFragment_ViewBinding implements Unbinder {
  private BaseInputVoiceFragment target;

  private View langSourceView;

  private View microView;

  private View langTargetView;

  public BaseInputVoiceFragment_ViewBinding(final BaseInputVoiceFragment target, View source) {
    this.target = target;

    langSourceView = Utils.findRequiredView(source, R.id.iv_lang_source, "method 'onClick'");
    // A debouncing listener filters rapid repeated clicks before they reach onClick, which adds
    // its own isClickAllowed check on top.
    langSourceView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    microView = Utils.findRequiredView(source, R.id.iv_micro, "method 'onClick'");
    microView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    langTargetView = Utils.findRequiredView(source, R.id.iv_lang_target, "method 'onClick'");
    langTargetView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The listeners are removed so the views no longer hold the anonymous classes, which in turn
    // reference the fragment.
    langSourceView.setOnClickListener(null);
    langSourceView = null;
    microView.setOnClickListener(null);
    microView = null;
    langTargetView.setOnClickListener(null);
    langTargetView = null;
  }
}
