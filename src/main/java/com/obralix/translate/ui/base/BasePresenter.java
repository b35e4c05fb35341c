/*
 * Presenter base that keeps a context and holds one view between attachView and detachView. The
 * loading helpers act only while a view is attached.
 */
package com.obralix.translate.ui.base;

import android.content.Context;

public abstract class BasePresenter<V extends MvpView> implements Presenter<V> {

    protected Context context;
    private V view;

    public BasePresenter(Context context) {
        this.context = context;
    }

    public void attachView(V v) {
        this.view = v;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    public boolean isViewAttached() {
        return view != null;
    }

    public V getView() {
        return view;
    }

    protected void showLoadingView() {
        if (view != null) {
            ((BaseView) view).showLoading();
        }
    }

    protected void hideLoadingView() {
        if (view != null) {
            ((BaseView) view).hideLoading();
        }
    }
}
