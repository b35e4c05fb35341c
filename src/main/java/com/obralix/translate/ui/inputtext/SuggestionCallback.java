/*
 * Receives the loaded suggestions for a query, plus requests to drop non-server suggestions from
 * the list.
 */
package com.obralix.translate.ui.inputtext;

import com.obralix.translate.data.models.TranslationQuery;

import java.util.List;

public interface SuggestionCallback {
  void onSuggestionsLoaded(String query, List<TranslationQuery> keywords);
  void removeLocalSuggestions(String text, String code);
}
