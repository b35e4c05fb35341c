/*
 * Holds one suggestion as a nullable Long id and two strings, normalized and keyword, each reached
 * through a plain getter and setter. Gson maps the strings to the JSON keys in @SerializedName and
 * the id to its field name. The empty constructor allows creation before any field is set.
 */
package com.obralix.translate.data.models.suggestions;

import com.google.gson.annotations.SerializedName;

public class SuggestionRecord {

    private Long id;
    @SerializedName("normalized")
    private String normalized;
    @SerializedName("keyword")
    private String keyword;

    public SuggestionRecord(Long id, String normalized, String keyword) {
        this.id = id;
        this.normalized = normalized;
        this.keyword = keyword;
    }

    public SuggestionRecord() {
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
