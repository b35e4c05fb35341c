/*
 * View contract for the website screen: progress display and the detected page language.
 */
package com.obralix.translate.ui.website;

import com.obralix.translate.ui.base.BaseView;

public interface WebsiteView extends BaseView {

    void showProgress();

    void hideProgress();

    void showDetectedLanguage(String language);
}
