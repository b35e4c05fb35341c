/*
 * Connects a PhrasebookFragment to its inflated layout. The constructor looks up each required
 * view by id, casts it, stores it in the fragment's fields and attaches click handlers that
 * forward to the fragment. The back, search and clear-text toolbar views all call
 * onToolbarActionClick with the tapped view, so that method must tell them apart by view, while
 * the download button calls onClickDownloadPhrasebook. unbind runs once after the view is gone: it
 * clears the fields and detaches the listeners, and a second call throws.
 */
package com.obralix.translate.ui.phrasebook;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obralix.translate.R;
import com.obralix.translate.ui.views.SwitchLanguagesView;

public class PhrasebookFragment_ViewBinding implements Unbinder {
  private PhrasebookFragment target;

  /**
   * The clickable views are kept here only so unbind can remove their listeners after the
   * fragment's fields are cleared.
   */
  private View viewToolbarBack;

  private View viewToolbarSearchButton;

  private View viewToolbarSearchClearText;

  private View viewDownloadPhrasebook;

  /**
   * Each lookup fails with an error naming the field when the id is missing or the view has the
   * wrong type, so the layout must contain every id used here.
   */
  public PhrasebookFragment_ViewBinding(final PhrasebookFragment target, View source) {
    this.target = target;

    View view;
    // The toolbar and title have no click handler, so they are only looked up and cast.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack' and method 'onToolbarActionClick'");
    target.toolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'toolbarBack'", ImageView.class);
    viewToolbarBack = view;
    // The debouncing listener suppresses rapid repeated taps before forwarding to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onToolbarActionClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_search_button, "field 'toolbarSearchButton' and method 'onToolbarActionClick'");
    target.toolbarSearchButton = Utils.castView(view, R.id.toolbar_search_button, "field 'toolbarSearchButton'", ImageView.class);
    viewToolbarSearchButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onToolbarActionClick(v);
      }
    });
    target.toolbarSearchLayout = Utils.findRequiredViewAsType(source, R.id.rl_search_layout, "field 'toolbarSearchLayout'", RelativeLayout.class);
    target.toolbarSearchIcon = Utils.findRequiredViewAsType(source, R.id.toolbar_search_icon, "field 'toolbarSearchIcon'", ImageView.class);
    target.toolbarSearchEditText = Utils.findRequiredViewAsType(source, R.id.toolbar_search_view, "field 'toolbarSearchEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.toolbar_search_clear_text, "field 'toolbarSearchClearText' and method 'onToolbarActionClick'");
    target.toolbarSearchClearText = Utils.castView(view, R.id.toolbar_search_clear_text, "field 'toolbarSearchClearText'", ImageView.class);
    viewToolbarSearchClearText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onToolbarActionClick(v);
      }
    });
    target.rvListContent = Utils.findRequiredViewAsType(source, R.id.rv_list_content, "field 'rvListContent'", RecyclerView.class);
    // Looked up without a type check because the field is held as a plain View.
    target.vContentStatus = Utils.findRequiredView(source, R.id.ll_content_status, "field 'vContentStatus'");
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
    target.tvStatusDescription = Utils.findRequiredViewAsType(source, R.id.tv_status_description, "field 'tvStatusDescription'", TextView.class);
    target.btStatusAction = Utils.findRequiredViewAsType(source, R.id.bt_status_action, "field 'btStatusAction'", Button.class);
    target.switchLanguagesView = Utils.findRequiredViewAsType(source, R.id.toolbar_switch_language, "field 'switchLanguagesView'", SwitchLanguagesView.class);
    target.mAdContainer = Utils.findRequiredViewAsType(source, R.id.sv_empty_ad_container, "field 'mAdContainer'", ViewGroup.class);
    target.mAdHolder = Utils.findRequiredViewAsType(source, R.id.rl_empty_ad_view, "field 'mAdHolder'", ViewGroup.class);
    // The download button calls a handler that takes no arguments, unlike the toolbar views.
    view = Utils.findRequiredView(source, R.id.bt_download_phrasebook, "field 'btnDownloadPhrasebook' and method 'onClickDownloadPhrasebook'");
    target.btnDownloadPhrasebook = Utils.castView(view, R.id.bt_download_phrasebook, "field 'btnDownloadPhrasebook'", Button.class);
    viewDownloadPhrasebook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDownloadPhrasebook();
      }
    });
  }

  /**
   * Reading and nulling target first makes a repeated call fail fast instead of touching cleared
   * fields.
   */
  @Override
  public void unbind() {
    PhrasebookFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.toolbarBack = null;
    target.toolbarSearchButton = null;
    target.toolbarSearchLayout = null;
    target.toolbarSearchIcon = null;
    target.toolbarSearchEditText = null;
    target.toolbarSearchClearText = null;
    target.rvListContent = null;
    target.vContentStatus = null;
    target.llLoading = null;
    target.tvStatusDescription = null;
    target.btStatusAction = null;
    target.switchLanguagesView = null;
    target.mAdContainer = null;
    target.mAdHolder = null;
    target.btnDownloadPhrasebook = null;

    // Detaching listeners stops clicks from reaching the fragment once its view fields are null.
    viewToolbarBack.setOnClickListener(null);
    viewToolbarBack = null;
    viewToolbarSearchButton.setOnClickListener(null);
    viewToolbarSearchButton = null;
    viewToolbarSearchClearText.setOnClickListener(null);
    viewToolbarSearchClearText = null;
    viewDownloadPhrasebook.setOnClickListener(null);
    viewDownloadPhrasebook = null;
  }
}
