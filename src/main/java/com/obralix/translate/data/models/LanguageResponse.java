/*
 * Gson target whose languages list starts empty; each inner list holds entries read from the key
 * "language".
 */
package com.obralix.translate.data.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class LanguageResponse {
    public List<List<LanguageEntry>> languages = new ArrayList<>();

    public class LanguageEntry {
        @SerializedName("language")
        public String language;
    }
}
