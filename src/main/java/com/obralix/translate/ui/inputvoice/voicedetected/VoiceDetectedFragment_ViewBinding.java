/*
 * Binds the voice-detected fragment's two flag ImageViews and its settings and back click targets,
 * after the base class binds the inherited views. unbind() reverses each step and ends by
 * delegating to the base binding. Calling unbind() twice throws.
 */
package com.obralix.translate.ui.inputvoice.voicedetected;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obralix.translate.R;
import com.obralix.translate.ui.inputvoice.BaseInputVoiceFragment_ViewBinding;

public class VoiceDetectedFragment_ViewBinding extends BaseInputVoiceFragment_ViewBinding {
    /**
     * Nulled at the start of unbind(), so a second call finds it null and throws.
     */
    private VoiceDetectedFragment target;

    /**
     * The clicked views are kept so unbind() can detach their listeners.
     */
    private View settingView;

    private View backView;

    public VoiceDetectedFragment_ViewBinding(final VoiceDetectedFragment target, View source) {
        // The base binding runs first, so inherited fields are set before this class adds its own.
        super(target, source);

        this.target = target;

        // Fails when the id is missing or the view is not an ImageView, and the quoted text names
        // the field in that error.
        target.ivSource = Utils.findRequiredViewAsType(source, R.id.iv_lang_source, "field 'ivSource'", ImageView.class);
        target.ivTarget = Utils.findRequiredViewAsType(source, R.id.iv_lang_target, "field 'ivTarget'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onClickSetting'");
        settingView = view;
        // ButterKnife's debouncing listener filters rapid repeat clicks before onClickSetting() is
        // called.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickSetting();
            }
        });
        view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onBackClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onBackClick();
            }
        });
    }

    @Override
    public void unbind() {
        VoiceDetectedFragment target = this.target;
        // Guards against double unbinding, which also happens when unbind() is called on a binding
        // that has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivSource = null;
        target.ivTarget = null;

        // Removing the listeners stops the views from calling back into the detached fragment.
        settingView.setOnClickListener(null);
        settingView = null;
        backView.setOnClickListener(null);
        backView = null;

        super.unbind();
    }
}
