/*
 * Display contract that lets the voice input presenter set both flag images from drawable resource
 * ids.
 */
package com.obralix.translate.ui.inputvoice;

import com.obralix.translate.ui.base.BaseView;

public interface InputVoiceView extends BaseView {

    void setSourceIcon(int resId);

    void setTargetIcon(int resId);
}
