/*
 * Frame that inflates the pick-languages layout and shows a flag for the target language. On
 * creation it reads that language from stored preferences. showTargetFlag can display another code
 * without touching preferences. Click listeners go to the flag image, not to the frame.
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

public class PickLanguagesView extends FrameLayout {

    @BindView(R.id.iv_target)
    ImageView ivTarget;

    public PickLanguagesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateView(context);
    }

    private void inflateView(Context context) {
        View mContentView = inflate(context, R.layout.layout_pick_languages, null);
        if (mContentView != null) {
            // Binding must come before refreshTargetFlag, which uses ivTarget.
            ButterKnife.bind(this, mContentView);
            refreshTargetFlag();
            addView(mContentView);
        }
    }

    /**
     * Reads the preference store again on each call, so calling it after the stored target
     * language changes brings the flag up to date.
     */
    public void refreshTargetFlag() {
        PreferenceStore preferenceStore = DataManager.getInstance().getPreferences();
        ivTarget.setImageResource(CommonUtils.getFlagResId(getContext().getApplicationContext(), preferenceStore.getTargetLanguage()));
    }

    public void showTargetFlag(String languageShortcode) {
        ivTarget.setImageResource(CommonUtils.getFlagResId(getContext().getApplicationContext(), languageShortcode));
    }

    /**
     * Only the flag image becomes clickable, so taps elsewhere in this frame are not delivered.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        ivTarget.setOnClickListener(listener);
    }

}
