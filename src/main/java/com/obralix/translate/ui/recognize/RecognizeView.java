package com.obralix.translate.ui.recognize;

import android.net.Uri;

import com.obralix.translate.ui.base.BaseView;

import java.util.List;

/**
 * Display callbacks for the recognize screen: image, recognized text, text boxes, the camera,
 * guide and flash controls, language changes and the language lists.
 */
public interface RecognizeView extends BaseView {
    void showImage(Uri imageUri);

    void showRecognizedText(List<String> texts);

    /**
     * texts is varargs, so callers may pass no strings at all.
     */
    void showTextBoxes(List<List<Integer>> lineData, String... texts);

    void setFlashEnabled(boolean enabled);

    void showCameraView();

    void showTextRecognitionError();

    void resetTextRecognition();

    void hideGuide();

    void setFlashActive(boolean active);

    void onLanguageChanged(boolean sourceChanged);

    void openLanguages(boolean isSource);
}
