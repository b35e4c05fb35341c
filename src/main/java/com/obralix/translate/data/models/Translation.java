/*
 * Plain data holder for one translation: the source and result texts, their language codes, a long
 * timestamp and the favorite and hidden flags, under a nullable Long id.
 */
package com.obralix.translate.data.models;

/**
 * equals and hashCode are not overridden, so two objects for the same row compare unequal unless
 * they are the same instance.
 */
public class Translation {
    /**
     * Boxed, so null means no key is set; the no-argument constructor leaves it null.
     */
    private Long id;

    private String sourceText;

    private String translatedText;

    private String sourceLanguage;

    private String targetLanguage;

    /**
     * Primitive, so it is 0 until set, unlike the String fields, which start null.
     */
    private long timestamp;

    private boolean favorite;

    private boolean hidden;

    /**
     * favorite and hidden are separate flags, and both are false for a new instance. Setting one
     * never changes the other.
     */
    public Translation() {
        favorite = false;
        hidden = false;
    }

    /**
     * Sets every field, the flags included, in one step. The String parameters come in
     * source/target pairs of the same type, so a swapped pair still compiles.
     */
    public Translation(Long id, String sourceText, String translatedText, String sourceLanguage,
                       String targetLanguage, long timestamp, boolean favorite, boolean hidden) {
        this.id = id;
        this.sourceText = sourceText;
        this.translatedText = translatedText;
        this.sourceLanguage = sourceLanguage;
        this.targetLanguage = targetLanguage;
        this.timestamp = timestamp;
        this.favorite = favorite;
        this.hidden = hidden;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSourceText() {
        return sourceText;
    }

    public void setSourceText(String sourceText) {
        this.sourceText = sourceText;
    }

    public void setTranslatedText(String translatedText) {
        this.translatedText = translatedText;
    }

    public String getTranslatedText() {
        return translatedText;
    }

    public void setSourceLanguage(String sourceLanguage) {
        this.sourceLanguage = sourceLanguage;
    }

    public String getSourceLanguage() {
        return sourceLanguage;
    }

    public void setTargetLanguage(String targetLanguage) {
        this.targetLanguage = targetLanguage;
    }

    public String getTargetLanguage() {
        return targetLanguage;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public boolean isFavorite() {
        return favorite;
    }

    /**
     * Changes only this flag; no Favorite or other object is updated here.
     */
    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }
}
