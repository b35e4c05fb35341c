/*
 * ButterKnife binding for InputTextFragment. The constructor finds each required view in the
 * inflated layout, stores it in the fragment's fields and routes clicks to the fragment's handler
 * methods. Views that got listeners are kept so that unbind can detach them. unbind clears the
 * fragment's fields and listeners and can run only once per binding; the fragment calls it from
 * onDestroyView.
 */
package com.obralix.translate.ui.inputtext;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obralix.translate.R;

public class InputTextFragment_ViewBinding implements Unbinder {

  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private InputTextFragment target;

  /**
   * These views are held only so unbind can remove their click listeners.
   */
  private View viewParent;
  private View viewSetting;
  private View viewSourceCountry;
  private View viewTranslate;
  private View viewClear;
  private View viewBack;

  public InputTextFragment_ViewBinding(InputTextFragment target, View source) {
    this.target = target;

    target.etInputText = Utils.findRequiredViewAsType(source, R.id.et_input_text, "field 'etInputText'", EditText.class);
    target.tvClear = Utils.findRequiredViewAsType(source, R.id.tv_clear, "field 'tvClear'", TextView.class);
    View view;
    // One lookup serves both the ivFlag field and the click handler, and castView checks that the
    // view is an ImageView. findRequiredView throws when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_source_country, "field 'ivFlag' and method 'onClickChangeLanguage'");
    target.ivFlag = Utils.castView(view, R.id.iv_source_country, "field 'ivFlag'", ImageView.class);
    viewSourceCountry = view;
    // The debouncing listener drops a click that arrives while it is still disabled from an
    // earlier one, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChangeLanguage();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_translate, "field 'llTranslate' and method 'onTranslateText'");
    target.llTranslate = Utils.castView(view, R.id.ll_translate, "field 'llTranslate'", LinearLayout.class);
    viewTranslate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTranslateText();
      }
    });
    target.rvSuggestions = Utils.findRequiredViewAsType(source, R.id.rv_suggestions, "field 'rvSuggestions'", RecyclerView.class);
    // Bound for its click only, with no field on the fragment.
    view = Utils.findRequiredView(source, R.id.ll_clear, "method 'onClearText'");
    viewClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearText();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onClickSetting'");
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onBack'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_parent, "method 'fakeClick'");
    viewParent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fakeClick();
      }
    });
  }

  @Override
  public void unbind() {
    InputTextFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, which is why setInputText checks etInputText
    // first.
    target.etInputText = null;
    target.tvClear = null;
    target.ivFlag = null;
    target.llTranslate = null;
    target.rvSuggestions = null;

    // Listeners are removed so the views no longer hold a reference to the fragment.
    viewSourceCountry.setOnClickListener(null);
    viewSourceCountry = null;
    viewTranslate.setOnClickListener(null);
    viewTranslate = null;
    viewClear.setOnClickListener(null);
    viewClear = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewParent.setOnClickListener(null);
    viewParent = null;
  }
}
