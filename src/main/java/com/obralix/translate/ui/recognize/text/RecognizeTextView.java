/*
 * Callbacks the text-recognition presenter uses to load the image, show the translated overlay
 * text and report a failed recognition.
 */
package com.obralix.translate.ui.recognize.text;

import android.net.Uri;

import com.obralix.translate.ui.base.BaseView;

public interface RecognizeTextView extends BaseView {

    void loadImage(Uri imageUri);

    void showResultText(String result);

    void showRecognizeError();
}
