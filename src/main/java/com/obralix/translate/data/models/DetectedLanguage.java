package com.obralix.translate.data.models;

/**
 * The code and name are set at construction; their setters serve the DAO when it refreshes a row.
 */
public class DetectedLanguage {
    private Long id;

    private String languageCode;

    private String languageName;

    /**
     * Leaves id null. Only setId assigns it later.
     */
    public DetectedLanguage(String languageCode, String languageName) {
        this.languageCode = languageCode;
        this.languageName = languageName;
    }

    public DetectedLanguage(Long id, String languageCode, String languageName) {
        this.id = id;
        this.languageCode = languageCode;
        this.languageName = languageName;
    }

    public DetectedLanguage() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public String getLanguageName() {
        return languageName;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public void setLanguageName(String languageName) {
        this.languageName = languageName;
    }
}
