/*
 * Holds one day's usage counters and an on/off flag; ConfigManager serializes it to JSON, stores
 * it, and compares date with today's yyyyMMdd string to decide whether to reuse or reset it.
 */
package com.obralix.translate.data.config;

public class ConfigData {
    private String date;
    private int detectCount;
    private int verbCount;
    private int speakCount;
    private long translatedChars;
    private boolean enabled = true;

    /**
     * Zeroes the counters and turns the flag back on but leaves date untouched, so the caller must
     * set the new day itself, as loadConfigData does before calling this.
     */
    public void reset() {
        detectCount = 0;
        verbCount = 0;
        speakCount = 0;
        translatedChars = 0;
        enabled = true;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getDetectCount() {
        return detectCount;
    }

    public void setDetectCount(int detectCount) {
        this.detectCount = detectCount;
    }

    public int getVerbCount() {
        return verbCount;
    }

    public void setVerbCount(int verbCount) {
        this.verbCount = verbCount;
    }

    public long getTranslatedChars() {
        return translatedChars;
    }

    public void setTranslatedChars(long translatedChars) {
        this.translatedChars = translatedChars;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
