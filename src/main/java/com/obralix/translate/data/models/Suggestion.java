/*
 * Immutable pair of suggestion text and a float score, both fixed at construction with no setters.
 */
package com.obralix.translate.data.models;

public class Suggestion {
    private String text;
    private float score;

    public Suggestion(String text, float score) {
        this.text = text;
        this.score = score;
    }

    public String getText() {
        return text;
    }

    public float getScore() {
        return score;
    }
}
