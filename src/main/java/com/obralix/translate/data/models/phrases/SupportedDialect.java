/*
 * Pairs a boxed key with two strings, a dialect code and the text shown for it, as a mutable value
 * with no checks.
 */
package com.obralix.translate.data.models.phrases;

/**
 * Row of table "supported_dialects": a language code the phrasebook has texts for, and its display
 * name.
 */
public class SupportedDialect {
    private Long id;

    private String dialect;

    private String languageDisplay;

    /**
     * Takes id, dialect and languageDisplay in that order; both strings share a type, so swapping
     * them compiles and silently exchanges the two values.
     */
    public SupportedDialect(Long id, String dialect, String languageDisplay) {
        this.id = id;
        this.dialect = dialect;
        this.languageDisplay = languageDisplay;
    }

    public SupportedDialect() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDialect() {
        return dialect;
    }

    public void setDialect(String dialect) {
        this.dialect = dialect;
    }

    public String getLanguageDisplay() {
        return languageDisplay;
    }

    public void setLanguageDisplay(String languageDisplay) {
        this.languageDisplay = languageDisplay;
    }
}
