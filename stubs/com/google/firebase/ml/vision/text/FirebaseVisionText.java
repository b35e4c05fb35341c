/*
 * Stand-in for Firebase ML Kit's FirebaseVisionText (com.google.firebase.ml.vision.text, not
 * served): the text found in an image as blocks, each with its text and its corner points
 * (top-left, top-right, bottom-right, bottom-left, in image pixels).
 */
package com.google.firebase.ml.vision.text;

import android.graphics.Point;

import java.util.List;

public class FirebaseVisionText {
    private final List<TextBlock> textBlocks;

    FirebaseVisionText(List<TextBlock> textBlocks) {
        this.textBlocks = textBlocks;
    }

    public List<TextBlock> getTextBlocks() {
        return textBlocks;
    }

    public static class TextBlock {
        private final String text;
        private final Point[] cornerPoints;

        TextBlock(String text, Point[] cornerPoints) {
            this.text = text;
            this.cornerPoints = cornerPoints;
        }

        public String getText() {
            return text;
        }

        public Point[] getCornerPoints() {
            return cornerPoints;
        }
    }
}
