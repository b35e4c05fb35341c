/*
 * Callbacks the main presenter drives: loading dialogs chosen by purchase state, storage
 * permission denial, quota event messages and a transition animation, plus ad callbacks.
 */
package com.obralix.translate.ui.main;

import com.obralix.translate.event.EventType;
import com.obralix.translate.ui.base.BaseView;
import com.obralix.translate.ads.AdHelper;

public interface MainView extends BaseView, AdHelper.Callback {
    void showLoadingDialog();

    void showBlockingLoadingDialog();

    void onStoragePermissionDenied();

    void showEventMessage(EventType eventType);

    void applyTransitionAnimation();
}
