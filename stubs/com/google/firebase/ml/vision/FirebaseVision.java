/*
 * Stand-in for Firebase ML Kit's FirebaseVision (com.google.firebase.ml.vision, not served): hands
 * out the on-device text recognizer, which reads text with Tesseract (see
 * FirebaseVisionTextRecognizer).
 */
package com.google.firebase.ml.vision;

import com.google.firebase.ml.vision.text.FirebaseVisionTextRecognizer;

public class FirebaseVision {
    private static final FirebaseVision INSTANCE = new FirebaseVision();

    private final FirebaseVisionTextRecognizer textRecognizer = new FirebaseVisionTextRecognizer();

    public static FirebaseVision getInstance() {
        return INSTANCE;
    }

    public FirebaseVisionTextRecognizer getOnDeviceTextRecognizer() {
        return textRecognizer;
    }
}
