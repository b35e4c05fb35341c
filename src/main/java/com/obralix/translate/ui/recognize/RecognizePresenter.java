/*
 * Contract for the recognize screen's presenter: recognizing text from a bitmap or a camera frame,
 * running work behind the camera permission, flash setup, and source and target language checks.
 */
package com.obralix.translate.ui.recognize;

import android.graphics.Bitmap;

import com.obralix.translate.ui.base.Presenter;

public interface RecognizePresenter<V extends RecognizeView> extends Presenter<V> {

    void recognizeBitmap(Bitmap bitmap);

    void runWithCameraPermission(Runnable had);

    void recognizeFrame(byte[] data, int source);

    void checkRtlTargetLanguage();

    void initFlash();

    void recognizeText(Bitmap bitmap);

    void checkAutoSourceLanguage();

    boolean isSourceLatinScript();

    void showTextRecognitionNotAvailable();
}
