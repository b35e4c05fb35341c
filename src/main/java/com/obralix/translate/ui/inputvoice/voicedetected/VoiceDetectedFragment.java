/*
 * Shows the screen that follows voice input. Once the view is bound, the presenter pushes the
 * recognized text from the "TEXT" argument into an embedded HomeFragment and sets the source and
 * target flag icons from stored preferences. Later speech results from the base class take the
 * same path through showDetectedText(). The settings and back taps act only when isClickAllowed()
 * permits them.
 */
package com.obralix.translate.ui.inputvoice.voicedetected;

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
import com.obralix.translate.ui.home.HomeFragment;
import com.obralix.translate.ui.inputvoice.BaseInputVoiceFragment;
import com.obralix.translate.ui.settings.SettingsFragment;

public class VoiceDetectedFragment extends BaseInputVoiceFragment<VoiceDetectedPresenterImpl> implements VoiceDetectedView {
    @BindView(R.id.iv_lang_source)
    ImageView ivSource;
    @BindView(R.id.iv_lang_target)
    ImageView ivTarget;
    /**
     * Set by ButterKnife.bind() in onCreateView() and released in onDestroy().
     */
    private Unbinder unbinder;
    /**
     * Looked up among the child fragments by R.id.fragment_translate. When no such child exists it
     * stays null, and showDetectedText() then drops the text.
     */
    private HomeFragment homeFragment;

    /**
     * The text is stored under "TEXT", which is the key
     * VoiceDetectedPresenterImpl.loadInitialData() checks.
     */
    public static VoiceDetectedFragment newInstance(String text) {

        Bundle args = new Bundle();
        args.putString("TEXT", text);
        VoiceDetectedFragment fragment = new VoiceDetectedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BasePresenter createPresenter() {
        // The activity is passed as the Context that the presenter uses to resolve flag drawables.
        return new VoiceDetectedPresenterImpl<>(getBaseActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_voice_detected, container, false);
        // Binding must happen before onViewCreated(), because the presenter's first call writes to
        // ivSource and ivTarget.
        unbinder = ButterKnife.bind(this, view);
        homeFragment = (HomeFragment) getChildFragmentManager().findFragmentById(R.id.fragment_translate);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With null arguments the text step is skipped, but the flag icons are still set.
        presenter.loadInitialData(getArguments());
    }

    @Override
    public void onDestroy() {
        // Unbind before super.onDestroy() so the bound fields are cleared while this fragment is still
        // being torn down.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    @OnClick(R.id.iv_setting)
    void onClickSetting() {
        if (isClickAllowed()) {
            FragmentUtils.add(getBaseActivity().getSupportFragmentManager(), new SettingsFragment(), R.id.container, false, true);
        }
    }

    @OnClick(R.id.toolbar_back)
    void onBackClick() {
        if (isClickAllowed())
            getBaseActivity().onBackPressed();
    }

    @Override
    public void showDetectedText(String text) {
        if (homeFragment != null) {
            homeFragment.setSourceText(text);
        }
    }

    @Override
    public void setLanguageIcons(int sourceIcon, int targetIcon) {
        ivSource.setImageResource(sourceIcon);
        ivTarget.setImageResource(targetIcon);
    }

    @Override
    protected void onSpeechResult(String result) {
        // A speech result replaces the source text in the same way as the initial argument.
        showDetectedText(result);
    }
}
