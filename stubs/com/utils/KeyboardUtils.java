/*
 * Stand-in for the maker's helper library (soft keyboard state), which can't be had here. The
 * keyboard counts as shown when it covers more than a quarter of the activity's root view.
 */
package com.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.HashMap;
import java.util.Map;

public final class KeyboardUtils {

    public interface OnSoftKeyboardToggleListener {
        void onToggleSoftKeyboard(boolean shown);
    }

    private static final Map<OnSoftKeyboardToggleListener, KeyboardUtils> listeners = new HashMap<>();

    private final View root;
    private final OnSoftKeyboardToggleListener listener;
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private Boolean shown;

    private KeyboardUtils(Activity activity, OnSoftKeyboardToggleListener listener) {
        this.root = activity.findViewById(android.R.id.content);
        this.listener = listener;
        this.layoutListener = this::onLayout;
        root.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    private void onLayout() {
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        int height = root.getRootView().getHeight();
        boolean nowShown = height > 0 && height - visible.bottom > height / 4;
        if (shown == null || shown != nowShown) {
            shown = nowShown;
            listener.onToggleSoftKeyboard(nowShown);
        }
    }

    public static void addKeyboardToggleListener(Activity activity, OnSoftKeyboardToggleListener listener) {
        if (activity == null || listener == null) {
            return;
        }
        removeKeyboardToggleListener(listener);
        listeners.put(listener, new KeyboardUtils(activity, listener));
    }

    public static void removeKeyboardToggleListener(OnSoftKeyboardToggleListener listener) {
        KeyboardUtils utils = listeners.remove(listener);
        if (utils != null) {
            utils.root.getViewTreeObserver().removeOnGlobalLayoutListener(utils.layoutListener);
        }
    }

    /** Forgets the last keyboard state, so every listener hears the next one. */
    static void resetStates() {
        for (KeyboardUtils utils : listeners.values()) {
            utils.shown = null;
        }
    }
}
