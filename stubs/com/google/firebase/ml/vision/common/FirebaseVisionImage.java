/*
 * Stand-in for Firebase ML Kit's FirebaseVisionImage (com.google.firebase.ml.vision.common, not
 * served): an image for the detectors, made from a bitmap.
 */
package com.google.firebase.ml.vision.common;

import android.graphics.Bitmap;

public class FirebaseVisionImage {
    private final Bitmap bitmap;

    private FirebaseVisionImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public static FirebaseVisionImage fromBitmap(Bitmap bitmap) {
        return new FirebaseVisionImage(bitmap);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
