/*
 * Connects a ListLanguagesFragment to its layout. The constructor looks up each required view in
 * source by id, stores it in the fragment's fields and attaches debouncing click listeners that
 * call the fragment's handlers. Each view that got a listener is also kept in a field here so
 * unbind can detach it. unbind clears the fragment fields and listeners and may run only once,
 * because a second call throws.
 */
package com.obralix.translate.ui.languages;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obralix.translate.R;

public class ListLanguagesFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the null check there turns a second unbind into an
   * IllegalStateException.
   */
  private ListLanguagesFragment target;

  /**
   * This and the view fields below are held only so unbind can remove their click listeners.
   */
  private View viewIvClose;

  private View viewRlParent;

  private View viewIvSetting;

  private View viewToolbarBack;

  private View viewTvInstall;

  public ListLanguagesFragment_ViewBinding(final ListLanguagesFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is missing or the view has the wrong type; the
    // quoted text names the field or method in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvLanguages = Utils.findRequiredViewAsType(source, R.id.rv_languages, "field 'rvLanguages'", RecyclerView.class);
    target.etSearchLanguage = Utils.findRequiredViewAsType(source, R.id.et_search_language, "field 'etSearchLanguage'", EditText.class);
    // iv_close is both stored as ivClear and wired to onClickClear, so it is found once as a plain
    // View and then cast.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClear' and method 'onClickClear'");
    target.ivClear = Utils.castView(view, R.id.iv_close, "field 'ivClear'", ImageView.class);
    viewIvClose = view;
    // The debouncing listener ignores further clicks until the previous click has been processed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClear();
      }
    });
    target.llDescription = Utils.findRequiredView(source, R.id.ll_description, "field 'llDescription'");
    target.llEmptyLayout = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'llEmptyLayout'", LinearLayout.class);
    target.mAdHolder = Utils.findRequiredViewAsType(source, R.id.rl_empty_ad_view, "field 'mAdHolder'", ViewGroup.class);
    target.rlInstallRecognize = Utils.findRequiredViewAsType(source, R.id.rl_install_recognize, "field 'rlInstallRecognize'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_parent, "field 'rlParent' and method 'fakeClick'");
    target.rlParent = Utils.castView(view, R.id.rl_parent, "field 'rlParent'", RelativeLayout.class);
    viewRlParent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fakeClick();
      }
    });
    // iv_setting, toolbar_back and tv_install have no fragment field; only their listeners are
    // bound.
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onClickSetting'");
    viewIvSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onBackClick'");
    viewToolbarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_install, "method 'onInstallGoogleSearch'");
    viewTvInstall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInstallGoogleSearch();
      }
    });
  }

  @Override
  public void unbind() {
    ListLanguagesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvLanguages = null;
    target.etSearchLanguage = null;
    target.ivClear = null;
    target.llDescription = null;
    target.llEmptyLayout = null;
    target.mAdHolder = null;
    target.rlInstallRecognize = null;
    target.rlParent = null;

    // The listeners capture the fragment, so removing them drops the views' references to it.
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewRlParent.setOnClickListener(null);
    viewRlParent = null;
    viewIvSetting.setOnClickListener(null);
    viewIvSetting = null;
    viewToolbarBack.setOnClickListener(null);
    viewToolbarBack = null;
    viewTvInstall.setOnClickListener(null);
    viewTvInstall = null;
  }
}
