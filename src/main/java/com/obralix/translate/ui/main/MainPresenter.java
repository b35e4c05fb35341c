/*
 * Contract for the main screen's presenter: resume refresh, license check and exit, storage
 * permission, subscription purchase and phrasebook download.
 */
package com.obralix.translate.ui.main;

import com.obralix.translate.ui.base.Presenter;

public interface MainPresenter<V extends MainView> extends Presenter<V> {

    void onResume();

    void checkLicense();

    void exitApp();

    void requestStoragePermission();

    void setHashCode(int hashCode);

    void removeQuotaLimitSubs();

    void downloadPhrasebook();
}
