package com.obralix.translate.ui.phrasebook;

import com.obralix.translate.data.models.Favorite;
import com.obralix.translate.ui.base.Presenter;

/**
 * Actions the phrasebook screen asks of its presenter, which drives a PhrasebookView.
 */
interface PhrasebookPresenter<V extends PhrasebookView> extends Presenter<V> {
    void loadData();
    void addFavorite(Favorite f);
    void addPhrase(String deviceLang, String phrase, String deviceLangCode, String phraseLangCode);
    void setLoading(boolean isLoading);
    void refresh();
}
