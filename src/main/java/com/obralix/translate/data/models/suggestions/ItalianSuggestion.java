/*
 * Holds one row of the "it" suggestion table: a Long id that stays null until ItalianDao stores
 * the inserted row id, plus the normalized and keyword strings. Gson maps the strings to the JSON
 * keys in @SerializedName and the id to "id". The empty constructor lets instances exist before
 * the setters run.
 */
package com.obralix.translate.data.models.suggestions;

import com.google.gson.annotations.SerializedName;

public class ItalianSuggestion {

    private Long id;
    @SerializedName("normalized")
    private String normalized;
    @SerializedName("keyword")
    private String keyword;

    public ItalianSuggestion(Long id, String normalized, String keyword) {
        this.id = id;
        this.normalized = normalized;
        this.keyword = keyword;
    }

    public ItalianSuggestion() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNormalized() {
        return normalized;
    }

    public void setNormalized(String normalized) {
        this.normalized = normalized;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
