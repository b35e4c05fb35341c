/*
 * Butterknife view binding for WebsiteFragment. The constructor looks up each toolbar, progress,
 * WebView and empty-state view by id and writes it into the matching fragment field. It also
 * routes clicks on the toolbar more button to onToolbarActionClick. unbind reverses this by
 * nulling every field and removing the click listener. It must be called at most once per binding.
 */
package com.obralix.translate.ui.website;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.anthonycr.progress.AnimatedProgressBar;
import com.obralix.translate.R;
import com.obralix.translate.ui.views.PickLanguagesView;
import com.obralix.translate.ui.views.SearchView;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

public class WebsiteFragment_ViewBinding implements Unbinder {
    private WebsiteFragment target;

    private View viewToolbarMore;

    /**
     * Each required lookup fails during binding if its id is absent or the view has a different
     * type, and the failure message names the fragment field involved.
     */
    public WebsiteFragment_ViewBinding(final WebsiteFragment target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mSearch = Utils.findRequiredViewAsType(source, R.id.toolbar_address, "field 'mSearch'", SearchView.class);
        target.mSearchProgressBar = Utils.findRequiredViewAsType(source, R.id.toolbar_progressbar, "field 'mSearchProgressBar'", AnimatedProgressBar.class);
        target.mTranslateProgressBar = Utils.findRequiredViewAsType(source, R.id.toolbar_progressbar_loop, "field 'mTranslateProgressBar'", SmoothProgressBar.class);
        target.mSearchAction = Utils.findRequiredViewAsType(source, R.id.toolbar_address_action, "field 'mSearchAction'", ImageView.class);
        target.mToolbarPickLanguage = Utils.findRequiredViewAsType(source, R.id.toolbar_pick_language, "field 'mToolbarPickLanguage'", PickLanguagesView.class);
        target.mWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebview'", WebView.class);
        target.mEmptyAdContainer = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'mEmptyAdContainer'", ViewGroup.class);
        target.mEmptyAdHolder = Utils.findRequiredViewAsType(source, R.id.rl_empty_ad_view, "field 'mEmptyAdHolder'", ViewGroup.class);
        // The view is kept in a field so that unbind can detach its click listener later.
        View view = Utils.findRequiredView(source, R.id.toolbar_more, "method 'onToolbarActionClick'");
        viewToolbarMore = view;
        // The debouncing listener suppresses repeated clicks, so rapid taps do not call
        // onToolbarActionClick several times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onToolbarActionClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        WebsiteFragment target = this.target;
        // target is nulled before the fields are cleared, so a second unbind throws instead of
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mSearch = null;
        target.mSearchProgressBar = null;
        target.mTranslateProgressBar = null;
        target.mSearchAction = null;
        target.mToolbarPickLanguage = null;
        target.mWebview = null;
        target.mEmptyAdContainer = null;
        target.mEmptyAdHolder = null;

        // Removing the listener drops the anonymous class's reference to the fragment.
        viewToolbarMore.setOnClickListener(null);
        viewToolbarMore = null;
    }
}
