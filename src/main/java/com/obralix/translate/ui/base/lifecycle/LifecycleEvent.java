/*
 * Names the six lifecycle stages that LifecycleDispatcher forwards to registered views.
 */
package com.obralix.translate.ui.base.lifecycle;

public enum LifecycleEvent {

    ON_CREATE,

    ON_START,

    ON_RESUME,

    ON_PAUSE,

    ON_STOP,

    ON_DESTROY

}
