/*
 * Connects ConjugationFragment to its inflated layout. The constructor stores the two pagers in
 * the fragment's fields and attaches debounced listeners: onClick for the two toolbar buttons and
 * fakeClick for the root layout. unbind reverses all of this and may run only once.
 */
package com.obralix.translate.ui.conjugate;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obralix.translate.R;
import com.obralix.translate.ui.views.NoneScrollablePager;

public class ConjugationFragment_ViewBinding implements Unbinder {
    /**
     * Non-null while bound. unbind clears it and treats null as the sign that it already ran.
     */
    private ConjugationFragment target;

    /**
     * The clickable views are kept so unbind can remove their listeners.
     */
    private View toolbarBackView;
    private View toolbarConfigView;
    private View parentView;

    public ConjugationFragment_ViewBinding(final ConjugationFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type. The
        // quoted text names the field in that error.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
        target.viewPagerTimeline = Utils.findRequiredViewAsType(source, R.id.pager_timeline, "field 'viewPagerTimeline'", NoneScrollablePager.class);
        view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onClick'");
        toolbarBackView = view;
        // The ButterKnife debouncing listener drops a click that arrives right after another, so a
        // double tap runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.toolbar_config, "method 'onClick'");
        toolbarConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_parent, "method 'fakeClick'");
        parentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.fakeClick();
            }
        });
    }

    @Override
    public void unbind() {
        ConjugationFragment target = this.target;
        // A second unbind fails fast instead of touching fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.viewPagerTimeline = null;

        // Removing the listeners stops the views from holding the fragment through their click
        // handlers.
        toolbarBackView.setOnClickListener(null);
        toolbarBackView = null;
        toolbarConfigView.setOnClickListener(null);
        toolbarConfigView = null;
        parentView.setOnClickListener(null);
        parentView = null;

    }
}
