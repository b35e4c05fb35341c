/*
 * Input filter that rejects a whole insertion when any char in it is a UTF-16 surrogate half or an
 * other-symbol character.
 */
package com.obralix.translate.ui.views;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Rejects input that contains surrogate or "other symbol" characters (e.g. emoji).
 */
public class CharTypeFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        for (int i = start; i < end; i++) {
            int type = Character.getType(source.charAt(i));
            if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                return "";
            }
        }
        // Returning null keeps the inserted text as typed.
        return null;
    }
}
