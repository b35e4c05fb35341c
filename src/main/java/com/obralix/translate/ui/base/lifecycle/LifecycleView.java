/*
 * Adds to BaseView the onCreate callback that LifecycleDispatcher calls on ON_CREATE.
 */
package com.obralix.translate.ui.base.lifecycle;

import com.obralix.translate.ui.base.BaseView;

public interface LifecycleView extends BaseView {

    void onCreate();
}
