/*
 * Calls the presenter makes back into the phrasebook screen: toggling the language switch, handing
 * over the loaded dialects, categories, sections and phrases, reporting a category count, showing
 * ads and delivering favorites.
 */
package com.obralix.translate.ui.phrasebook;

import com.obralix.translate.data.models.Favorite;
import com.obralix.translate.data.models.phrases.Phrase;
import com.obralix.translate.data.models.phrases.PhraseCategory;
import com.obralix.translate.data.models.phrases.PhraseItem;
import com.obralix.translate.data.models.phrases.SupportedDialect;
import com.obralix.translate.ui.base.BaseView;

import java.util.List;

interface PhrasebookView extends BaseView {
    void setLanguageSwitchEnabled(boolean isEnable);
    void showPhrasebook(List<SupportedDialect> dialects, List<PhraseCategory> categories,
                        List<PhraseItem> sections, List<Phrase> phrases);
    void showCategory(int categoryCount);
    void showAds();
    void showFavorites(List<Favorite> favorites);

}
