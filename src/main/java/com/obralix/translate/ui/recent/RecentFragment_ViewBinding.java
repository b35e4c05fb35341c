/*
 * Connects a RecentFragment to its inflated layout; ButterKnife.bind in the fragment's
 * onCreateView creates this object and returns it as the Unbinder. The constructor looks up each
 * required view by id and assigns it to the matching fragment field, casting it where needed. It
 * then puts debouncing click listeners on five toolbar views, all forwarding to
 * onToolbarItemClick. unbind reverses this: it nulls every fragment field, removes the listeners
 * and drops its own references, and a second call throws. The fragment calls unbind from
 * onDestroyView.
 */
package com.obralix.translate.ui.recent;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obralix.translate.R;

public class RecentFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind and used as the marker that bindings were already cleared.
     */
    private RecentFragment target;

    /**
     * The five clickable views are kept so unbind can remove their listeners.
     */
    private View viewToggleSelectAction;
    private View viewDelete;
    private View viewDeleteAction;
    private View viewBack;
    private View viewConfig;

    public RecentFragment_ViewBinding(final RecentFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an error naming the described field when the layout lacks
        // the id, so a missing view shows up at bind time rather than as a later null.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mToolbarNormalLayout = Utils.findRequiredView(source, R.id.rl_toolbar_normal, "field 'mToolbarNormalLayout'");
        target.mToolbarActionLayout = Utils.findRequiredView(source, R.id.rl_toolbar_action, "field 'mToolbarActionLayout'");
        target.mTextViewActionToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_title_action, "field 'mTextViewActionToolbar'", TextView.class);
        target.mTextViewToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTextViewToolbar'", TextView.class);
        // This view is both a field and a click target, so it is found once, cast separately, and
        // described with both uses.
        view = Utils.findRequiredView(source, R.id.toolbar_toggle_select_action, "field 'ivToggleSelectAction' and method 'onToolbarItemClick'");
        target.ivToggleSelectAction = Utils.castView(view, R.id.toolbar_toggle_select_action, "field 'ivToggleSelectAction'", ImageView.class);
        viewToggleSelectAction = view;
        // Each anonymous listener captures the fragment and forwards the clicked view;
        // onToolbarItemClick tells the buttons apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onToolbarItemClick(v);
            }
        });
        target.pbLoading = Utils.findRequiredViewAsType(source, R.id.list_loading, "field 'pbLoading'", ProgressBar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_item, "field 'mRecyclerView'", RecyclerView.class);
        target.tvEmptyView = Utils.findRequiredViewAsType(source, R.id.list_empty, "field 'tvEmptyView'", TextView.class);
        target.llEmptyLayout = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'llEmptyLayout'", LinearLayout.class);
        target.mAdHolder = Utils.findRequiredViewAsType(source, R.id.rl_empty_ad_view, "field 'mAdHolder'", ViewGroup.class);
        // The delete, delete-action, back and config views are bound only for clicks and get no
        // fragment field.
        view = Utils.findRequiredView(source, R.id.toolbar_delete, "method 'onToolbarItemClick'");
        viewDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onToolbarItemClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.toolbar_delete_action, "method 'onToolbarItemClick'");
        viewDeleteAction = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onToolbarItemClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onToolbarItemClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onToolbarItemClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.toolbar_config, "method 'onToolbarItemClick'");
        viewConfig = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onToolbarItemClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        RecentFragment target = this.target;
        // A second unbind throws here, which also catches the fragment unbinding twice.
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

        // Removing the listeners drops the views' references to the fragment held by the anonymous
        // listeners.
        viewToggleSelectAction.setOnClickListener(null);
        viewToggleSelectAction = null;
        viewDelete.setOnClickListener(null);
        viewDelete = null;
        viewDeleteAction.setOnClickListener(null);
        viewDeleteAction = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewConfig.setOnClickListener(null);
        viewConfig = null;
    }
}
