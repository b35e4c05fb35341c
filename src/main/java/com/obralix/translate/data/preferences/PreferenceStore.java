/*
 * Wraps the default SharedPreferences with typed accessors for first-run flags, chosen languages,
 * recent language lists, speech settings, flash, offline mode and database version markers.
 * Setters write through apply(), so values are committed in the background but read back at once
 * from memory. Recent lists are stored as Gson JSON, most recent first and capped at five. Most
 * methods check for a null preferences object and then return a fixed fallback, which can differ
 * from the stored default; the speech methods have no such check.
 */
package com.obralix.translate.data.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obralix.translate.util.CommonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PreferenceStore {
    private SharedPreferences preferences;

    public PreferenceStore(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public void setFirstTimeUse(boolean firstTimeUse) {
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("pref_first_time_use_app", firstTimeUse);
            editor.apply();
        }
    }

    /**
     * True until explicitly set, so a fresh install counts as first use; false only without
     * preferences.
     */
    public boolean isFirstTimeUse() {
        if (preferences != null) {
            return preferences.getBoolean("pref_first_time_use_app", true);
        }
        return false;
    }

    public void setShowExitDialog(boolean showExitDialog) {
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("pref_show_exit_dialog", showExitDialog);
            editor.apply();
        }
    }

    /**
     * Defaults to true, so the exit dialog shows until turned off.
     */
    public boolean isShowExitDialog() {
        if (preferences != null) {
            return preferences.getBoolean("pref_show_exit_dialog", true);
        }
        return false;
    }

    public void setSourceLanguage(String langCode) {
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("pref_language_source", langCode);
            editor.apply();
        }
    }

    /**
     * Empty string when never set; null only without preferences.
     */
    public String getSourceLanguage() {
        if (preferences != null) {
            return preferences.getString("pref_language_source", "");
        }
        return null;
    }

    /**
     * The target key uses upper-case naming, unlike the source key; each key must stay as written
     * to read values already saved.
     */
    public void setTargetLanguage(String langCode) {
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("PREF_LANGUAGE_TARGET", langCode);
            editor.apply();
        }
    }

    public String getTargetLanguage() {
        if (preferences != null) {
            return preferences.getString("PREF_LANGUAGE_TARGET", "");
        }
        return null;
    }

    public void setPhrasebookSourceLanguage(String langCode) {
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("PREF_LANGUAGE_PHRASEBOOK_SOURCE", langCode);
            editor.apply();
        }
    }

    /**
     * Falls back to the current main source language, read on every call, so it follows that
     * choice until a phrasebook value is saved.
     */
    public String getPhrasebookSourceLanguage() {
        return preferences != null ? preferences.getString("PREF_LANGUAGE_PHRASEBOOK_SOURCE", getSourceLanguage()) : getSourceLanguage();
    }

    public void setPhrasebookTargetLanguage(String langCode) {
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("PREF_LANGUAGE_PHRASEBOOK_TARGET", langCode);
            editor.apply();
        }
    }

    /**
     * Same fallback rule as the phrasebook source, using the main target language.
     */
    public String getPhrasebookTargetLanguage() {
        return preferences != null ? preferences.getString("PREF_LANGUAGE_PHRASEBOOK_TARGET", getTargetLanguage()) : getTargetLanguage();
    }

    public void setWebsiteTargetLanguage(String langCode) {
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("PREF_LANGUAGE_WEBSITE_TARGET", langCode);
            editor.apply();
        }
    }

    /**
     * The website target also defaults to the main target language.
     */
    public String getWebsiteTargetLanguage() {
        return preferences != null ? preferences.getString("PREF_LANGUAGE_WEBSITE_TARGET", getTargetLanguage()) : getTargetLanguage();
    }

    /**
     * Moves langCode to the front without duplicates and keeps at most five: [fr,de,es,it,pt] plus
     * ja drops pt to give [ja,fr,de,es,it], while adding es gives [es,fr,de,it,pt] with nothing
     * dropped.
     */
    public void addRecentLanguage(String langCode) {
        if (preferences != null) {
            List<String> recentLanguages = getRecentLanguages();
            if (CommonUtils.isListEmpty(recentLanguages)) {
                // A null or empty stored list starts over with just this code.
                recentLanguages = new ArrayList<>(Collections.singleton(langCode));
            } else {
                // A String argument selects remove(Object), deleting a match by value; remove(4)
                // below removes by index, the oldest entry.
                recentLanguages.remove(langCode);
                if (recentLanguages.size() == 5) {
                    recentLanguages.remove(4);
                }
                recentLanguages.add(0, langCode);
            }
            Gson gson = new Gson();
            SharedPreferences.Editor editor = preferences.edit();
            // Saved as a JSON array string, which getRecentLanguages parses back.
            editor.putString("PREF_LANGUAGES_RECENTLY", gson.toJson(recentLanguages));
            editor.apply();
        }
    }

    /**
     * Null when the key is unset, since Gson returns null for null input, or when the JSON fails
     * to parse.
     */
    public List<String> getRecentLanguages() {
        if (preferences != null) {
            try {
                Gson gson = new Gson();
                String json = preferences.getString("PREF_LANGUAGES_RECENTLY", null);
                return gson.fromJson(json, new TypeToken<ArrayList<String>>() {
                }.getType());
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Same front-insert, de-duplicate and cap-of-five rule as addRecentLanguage, under a separate
     * key.
     */
    public void addRecentPhrasebookLanguage(String langCode) {
        if (preferences != null) {
            List<String> recentLanguages = getRecentPhrasebookLanguages();
            if (CommonUtils.isListEmpty(recentLanguages)) {
                recentLanguages = new ArrayList<>(Collections.singleton(langCode));
            } else {
                recentLanguages.remove(langCode);
                if (recentLanguages.size() == 5) {
                    recentLanguages.remove(4);
                }
                recentLanguages.add(0, langCode);
            }
            Gson gson = new Gson();
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("PREF_PHRASEBOOK_LANGUAGES_RECENTLY", gson.toJson(recentLanguages));
            editor.apply();
        }
    }

    /**
     * Null on a missing key or bad JSON, like getRecentLanguages.
     */
    public List<String> getRecentPhrasebookLanguages() {
        if (preferences != null) {
            try {
                Gson gson = new Gson();
                String json = preferences.getString("PREF_PHRASEBOOK_LANGUAGES_RECENTLY", null);
                return gson.fromJson(json, new TypeToken<ArrayList<String>>() {
                }.getType());
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    public void setSpeakingSpeed(float speakingSpeed) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putFloat("PREF_SPEAKING_SPEED", speakingSpeed);
        editor.apply();
    }

    /**
     * Returns 1f when no speed has been saved.
     */
    public float getSpeakingSpeed() {
        return preferences.getFloat("PREF_SPEAKING_SPEED", 1f);
    }

    public void setSpeakingVoice(int gender) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("PREF_SPEAKING_VOICE", gender);
        editor.apply();
    }

    /**
     * Returns 1 when no voice has been saved; the int is stored as given.
     */
    public int getSpeakingVoice() {
        return preferences.getInt("PREF_SPEAKING_VOICE", 1);
    }


    /**
     * Flash stays off until enabled.
     */
    public boolean isActiveFlash() {
        if (preferences != null) {
            return preferences.getBoolean("PREF_ACTIVE_FLASH", false);
        }
        return false;
    }

    public void setActiveFlash(boolean activeFlash) {
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("PREF_ACTIVE_FLASH", activeFlash);
            editor.apply();
        }
    }

    /**
     * True until set, like isFirstTimeUse, so recognition counts as first use until marked
     * otherwise.
     */
    public boolean isFirstTimeUseRecognize() {
        if (preferences != null) {
            return preferences.getBoolean("PREF_FIRST_TIME_USE_RECOGNIZE", true);
        }
        return false;
    }

    public void setFirstTimeUseRecognize(boolean firstTimeUse) {
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("PREF_FIRST_TIME_USE_RECOGNIZE", firstTimeUse);
            editor.apply();
        }
    }

    public boolean isOfflineModeEnabled() {
        if (preferences != null) {
            return preferences.getBoolean("PREF_OFFLINE_MODE", false);
        }
        return false;
    }

    public void setOfflineModeEnabled(boolean offlineMode) {
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("PREF_OFFLINE_MODE", offlineMode);
            editor.apply();
        }
    }

    /**
     * Only the stored value 1 counts as current; the unset default -1 reads as not current, and so
     * does a missing preferences object.
     */
    public boolean isSuggestionDatabaseCurrent() {
        if (preferences != null) {
            int ver = preferences.getInt("KEY_SUGGESTION_DATABASE_VERSION_CURRENT", -1);
            return ver == 1;
        }
        return false;
    }

    /**
     * Marks version 1, the value isSuggestionDatabaseCurrent accepts.
     */
    public void setSuggestionDatabaseCurrent() {
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("KEY_SUGGESTION_DATABASE_VERSION_CURRENT", 1);
            editor.apply();
        }
    }

    /**
     * Same version check as the suggestion database, but without preferences this returns true
     * instead of false.
     */
    public boolean isPhrasebookDatabaseCurrent() {
        if (preferences != null) {
            int ver = preferences.getInt("KEY_PHRASEBOOK_DATABASE_VERSION_CURRENT", -1);
            return ver == 1;
        }
        return true;
    }

    /**
     * Sets the marker to 1, making isPhrasebookDatabaseCurrent true.
     */
    public void setPhrasebookDatabaseCurrent() {
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("KEY_PHRASEBOOK_DATABASE_VERSION_CURRENT", 1);
            editor.apply();
        }
    }

    /**
     * Writes -1 rather than removing the key, which reads the same as never set and makes
     * isPhrasebookDatabaseCurrent false.
     */
    public void resetPhrasebookDatabaseVersion() {
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("KEY_PHRASEBOOK_DATABASE_VERSION_CURRENT", -1);
            editor.apply();
        }
    }
}
