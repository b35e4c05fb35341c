package com.obralix.translate.data.models;

/**
 * Stores the source text, translated text and both language codes directly, alongside
 * translationId and languageId. Nothing here keeps these values in step with any other row.
 */
public class Favorite {
    private Long id;

    private Long translationId;

    private Long languageId;

    private String sourceText;

    private String translatedText;

    private String sourceLanguage;

    private String targetLanguage;

    public Favorite(Long id, Long translationId, Long languageId, String sourceText, String translatedText, String sourceLanguage, String targetLanguage) {
        this.id = id;
        this.translationId = translationId;
        this.languageId = languageId;
        this.sourceText = sourceText;
        this.translatedText = translatedText;
        this.sourceLanguage = sourceLanguage;
        this.targetLanguage = targetLanguage;
    }

    /**
     * Leaves every field null, including id.
     */
    public Favorite() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getTranslationId() {
        return translationId;
    }

    public void setTranslationId(Long translationId) {
        this.translationId = translationId;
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

    public Long getLanguageId() {
        return languageId;
    }

    public void setLanguageId(Long languageId) {
        this.languageId = languageId;
    }
}
