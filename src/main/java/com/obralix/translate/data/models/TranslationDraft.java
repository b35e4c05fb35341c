package com.obralix.translate.data.models;

/**
 * Only originalText is fixed at construction, and it has no setter. translatedText and notes stay
 * null, and both flags stay false, until they are set.
 */
public class TranslationDraft {
    private String originalText;
    private String translatedText;
    private boolean starred;
    private boolean pinned;
    private String notes;

    public TranslationDraft(String originalText) {
        this.originalText = originalText;
    }

    public String getOriginalText() {
        return originalText;
    }

    public String getTranslatedText() {
        return translatedText;
    }

    public void setTranslatedText(String translatedText) {
        this.translatedText = translatedText;
    }

    public boolean isStarred() {
        return starred;
    }

    public void setStarred(boolean starred) {
        this.starred = starred;
    }

    public boolean isPinned() {
        return pinned;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }
}
