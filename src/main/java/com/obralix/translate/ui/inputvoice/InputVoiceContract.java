/*
 * Presenter contract for the voice input screen, bound to an InputVoiceView.
 */
package com.obralix.translate.ui.inputvoice;

import com.obralix.translate.ui.base.Presenter;

public interface InputVoiceContract<V extends InputVoiceView> extends Presenter<V> {
}
