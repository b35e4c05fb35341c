/*
 * View side of the language list: receives entries with their count of leading recent entries, and
 * TTS load notices.
 */
package com.obralix.translate.ui.languages;

import com.obralix.translate.data.models.TranslationDraft;
import com.obralix.translate.ui.base.BaseView;

import java.util.List;

public interface LanguagesView extends BaseView {
    void showLanguages(List<TranslationDraft> languages, int recentCount);

    void onTtsLoaded();
}
