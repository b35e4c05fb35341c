package com.obralix.translate.util;

import com.obralix.translate.data.models.Favorite;

import java.util.List;

public class LanguageHelper {

    /**
     * @param source         text
     * @param dest           text
     * @return index of the first matching favourite, or -1 if none matches
     */
    public static int findLanguagePairIndex(String source, String dest, String sourceLanguage,
                                            String targetLanguage, List<Favorite> listFavourites) {
        // Compares all four fields ignoring case, and the first match wins. Null arguments throw,
        // while a null field in a favourite simply does not match.
        for (Favorite pair : listFavourites) {
            if (source.equalsIgnoreCase(pair.getSourceText())
                    && dest.equalsIgnoreCase(pair.getTranslatedText())
                    && sourceLanguage.equalsIgnoreCase(pair.getSourceLanguage())
                    && targetLanguage.equalsIgnoreCase(pair.getTargetLanguage())) {
                return listFavourites.indexOf(pair);
            }
        }
        return -1;
    }
}
