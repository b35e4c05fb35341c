/*
 * Plain data holder with a nullable Long key, a Long created value, a Long translationId, and four
 * strings for the two texts and their language codes.
 */
package com.obralix.translate.data.models;

/**
 * Stores the source text, translated text and both language codes directly, alongside
 * created and translationId. Nothing here keeps these values in step with any other row.
 */
public class Favorite {
    /**
     * Every field is boxed or a String, so each can be null; an object from the no-argument
     * constructor has all fields null until they are set.
     */
    private Long id;

    private Long created;

    private Long translationId;

    private String sourceText;

    private String translatedText;

    private String sourceLanguage;

    private String targetLanguage;

    /**
     * Arguments are assigned in the declared order. Each pair shares a type, so swapping
     * sourceText and translatedText, or the two language strings, still compiles but stores the
     * values crossed.
     */
    public Favorite(Long id, Long created, Long translationId, String sourceText, String translatedText, String sourceLanguage, String targetLanguage) {
        this.id = id;
        this.created = created;
        this.translationId = translationId;
        this.sourceText = sourceText;
        this.translatedText = translatedText;
        this.sourceLanguage = sourceLanguage;
        this.targetLanguage = targetLanguage;
    }

    public Favorite() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Returns a boxed Long, so unboxing a null created value into a long throws
     * NullPointerException.
     */
    public Long getCreated() {
        return created;
    }

    public void setCreated(Long created) {
        this.created = created;
    }

    public String getSourceText() {
        return sourceText;
    }

    public void setSourceText(String sourceText) {
        this.sourceText = sourceText;
    }

    public void setSourceLanguage(String sourceLanguage) {
        this.sourceLanguage = sourceLanguage;
    }

    public String getTranslatedText() {
        return translatedText;
    }

    public void setTargetLanguage(String targetLanguage) {
        this.targetLanguage = targetLanguage;
    }

    public void setTranslatedText(String translatedText) {
        this.translatedText = translatedText;
    }

    public String getSourceLanguage() {
        return sourceLanguage;
    }

    public String getTargetLanguage() {
        return targetLanguage;
    }

    public Long getTranslationId() {
        return translationId;
    }

    public void setTranslationId(Long translationId) {
        this.translationId = translationId;
    }
}
