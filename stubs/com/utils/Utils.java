/*
 * Stand-in for the maker's helper library (keyboard and text helpers), which can't be had here.
 */
package com.utils;

import android.content.Context;
import android.view.View;

public final class Utils {

    private Utils() {
    }

    public static void hideKeyboard(Context context, View view) {
        ToastUtils.hideKeyboard(context, view);
    }

    public static String normalizeText(String text) {
        return ToastUtils.normalize(text);
    }
}
