/*
 * Links FullScreenActivity's text view field and its tap-to-close handler to the layout.
 * ButterKnife.bind creates it in onCreate, and the constructor finds the views and wires the
 * listener. unbind clears both and may run only once.
 */
package com.obralix.translate.ui.fullscreen;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obralix.translate.R;
import com.obralix.translate.ui.views.AutoResizeTextView;

public class FullScreenActivity_ViewBinding implements Unbinder {
    private FullScreenActivity target;

    private View llFullScreen;

    public FullScreenActivity_ViewBinding(FullScreenActivity target, View source) {
        this.target = target;

        target.autofitTextView = Utils.findRequiredViewAsType(source, R.id.autofit_text_view, "field 'autofitTextView'", AutoResizeTextView.class);
        llFullScreen = Utils.findRequiredView(source, R.id.ll_full_screen, "method 'onFinishView'");
        // DebouncingOnClickListener drops taps that follow too closely, so one double tap does not
        // call finish twice.
        llFullScreen.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFinishView();
            }
        });
    }

    @Override
    public void unbind() {
        FullScreenActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.autofitTextView = null;

        // Removing the listener drops its reference to the activity.
        llFullScreen.setOnClickListener(null);
        llFullScreen = null;
    }
}
