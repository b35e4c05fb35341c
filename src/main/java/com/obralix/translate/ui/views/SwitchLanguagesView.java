/*
 * Frame that inflates the switch-languages layout and shows flags for the source and target
 * languages. On creation it takes both from stored preferences. refreshFlags reloads them later,
 * and showFlags shows any two codes without writing preferences. One click listener is shared by
 * both flag images.
 */
package com.obralix.translate.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obralix.translate.R;
import com.obralix.translate.data.DataManager;
import com.obralix.translate.data.preferences.PreferenceStore;
import com.obralix.translate.util.CommonUtils;

public class SwitchLanguagesView extends FrameLayout {

    @BindView(R.id.iv_source)
    ImageView ivSource;

    @BindView(R.id.iv_target)
    ImageView ivTarget;

    public SwitchLanguagesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateView(context);
    }

    private void inflateView(Context context) {
        View mContentView = inflate(context, R.layout.layout_switch_languages, null);
        if (mContentView != null) {
            // Both image fields must be bound before refreshFlags runs.
            ButterKnife.bind(this, mContentView);
            refreshFlags();
            addView(mContentView);
        }
    }

    /**
     * Reads both languages from the shared preference store each time, so it must be called after
     * the stored pair changes, for example after a swap.
     */
    public void refreshFlags() {
        PreferenceStore preferenceStore = DataManager.getInstance().getPreferences();
        ivSource.setImageResource(CommonUtils.getFlagResId(getContext().getApplicationContext(),
                                                                  preferenceStore.getSourceLanguage()));
        ivTarget.setImageResource(CommonUtils.getFlagResId(getContext().getApplicationContext(),
                                                                  preferenceStore.getTargetLanguage()));
    }

    /**
     * Changes only what is displayed, so a later refreshFlags restores the stored pair.
     */
    public void showFlags(String sourceShortcode, String targetShortcode) {
        ivSource.setImageResource(CommonUtils.getFlagResId(getContext().getApplicationContext(), sourceShortcode));
        ivTarget.setImageResource(CommonUtils.getFlagResId(getContext().getApplicationContext(), targetShortcode));
    }

    /**
     * The same listener goes on both images, and it must tell source from target by the clicked
     * view's id. The frame itself gets no listener.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        ivSource.setOnClickListener(listener);
        ivTarget.setOnClickListener(listener);
    }

}
