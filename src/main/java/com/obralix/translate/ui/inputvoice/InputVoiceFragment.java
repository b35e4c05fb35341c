/*
 * Concrete voice input screen. It inflates its layout, binds the two flag images (which also wires
 * the base class's click handlers) and asks its presenter to show the current language flags once
 * the view exists. A recognized phrase opens a VoiceDetectedFragment on top of R.id.container. The
 * bindings are released in onDestroyView before the superclass runs.
 */
package com.obralix.translate.ui.inputvoice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.FragmentUtils;
import com.obralix.translate.R;
import com.obralix.translate.ui.base.BasePresenter;
import com.obralix.translate.ui.inputvoice.voicedetected.VoiceDetectedFragment;

public class InputVoiceFragment extends BaseInputVoiceFragment<InputVoicePresenter> implements InputVoiceView {
    @BindView(R.id.iv_lang_source)
    ImageView ivLangSource;
    @BindView(R.id.iv_lang_target)
    ImageView ivLangTarget;

    private Unbinder unbinder;

    public static InputVoiceFragment newInstance() {
        return new InputVoiceFragment();
    }

    @Override
    protected BasePresenter createPresenter() {
        return new InputVoicePresenter(getBaseActivity());
    }

    /**
     * The empty handler makes the root layout clickable, so taps on blank areas are consumed here
     * and do not reach views underneath in the same container.
     */
    @OnClick(R.id.rl_parent)
    void fakeClick() {
        //ignore click
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_input_voice, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after onCreateView has bound ivLangSource and ivLangTarget. The presenter's
        // icon calls need those fields to be set.
        presenter.refreshIcons();
    }

    @Override
    public void onDestroyView() {
        // unbinder is null if the view was never created, so the check avoids unbinding nothing.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public void setSourceIcon(int resId) {
        ivLangSource.setImageResource(resId);
    }

    @Override
    public void setTargetIcon(int resId) {
        ivLangTarget.setImageResource(resId);
    }

    @Override
    protected void onSpeechResult(String result) {
        // The detected text goes to a new fragment added over R.id.container, leaving this one in
        // place beneath it.
        VoiceDetectedFragment fragment = VoiceDetectedFragment.newInstance(result);
        FragmentUtils.add(getBaseActivity().getSupportFragmentManager(), fragment, R.id.container, false, true);
    }
}
