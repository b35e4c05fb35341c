package com.obralix.translate.data.models;

/**
 * Only languageCode is fixed at construction, and it has no setter. displayName and sortName stay
 * null, and both flags stay false, until they are set.
 */
public class TranslationDraft {
    private String languageCode;
    private String displayName;
    private boolean supported;
    private boolean pinned;
    private String sortName;

    public TranslationDraft(String languageCode) {
        this.languageCode = languageCode;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public boolean isSupported() {
        return supported;
    }

    public void setSupported(boolean supported) {
        this.supported = supported;
    }

    public boolean isPinned() {
        return pinned;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public String getSortName() {
        return sortName;
    }

    public void setSortName(String sortName) {
        this.sortName = sortName;
    }
}
