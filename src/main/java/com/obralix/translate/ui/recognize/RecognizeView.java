package com.obralix.translate.ui.recognize;

import android.net.Uri;

import com.obralix.translate.ui.base.BaseView;

import java.util.List;

/**
 * Display callbacks for the recognize screen: image, recognized text, text boxes, and toggles for
 * the camera, guide, flash, capture and pick controls.
 */
public interface RecognizeView extends BaseView {
    void showImage(Uri imageUri);

    void showRecognizedText(List<String> texts);

    /**
     * text is varargs, so callers may pass no strings at all.
     */
    void showTextBoxes(List<List<Integer>> list, String... text);

    void setFlashEnabled(boolean enabled);

    void showCameraView();

    void hideCameraView();

    void showGuide();

    void hideGuide();

    void setCaptureEnabled(boolean enabled);

    void setGuideVisible(boolean visible);

    void setPickEnabled(boolean enabled);
}
