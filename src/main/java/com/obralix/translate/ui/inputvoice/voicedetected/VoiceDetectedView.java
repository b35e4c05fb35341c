/*
 * Callbacks the presenter uses to show recognized text and the two language flag drawables.
 */
package com.obralix.translate.ui.inputvoice.voicedetected;

import com.obralix.translate.ui.base.BaseView;

public interface VoiceDetectedView extends BaseView {
    void showDetectedText(String value);

    void setLanguageIcons(int sourceIcon, int targetIcon);
}
