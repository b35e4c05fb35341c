package com.obralix.translate.data.network;

import com.obralix.translate.data.preferences.PreferenceStore;

import io.reactivex.Observable;

/**
 * Remote repository: every call goes to the translation server. The translate, detect and
 * conjugate bodies arrive encoded and are decoded by the caller with TranslateCodec.
 */
public class TranslateRepository {
    private final TranslateApi translateApi;
    private final TextTranslateApi textTranslateApi;
    private final SuggestApi suggestApi;

    public TranslateRepository(MoreAppApi moreAppApi, TranslateApi translateApi, TextTranslateApi textTranslateApi,
                               SuggestApi suggestApi, PreferenceStore preferences) {
        this.translateApi = translateApi;
        this.textTranslateApi = textTranslateApi;
        this.suggestApi = suggestApi;
    }

    /**
     * Decoded: {"data":{"translations":[{"translatedText":"..."}, ...]}}, one entry per text, in order.
     */
    public Observable<String> translate(String targetLanguage, String sourceLanguage, String[] texts) {
        return translateApi.translate(targetLanguage, sourceLanguage, texts);
    }

    /**
     * Language detection. Decoded: {"data":{"detections":[[{"language":"xx"}], ...]}}, one per text.
     */
    public Observable<String> detect(String[] texts) {
        return translateApi.detect(texts);
    }

    /**
     * Verb conjugation. Decoded: a JSON array of {"form as entered": Conjugation} tables.
     */
    public Observable<String> conjugate(String verb) {
        return textTranslateApi.conjugate(verb);
    }

    /**
     * Plain JSON: ["query", ["keyword", ...]].
     */
    public Observable<String> getSuggestions(String query, String languageCode) {
        return suggestApi.getSuggestions(query, languageCode);
    }
}
