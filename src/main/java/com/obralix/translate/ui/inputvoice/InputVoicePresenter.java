/*
 * Presenter that keeps the source and target flag icons in sync with the stored language
 * preferences. It pushes both icons once through refreshIcons. While attached, it listens on the
 * default EventBus for language-change events and pushes both icons again. Registration follows
 * attachView and unregistration follows detachView, so events arrive only while a view is
 * attached.
 */
package com.obralix.translate.ui.inputvoice;

import android.content.Context;

import com.obralix.translate.data.DataManager;
import com.obralix.translate.data.preferences.PreferenceStore;
import com.obralix.translate.event.EventType;
import com.obralix.translate.ui.base.BasePresenter;
import com.obralix.translate.util.CommonUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InputVoicePresenter<V extends InputVoiceView> extends BasePresenter<V> implements InputVoiceContract<V> {
    private PreferenceStore languagePreferences;

    public InputVoicePresenter(Context context) {
        super(context);
        languagePreferences = DataManager.getInstance().getPreferences();
    }

    @Override
    public void attachView(V mvpView) {
        super.attachView(mvpView);
        // Registering after super.attachView means an event delivered right away already finds a
        // view from getView.
        EventBus.getDefault().register(this);
    }

    @Override
    public void detachView() {
        super.detachView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventType event) {
        if (event == null) return;
        switch (event) {
            // Either change refreshes both flags, because each call re-reads both the source and
            // target preferences.
            case CHANGED_LANGUAGE_SOURCE:
            case CHANGED_LANGUAGE_TARGET:
                getView().setSourceIcon(CommonUtils.getFlagResId(context, languagePreferences.getSourceLanguage()));
                getView().setTargetIcon(CommonUtils.getFlagResId(context, languagePreferences.getTargetLanguage()));
                break;
        }
    }


    /**
     * Same updates as the event handler. It is called once from the fragment after its views are
     * bound.
     */
    public void refreshIcons() {
        getView().setSourceIcon(CommonUtils.getFlagResId(context, languagePreferences.getSourceLanguage()));
        getView().setTargetIcon(CommonUtils.getFlagResId(context, languagePreferences.getTargetLanguage()));
    }
}
