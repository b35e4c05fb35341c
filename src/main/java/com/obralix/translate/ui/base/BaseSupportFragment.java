/*
 * Dialog-fragment base that mirrors the plain fragment base: onAttach keeps a BaseActivity host,
 * onCreate loads preferences, falling back to a new store, and attaches the presenter, and
 * onDestroy detaches it. Loading, speech, language checks and click debouncing are forwarded to
 * the host.
 */
package com.obralix.translate.ui.base;

import android.content.Context;
import android.os.Bundle;

import com.obralix.translate.data.DataManager;
import com.obralix.translate.data.preferences.PreferenceStore;
import com.utils.Logger;

public abstract class BaseSupportFragment<P extends Presenter> extends androidx.fragment.app.DialogFragment implements BaseView {

    protected Context context;
    /**
     * Null when the host is not a BaseActivity; forwarded loading and speech calls then do
     * nothing.
     */
    protected BaseActivity baseActivity;
    protected P presenter;

    protected PreferenceStore preferences;

    protected abstract BasePresenter createPresenter();

    public BaseActivity getBaseActivity() {
        return baseActivity;
    }

    private void initPresenter() {
        try {
            BasePresenter presenter = createPresenter();
            if (presenter != null) {
                presenter.attachView(this);
                this.presenter = (P) presenter;
            }
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity at onCreate time, which is also the context used for the fallback
        // PreferenceStore.
        context = getActivity();

        preferences = DataManager.getInstance().getPreferences();
        if (preferences == null) {
            preferences = new PreferenceStore(context);
        }

        // Options menu callbacks are turned off for this fragment.
        setHasOptionsMenu(false);
        initPresenter();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            baseActivity = (BaseActivity) context;
        }
    }

    @Override
    public void showLoading() {
        if (baseActivity != null) {
            baseActivity.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (baseActivity != null) {
            baseActivity.hideLoading();
        }
    }

    @Override
    public void onDestroy() {
        // Host dialog closing is posted, so it runs after this fragment is destroyed; the
        // presenter is detached so later results no longer reach this view.
        if (baseActivity != null) {
            baseActivity.hideDialog();
        }
        if (baseActivity != null) {
            baseActivity.hideLoading();
        }
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    // TTS PART
    protected void speak(String language, String... texts) {
        if (getBaseActivity() != null) {
            getBaseActivity().speak(language, texts);
        }
    }

    protected void stopSpeaking() {
        if (getBaseActivity() != null) {
            getBaseActivity().stopSpeaking();
        }
    }

    /**
     * Uses the host's shared 500 ms click window; getBaseActivity() is called without a null
     * check.
     */
    protected boolean isClickAllowed() {
        return getBaseActivity().allowClick();
    }

    /**
     * Unlike the plain fragment base, there is no fallback to getContext(), so this returns false
     * until onAttach has stored a BaseActivity host.
     */
    public boolean isLanguageSupported(String languageCode) {
        if (getBaseActivity() != null) {
            return getBaseActivity().isLanguageSupported(languageCode);
        }
        return false;
    }
}
