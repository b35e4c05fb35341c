/*
 * Butter Knife binding for FavoriteFragment. The constructor finds eleven views by id and stores
 * them in the fragment's fields, and gives each of five toolbar views a click listener that
 * forwards to onToolbarItemClick. The clickable views are also kept here because unbind must
 * remove their listeners after clearing the fragment's fields. ButterKnife.bind returns this
 * object as the Unbinder that FavoriteFragment keeps and calls from onDestroyView; a second unbind
 * throws.
 */
package com.obralix.translate.ui.favorite;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obralix.translate.R;

public class FavoriteFragment_ViewBinding implements Unbinder {
  private FavoriteFragment target;

  /**
   * Kept only so that unbind can detach the listener. This is the one clickable view that is also
   * a fragment field.
   */
  private View toggleSelectActionView;

  private View deleteView;

  private View deleteActionView;

  private View backView;

  private View configView;

  @UiThread
  public FavoriteFragment_ViewBinding(final FavoriteFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at bind time when an id is missing, and the AsType variants also fail
    // when the view has another type, so the layout and these ids must match.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarNormalLayout = Utils.findRequiredView(source, R.id.rl_toolbar_normal, "field 'mToolbarNormalLayout'");
    target.mToolbarActionLayout = Utils.findRequiredView(source, R.id.rl_toolbar_action, "field 'mToolbarActionLayout'");
    target.mTextViewActionToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_title_action, "field 'mTextViewActionToolbar'", TextView.class);
    target.mTextViewToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTextViewToolbar'", TextView.class);
    // One lookup serves both the field and the click handler; castView then checks that the view
    // is an ImageView.
    view = Utils.findRequiredView(source, R.id.toolbar_toggle_select_action, "field 'ivToggleSelectAction' and method 'onToolbarItemClick'");
    target.ivToggleSelectAction = Utils.castView(view, R.id.toolbar_toggle_select_action, "field 'ivToggleSelectAction'", ImageView.class);
    toggleSelectActionView = view;
    // DebouncingOnClickListener lets one click through and drops further clicks on any debounced
    // view until its posted re-enable runs, which limits double taps on these buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onToolbarItemClick(clickedView);
      }
    });
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.list_loading, "field 'pbLoading'", ProgressBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_item, "field 'mRecyclerView'", RecyclerView.class);
    target.tvEmptyView = Utils.findRequiredViewAsType(source, R.id.list_empty, "field 'tvEmptyView'", TextView.class);
    target.llEmptyLayout = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'llEmptyLayout'", LinearLayout.class);
    target.mAdHolder = Utils.findRequiredViewAsType(source, R.id.rl_empty_ad_view, "field 'mAdHolder'", ViewGroup.class);
    // These four views have no field on the fragment; they are looked up only to attach listeners.
    view = Utils.findRequiredView(source, R.id.toolbar_delete, "method 'onToolbarItemClick'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onToolbarItemClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_delete_action, "method 'onToolbarItemClick'");
    deleteActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onToolbarItemClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onToolbarItemClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onToolbarItemClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_config, "method 'onToolbarItemClick'");
    configView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onToolbarItemClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoriteFragment target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mToolbarNormalLayout = null;
    target.mToolbarActionLayout = null;
    target.mTextViewActionToolbar = null;
    target.mTextViewToolbar = null;
    target.ivToggleSelectAction = null;
    target.pbLoading = null;
    target.mRecyclerView = null;
    target.tvEmptyView = null;
    target.llEmptyLayout = null;
    target.mAdHolder = null;

    // Listeners are removed so that the views no longer reach the fragment through the anonymous
    // listener classes.
    toggleSelectActionView.setOnClickListener(null);
    toggleSelectActionView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    deleteActionView.setOnClickListener(null);
    deleteActionView = null;
    backView.setOnClickListener(null);
    backView = null;
    configView.setOnClickListener(null);
    configView = null;
  }
}
