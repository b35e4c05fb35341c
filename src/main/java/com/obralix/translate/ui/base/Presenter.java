/*
 * Presenter contract; detachView releases the view when its screen ends.
 */
package com.obralix.translate.ui.base;

public interface Presenter<V extends MvpView> {

    void detachView();

}
