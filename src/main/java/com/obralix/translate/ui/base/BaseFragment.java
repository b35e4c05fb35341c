/*
 * Base fragment for presenter-driven screens: onAttach keeps the host when it is a BaseActivity,
 * and onCreate loads preferences and attaches the presenter, so the host is known before the
 * presenter exists. Loading dialogs, speech, language checks and click debouncing are all
 * forwarded to the host, and each call becomes a no-op while no BaseActivity host is known, except
 * isClickAllowed. Native ads go through the same static AdManager.nativeAd instance the activity
 * uses.
 */
package com.obralix.translate.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.obralix.translate.data.DataManager;
import com.obralix.translate.data.config.ConfigManager;
import com.obralix.translate.data.preferences.PreferenceStore;
import com.obralix.translate.ads.AdManager;
import com.obralix.translate.ads.NativeAdView;
import com.utils.Logger;

public abstract class BaseFragment<P extends Presenter> extends androidx.fragment.app.Fragment implements BaseView {

    protected Context context;
    /**
     * Stays null when the host is not a BaseActivity; forwarded loading and speech calls then do
     * nothing.
     */
    protected BaseActivity baseActivity;
    protected P presenter;

    protected PreferenceStore preferences;

    /** Back was pressed while this screen is on top; true when the screen used it up. */
    public boolean handleBackPress() {
        return false;
    }

    /**
     * Subclasses return their presenter or null; failures are logged and leave presenter null.
     */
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
        context = getActivity();
        preferences = DataManager.getInstance().getPreferences();
        // Falls back to a new PreferenceStore on the activity context when DataManager has none.
        if (preferences == null) {
            preferences = new PreferenceStore(context);
        }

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

    /**
     * With a purchase the layout is hidden here, unlike the activity's showPromotionView, which
     * leaves it visible.
     */
    protected void showPromotion(View nativeAdLayout) {
        if (!ConfigManager.getInstance().hasPurchase()) {
            if (AdManager.nativeAd == null) {
                AdManager.nativeAd = new NativeAdView();
            }
            AdManager.nativeAd.show(getContext().getApplicationContext(), nativeAdLayout);
        } else {
            nativeAdLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the shared native ad instance, which is also the one other screens show.
     */
    protected void hidePromotion() {
        if (AdManager.nativeAd != null) {
            AdManager.nativeAd.hide();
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

    public void showBlockingLoading() {
        if (baseActivity != null) {
            baseActivity.showBlockingLoading();
        }
    }

    @Override
    public void onDestroy() {
        // Host dialog closing is posted to the host's Handler, so it runs after this fragment is
        // gone; the presenter is detached so it no longer reaches this view.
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

    public boolean isLanguageSupported(String languageCode) {
        // Falls back to getContext() when baseActivity is still null and it is a BaseActivity.
        if (baseActivity == null && getContext() instanceof BaseActivity) {
            baseActivity = (BaseActivity) getContext();
        }

        if (getBaseActivity() != null) {
            return getBaseActivity().isLanguageSupported(languageCode);
        }

        return false;
    }

    /**
     * Shares the host's 500 ms click window with the activity and its other fragments; calls
     * getBaseActivity() without a null check.
     */
    protected boolean isClickAllowed() {
        return getBaseActivity().allowClick();
    }
}
