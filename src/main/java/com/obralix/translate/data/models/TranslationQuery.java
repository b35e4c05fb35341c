/*
 * Pairs a query text with a TranslateSource, which is HISTORY unless one is given. equals and
 * hashCode use only the text, so two queries that differ only in source count as equal, for
 * example as map keys.
 */
package com.obralix.translate.data.models;

import android.text.TextUtils;

/**
 * 共通の翻訳用クエリデータ
 */
public class TranslationQuery {
    private String text;
    private TranslateSource source = TranslateSource.HISTORY;

    public TranslationQuery(String text) {
        this.text = text;
    }

    public TranslationQuery(String text, TranslateSource source) {
        this.text = text;
        this.source = source;
    }

    public String getText() {
        return text;
    }

    public TranslateSource getSource() {
        return source;
    }

    @Override
    public boolean equals(Object o) {
        // Casts without a type check: a null argument throws NullPointerException and any other
        // class throws ClassCastException. TextUtils.equals counts two null texts as equal, and
        // new TranslationQuery("a", SERVER) equals new TranslationQuery("a").
        TranslationQuery query = (TranslationQuery) o;
        return TextUtils.equals(this.text, query.text);
    }

    @Override
    public int hashCode() {
        return text != null ? text.hashCode() : 0;
    }
}
