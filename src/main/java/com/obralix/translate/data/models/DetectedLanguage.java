/*
 * Plain data holder for a text and its language string, with a nullable Long key.
 */
package com.obralix.translate.data.models;

/**
 * Text and language are set at construction; their setters serve the DAO when it refreshes a row.
 */
public class DetectedLanguage {
    private Long id;

    private String text;

    private String language;

    /**
     * Leaves id null; the three-argument form below sets all three fields.
     */
    public DetectedLanguage(String text, String language) {
        this.text = text;
        this.language = language;
    }

    public DetectedLanguage(Long id, String text, String language) {
        this.id = id;
        this.text = text;
        this.language = language;
    }

    /**
     * Leaves every field null until the setters fill them.
     */
    public DetectedLanguage() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public String getLanguage() {
        return language;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
