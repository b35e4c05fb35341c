/*
 * Operations the phrasebook screen asks of its presenter, typed to the view it drives: loading,
 * refreshing, the loading state, and adding a phrase or removing a favorite.
 */
package com.obralix.translate.ui.phrasebook;

import com.obralix.translate.data.models.Favorite;
import com.obralix.translate.ui.base.Presenter;

interface PhrasebookPresenter<V extends PhrasebookView> extends Presenter<V> {
    void loadData();
    void removeFavorite(Favorite favorite);
    void addPhrase(String sourceText, String targetText, String sourceLanguage, String targetLanguage);
    void setLoading(boolean isLoading);
    void refresh();
}
