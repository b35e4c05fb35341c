package com.obralix.translate.ui.inputvoice;

import java.util.Locale;

/**
 * Language codes for speech input.
 */
public class SpeechLanguages {

    /**
     * The device's language code (e.g. "en", "iw"), the form BaseActivity.isLanguageSupported compares.
     */
    public static String getDeviceLanguage() {
        return Locale.getDefault().getLanguage();
    }
}
