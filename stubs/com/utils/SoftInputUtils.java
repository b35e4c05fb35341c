/*
 * Stand-in for the maker's helper library (soft input), which can't be had here: after the window's
 * soft input mode changed, the keyboard state is measured afresh.
 */
package com.utils;

public final class SoftInputUtils {

    private SoftInputUtils() {
    }

    public static void reset() {
        KeyboardUtils.resetStates();
    }
}
