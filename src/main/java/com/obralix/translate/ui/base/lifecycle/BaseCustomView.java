/*
 * A FrameLayout base for custom views that follow their hosting BaseActivity's lifecycle. The
 * constructor hands the view to the activity's addLifecycleView. On destroy it hides the
 * activity's dialog and loading indicator, then detaches the presenter. The start, resume, pause
 * and stop hooks are empty, and onCreate is left to subclasses.
 */
package com.obralix.translate.ui.base.lifecycle;

import android.widget.FrameLayout;

import com.obralix.translate.ui.base.BaseActivity;
import com.obralix.translate.ui.base.Presenter;

public abstract class BaseCustomView<P extends Presenter> extends FrameLayout implements LifecycleView {
    protected P presenter;
    private BaseActivity baseActivity;

    protected BaseCustomView(BaseActivity baseActivity) {
        super(baseActivity);
        this.baseActivity = baseActivity;
        baseActivity.addLifecycleView(this);
    }

    public BaseActivity getBaseActivity() {
        return baseActivity;
    }

    public void onDestroy() {
        if (baseActivity != null) {
            baseActivity.hideDialog();

        }

        if (baseActivity != null) {
            baseActivity.hideLoading();

        }

        // A subclass that never assigns presenter skips the detach step.
        if (presenter != null) {
            presenter.detachView();
        }
    }

    public void onStart() {

    }

    public void onResume() {

    }

    public void onPause() {

    }

    public void onStop() {
    }


}
