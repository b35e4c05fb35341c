/*
 * Presenter contract for VoiceDetectedView, adding no methods beyond Presenter.
 */
package com.obralix.translate.ui.inputvoice.voicedetected;

import com.obralix.translate.ui.base.Presenter;

public interface VoiceDetectedPresenter<V extends VoiceDetectedView> extends Presenter<V> {
}
