/*
 * Contract for views that let presenters show and hide loading.
 */
package com.obralix.translate.ui.base;

public interface BaseView extends MvpView {

    void showLoading();

    void hideLoading();

}
