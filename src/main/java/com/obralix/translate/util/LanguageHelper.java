/*
 * Finds a saved favourite that matches a translation by comparing both texts and both language
 * codes, ignoring case.
 */
package com.obralix.translate.util;

import com.obralix.translate.data.models.Favorite;

import java.util.List;

public class LanguageHelper {

    /**
     * @param sourceText     text
     * @param translatedText text
     * @return index of the first matching favourite, or -1 if none matches
     */
    public static int findFavoriteIndex(String sourceText, String translatedText, String sourceLanguage,
                                        String targetLanguage, List<Favorite> listFavourites) {
        // The arguments are dereferenced, so a null argument throws. Null fields in a favourite
        // only fail the match.
        for (Favorite favorite : listFavourites) {
            if (sourceText.equalsIgnoreCase(favorite.getSourceText())
                    && translatedText.equalsIgnoreCase(favorite.getTranslatedText())
                    && sourceLanguage.equalsIgnoreCase(favorite.getSourceLanguage())
                    && targetLanguage.equalsIgnoreCase(favorite.getTargetLanguage())) {
                // indexOf searches again from the start using equals, so it returns the position
                // of the first element equal to the matched favourite.
                return listFavourites.indexOf(favorite);
            }
        }
        return -1;
    }
}
