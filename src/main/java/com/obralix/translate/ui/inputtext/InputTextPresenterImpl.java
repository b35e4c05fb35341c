/*
 * Builds the suggestion list for the typed text by merging two asynchronous result streams into
 * one list: keyword results arriving in onKeywords and results from the local database arriving in
 * onSuggestionsLoaded. lastQuery is the shared state that ties them together: search sets it, and
 * each callback drops results whose query no longer matches it, so late answers for older text are
 * ignored. attachView must run before search, since it creates the disposables, loads the
 * suggested language codes and registers with EventBus; detachView undoes all three. A
 * source-language change event reruns the last search.
 */
package com.obralix.translate.ui.inputtext;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.utils.Logger;
import com.utils.ToastUtils;
import com.obralix.translate.R;
import com.obralix.translate.data.DataManager;
import com.obralix.translate.data.models.TranslateSource;
import com.obralix.translate.data.models.TranslationQuery;
import com.obralix.translate.data.translation.KeywordSearch;
import com.obralix.translate.event.EventType;
import com.obralix.translate.ui.base.BasePresenter;
import com.obralix.translate.util.CommonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.disposables.CompositeDisposable;

public class InputTextPresenterImpl<V extends InputTextView> extends BasePresenter<V>
    implements KeywordSearch.KeywordCallback, SuggestionCallback,
    InputTextPresenter<V> {

  /**
   * Merged list shown to the view, capped at 15 entries. Keyword results are inserted in front of
   * its SERVER items, and onError removes those items.
   */
  private List<TranslationQuery> suggestions = new ArrayList<>();
  private String lastQuery;
  private CompositeDisposable disposables;
  /**
   * Lets the next search run even when the text matches lastQuery; the source-language change
   * event sets it.
   */
  private boolean forceRefresh;
  private List<String> suggestedLanguages;

  InputTextPresenterImpl(Context context) {
    super(context);
  }

  @Override
  public void attachView(V view) {
    super.attachView(view);
    disposables = new CompositeDisposable();
    suggestedLanguages = Arrays
        .asList(context.getResources().getStringArray(R.array.list_languages_suggestion));
    EventBus.getDefault().register(this);
  }

  @Override
  public void detachView() {
    EventBus.getDefault().unregister(this);
    disposables.dispose();
    super.detachView();
  }

  @Override
  public void restoreState(Bundle arguments) {
    if (arguments != null && arguments.containsKey("TEXT")) {
      String text = arguments.getString("TEXT", "");
      getView().setInputText(text);
    }

    String sourceCode = DataManager.getInstance().getPreferences().getSourceLanguage();
    getView().setSourceFlag(CommonUtils.getFlagResId(context, sourceCode));
  }

  @Override
  public void search(String query) {
    // Runs when the trimmed, normalized text differs from lastQuery, or when forceRefresh is set.
    // For example, typing "cat" and then "cat " trims to the same text, so the second change is
    // skipped.
    if (!TextUtils.isEmpty(query) && !TextUtils.equals(ToastUtils.normalize(lastQuery),
        ToastUtils.normalize(query.trim())) || forceRefresh) {
      forceRefresh = false;
      lastQuery = query.trim();
      if (suggestions != null) {
        suggestions.clear();
      }

      // No suggestions for long or multi-line input
      if (lastQuery.split(Pattern.quote(" ")).length >= 10 || query.contains("\n")) {
        // The word count splits on each single space, so runs of spaces add empty pieces: "a  b"
        // gives three.
        getView().showSuggestions(new ArrayList<>());
        return;
      }

      String sourceCode = DataManager.getInstance().getPreferences().getSourceLanguage();
      // Keyword search is skipped when the base language code is in the suggestion array and
      // offline mode is on, and the database call below receives the same flag.
      boolean forceOfflineMode = suggestedLanguages
          .contains(CommonUtils.getBaseLanguageCode(sourceCode))
          && DataManager.getInstance().getPreferences().isOfflineModeEnabled();
      if (!forceOfflineMode) {
        // Each search creates a new KeywordSearch that shares this presenter's disposables, which
        // detachView disposes.
        KeywordSearch keywordSearch = new KeywordSearch(disposables, this);
        keywordSearch.search(query, sourceCode);
      }
      Logger.debug(lastQuery);

      // Passes this presenter as the receiver of the database results.
      DataManager.getInstance().getLocalDatabase()
          .searchSuggestions(sourceCode, 5,
              10,
              lastQuery, forceOfflineMode, this);
    }
  }

  @Override
  public void reset() {
    // An empty lastQuery lets the next search of the same text run, and callbacks still carrying
    // the old query no longer match and are dropped.
    lastQuery = "";
    suggestions.clear();
  }

  /**
   * Delivered on the main thread while the presenter is registered, which is between attachView
   * and detachView.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(EventType messageEvent) {
    if (messageEvent == null) {
      return;
    }
    switch (messageEvent) {
      case CHANGED_LANGUAGE_SOURCE:
        String sourceCode = DataManager.getInstance().getPreferences().getSourceLanguage();
        getView().setSourceFlag(CommonUtils.getFlagResId(context, sourceCode));
        if (!TextUtils.isEmpty(lastQuery)) {
          // forceRefresh gets the call past the repeat check in search, because lastQuery is
          // passed as it is and would otherwise match itself.
          forceRefresh = true;
          search(lastQuery);
        }
        break;
      case RESET_SOFT_INPUT_MODE:
        getView().setSoftInputAdjustResize();
        break;
    }
  }

  @Override
  public void onKeywords(List<TranslationQuery> keywords, String query) {
    if (query == null || !TextUtils.equals(ToastUtils.normalize(lastQuery),
        ToastUtils.normalize(query.trim()))) {
      return;
    }

    // index ends at the first SERVER item, or at the list size if there is none.
    int index = 0;
    for (TranslationQuery item : suggestions) {
      if (item != null && item.getSource() == TranslateSource.SERVER) {
        break;
      }
      index++;
    }

    // With no keywords, everything from the first SERVER item onward is dropped.
    if (CommonUtils.isListEmpty(keywords)) {
      if (index > 0) {
        suggestions = suggestions.subList(0, index);
      } else {
        suggestions.clear();
      }
      getView().showSuggestions(suggestions);
      return;
    }

    // Each new keyword is inserted at the same index, so keywords end up in reverse order ahead of
    // the SERVER items: with [L1, L2] and no SERVER item, index is 2, and keywords [K1, K2] give
    // [L1, L2, K2, K1]. Keywords already in the list are skipped.
    for (TranslationQuery keyword : keywords) {
      if (suggestions.indexOf(keyword) < 0) {
        suggestions.add(index, keyword);
      }
    }

    // subList keeps the first 15 entries as a view backed by the previous list.
    if (suggestions.size() > 15) {
      suggestions = suggestions.subList(0, 15);
    }

    getView().showSuggestions(suggestions);
  }

  @Override
  public void onError(String error) {
    Logger.error(error);
    // Drops every SERVER item from the list; the view is not redrawn here.
    List<TranslationQuery> removed = new ArrayList<>();
    for (TranslationQuery query : suggestions) {
      if (query.getSource() == TranslateSource.SERVER) {
        removed.add(query);
      }
    }
    if (!CommonUtils.isListEmpty(removed)) {
      suggestions.removeAll(removed);
    }
  }

  @Override
  public void onSuggestionsLoaded(String query, List<TranslationQuery> keywords) {
    Logger.debug(keywords);
    String normalizedLastQuery = ToastUtils.normalize(lastQuery);
    if (query == null || !TextUtils.equals(normalizedLastQuery, ToastUtils.normalize(query.trim()))) {
      return;
    }

    // With no results, the non-SERVER items before the first SERVER one are removed, while null
    // entries are passed over and kept.
    if (CommonUtils.isListEmpty(keywords)) {
      List<TranslationQuery> removed = new ArrayList<>();
      for (TranslationQuery suggestion : suggestions) {
        if (suggestion == null) {
          continue;
        }
        if (suggestion.getSource() == TranslateSource.SERVER) {
          break;
        }
        removed.add(suggestion);
      }
      if (!CommonUtils.isListEmpty(removed)) {
        suggestions.removeAll(removed);
      }
      getView().showSuggestions(suggestions);
      return;
    }

    // Merges only when the current first item starts with the query; otherwise the results replace
    // the list. For example, with [A] where A starts with the query, a new HISTORY keyword H that
    // also starts with it gives [H, A], while a new non-HISTORY keyword K gives [A, K].
    if (!CommonUtils.isListEmpty(suggestions) && suggestions.get(0) != null && (ToastUtils.normalize(
        suggestions.get(0).getText()).startsWith(ToastUtils.normalize(query.trim())))) {
      // history items go to the front of the list, others to the end
      for (TranslationQuery translationQuery : keywords) {
        int current = suggestions.indexOf(translationQuery);
        // An existing copy is removed, then re-added at the front for HISTORY or at the end
        // otherwise. A new keyword that does not start with the query is skipped.
        if (current >= 0) {
          suggestions.remove(current);
        } else if (!ToastUtils.normalize(translationQuery.getText()).startsWith(normalizedLastQuery)) {
          continue;
        }
        if (translationQuery.getSource() == TranslateSource.HISTORY) {
          suggestions.add(0, translationQuery);
        } else {
          suggestions.add(translationQuery);
        }
      }
    } else {
      suggestions.clear();
      suggestions.addAll(keywords);
    }

    // The same 15-entry cap as in onKeywords.
    if (suggestions.size() > 15) {
      suggestions = suggestions.subList(0, 15);
    }

    getView().showSuggestions(suggestions);
  }

  @Override
  public void removeLocalSuggestions(String input, String code) {
    List<TranslationQuery> removed = new ArrayList<>();
    // Keeps only the SERVER items, the reverse of what onError removes.
    for (TranslationQuery suggestion : suggestions) {
      if (suggestion.getSource() == TranslateSource.SERVER) {
        continue;
      }
      removed.add(suggestion);
    }
    if (!CommonUtils.isListEmpty(removed)) {
      suggestions.removeAll(removed);
    }
  }
}
