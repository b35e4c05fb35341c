/*
 * Composite options bar that inflates its own layout, binds child views through ButterKnife and
 * forwards every bound click to one external listener. Callers set an OnOptionClickListener, tell
 * taps apart by the clicked view, and can switch the favourite icon or rearrange the copy and
 * full-screen controls.
 */
package com.obralix.translate.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obralix.translate.R;

public class OptionsTranslatedView extends FrameLayout {

    @BindView(R.id.iv_clear)
    FrameLayout flClear;

    @BindView(R.id.fl_copy)
    FrameLayout flCopy;

    @BindView(R.id.fl_full_screen)
    FrameLayout flFullScreen;

    @BindView(R.id.iv_copy)
    ImageView ivCopy;

    @BindView(R.id.iv_favourite)
    ImageView ivFavourite;

    @BindView(R.id.iv_full_screen)
    FrameLayout ivFullScreen;

    private OnOptionClickListener listener;

    public OptionsTranslatedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateView(context);
    }

    public void setOnClickOptionListener(OnOptionClickListener listener) {
        this.listener = listener;
    }

    private void inflateView(Context context) {
        // Inflating with a null root returns the layout without attaching it, so it must be bound
        // first and then added as the only child.
        View mContentView = inflate(context, R.layout.layout_option_view_translated, null);
        if (mContentView != null) {
            ButterKnife.bind(this, mContentView);
            addView(mContentView);
        }
    }

    /**
     * All seven ids share this handler, so the listener has to tell them apart by v.getId().
     * Clicks before a listener is set are dropped.
     */
    @OnClick({R.id.fl_full_screen, R.id.iv_clear, R.id.iv_copy, R.id.iv_full_screen, R.id.fl_copy, R.id.iv_share, R.id.iv_favourite})
    void onClick(View v) {
        if (v == null) return;
        if (listener != null) listener.onOptionClick(v);
    }

    /**
     * Removing flClear from its parent cannot be undone here, so repeated calls find no parent and
     * skip that step. Copy and full-screen then each show the frame variant and hide the other.
     */
    public void resetViews() {
        if (flClear != null && flClear.getParent() != null) {
            ViewGroup v = (ViewGroup) flClear.getParent();
            v.removeView(flClear);
        }
        if (flCopy != null && ivCopy != null) {
            flCopy.setVisibility(VISIBLE);
            ivCopy.setVisibility(GONE);
        }

        if (flFullScreen != null && ivFullScreen != null) {
            flFullScreen.setVisibility(VISIBLE);
            ivFullScreen.setVisibility(GONE);
        }
    }

    /**
     * Relies on binding having run, because ivFavourite is used without a null check.
     */
    public void setImageFavourite(boolean isFavourite) {
        if (isFavourite) {
            ivFavourite.setImageResource(R.drawable.ic_option_fav_actived);
        } else {
            ivFavourite.setImageResource(R.drawable.ic_favourite_blue);
        }
    }

    public interface OnOptionClickListener {

        void onOptionClick(View v);
    }
}
