/*
 * Gson shape for nested JSON: data, then translations, then translatedText for each item. Any
 * absent level leaves its field null.
 */
package com.obralix.translate.data.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TranslateResponse {
    @SerializedName("data")
    public TranslateData data;

    public class TranslateData {
        @SerializedName("translations")
        public List<TranslationResult> translations;
    }

    public class TranslationResult {
        @SerializedName("translatedText")
        public String translatedText;
    }
}
