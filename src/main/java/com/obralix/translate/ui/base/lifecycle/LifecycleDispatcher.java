/*
 * Keeps an ordered list of BaseCustomView instances and passes each LifecycleEvent to the matching
 * callback on every one of them.
 */
package com.obralix.translate.ui.base.lifecycle;

import java.util.ArrayList;
import java.util.List;

public class LifecycleDispatcher {
    /**
     * Views stay in the order they were added, and nothing here removes them. Duplicates are kept,
     * so a view added twice gets each event twice.
     */
    private List<BaseCustomView> views = new ArrayList<>();

    public void add(BaseCustomView view) {
        views.add(view);
    }

    /**
     * Forwards one event to every added view in list order. ON_DESTROY reaches
     * BaseCustomView.onDestroy, which detaches presenters.
     */
    public void dispatch(LifecycleEvent event) {
        if (views != null) {
            for (int i = 0; i < views.size(); i++) {
                // The comparisons use == rather than a switch, so a null event matches no branch
                // and is skipped without an exception.
                if (event == LifecycleEvent.ON_CREATE) {
                    views.get(i).onCreate();
                } else if (event == LifecycleEvent.ON_START) {
                    views.get(i).onStart();
                } else if (event == LifecycleEvent.ON_RESUME) {
                    views.get(i).onResume();
                } else if (event == LifecycleEvent.ON_PAUSE) {
                    views.get(i).onPause();
                } else if (event == LifecycleEvent.ON_STOP) {
                    views.get(i).onStop();
                } else if (event == LifecycleEvent.ON_DESTROY) {
                    views.get(i).onDestroy();
                }
            }
        }
    }
}
