/*
 * Feeds VoiceDetectedView from the fragment arguments and the stored language preferences.
 * loadInitialData() shows any "TEXT" argument, then sets the flag icons for the saved source and
 * target languages. While attached, the presenter is subscribed on the default EventBus and
 * redraws both icons whenever either language changes. attachView() and detachView() must
 * alternate, since EventBus rejects registering the same subscriber twice.
 */
package com.obralix.translate.ui.inputvoice.voicedetected;

import android.content.Context;
import android.os.Bundle;

import com.obralix.translate.data.DataManager;
import com.obralix.translate.event.EventType;
import com.obralix.translate.ui.base.BasePresenter;
import com.obralix.translate.util.CommonUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VoiceDetectedPresenterImpl<V extends VoiceDetectedView> extends BasePresenter<V> implements VoiceDetectedPresenter<V> {

    public VoiceDetectedPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void attachView(V mvpView) {
        super.attachView(mvpView);
        // Registration comes after the view is attached, so any event delivered afterwards has a
        // view for getView().
        EventBus.getDefault().register(this);
    }

    @Override
    public void detachView() {
        super.detachView();
        // After unregistering, no language event reaches getView() for a detached view.
        EventBus.getDefault().unregister(this);
    }

    public void loadInitialData(Bundle arguments) {
        // The text is only shown when the key is present, while the icons are always refreshed.
        if (arguments != null && arguments.containsKey("TEXT")) {
            getView().showDetectedText(arguments.getString("TEXT"));
        }
        // Each stored language code is mapped to its flag drawable id through
        // CommonUtils.getFlagResId().
        getView().setLanguageIcons(CommonUtils.getFlagResId(context, DataManager.getInstance().getPreferences()
                .getSourceLanguage()), CommonUtils.getFlagResId(context, DataManager.getInstance().getPreferences()
                .getTargetLanguage()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventType event) {
        if (event == null) return;
        switch (event) {
            // A change on either side redraws both icons, and every other event type is ignored.
            case CHANGED_LANGUAGE_SOURCE:
            case CHANGED_LANGUAGE_TARGET:
                getView().setLanguageIcons(CommonUtils.getFlagResId(context, DataManager.getInstance()
                        .getPreferences().getSourceLanguage()), CommonUtils.getFlagResId(context, DataManager
                        .getInstance().getPreferences().getTargetLanguage()));
                break;

            default:
                break;
        }
    }
}
