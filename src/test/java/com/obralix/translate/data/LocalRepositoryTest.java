package com.obralix.translate.data;

import static com.obralix.translate.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obralix.translate.TestSupport;
import com.obralix.translate.data.database.LocalRepository;
import com.obralix.translate.data.models.Favorite;
import com.obralix.translate.data.models.Translation;
import com.obralix.translate.data.models.TranslationQuery;
import com.obralix.translate.input.InputContract.InputType;
import com.obralix.translate.ui.inputtext.SuggestionCallback;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocalRepositoryTest {
  private LocalRepository repository;

  @BeforeClass
  public static void server() throws Exception {
    TestSupport.startServer();
  }

  @Before
  public void setUp() {
    repository = DataManager.getInstance().getLocalDatabase();
  }

  /**
   * Saves one row with the language pair en and fr and pauses 5 ms before returning it, so
   * consecutive saves are apart in time.
   */
  private Translation save(String text, String translated) throws Exception {
    Translation translation = new Translation(null, text, translated, "en", "fr", 0, false, false);
    repository.saveRecentTranslates(Collections.singletonList(translation));
    Thread.sleep(5);
    return translation;
  }

  /**
   * Only onNext stores a result, so an error leaves the reference null and waitUntil fails after
   * its 200 rounds rather than hanging.
   */
  private List<Translation> find(String text, String from, String to) throws Exception {
    AtomicReference<List<Translation>> found = new AtomicReference<>();
    repository.searchTranslatesByTexts(Arrays.asList(text), from, to, InputType.TEXT, new Observer<List<Translation>>() {
      @Override public void onSubscribe(Disposable d) { }
      @Override public void onNext(List<Translation> translations) { found.set(translations); }
      @Override public void onError(Throwable e) { }
      @Override public void onComplete() { }
    });
    waitUntil(() -> found.get() != null);
    return found.get();
  }

  private List<Favorite> favorites() throws Exception {
    AtomicReference<List<Favorite>> favorites = new AtomicReference<>();
    // Asks for the first page of at most 10 favourites.
    repository.getFavoritePage(0, 10, favorites::set);
    waitUntil(() -> favorites.get() != null);
    return favorites.get();
  }

  @Test
  public void savedTranslationIsFoundByItsTextAndPair() throws Exception {
    save("hello", "bonjour");
    assertEquals("bonjour", find("hello", "en", "fr").get(0).getTranslatedText());
    // An empty list, not null, is expected for the other target language, since find only returns
    // once a list has arrived.
    assertTrue(find("hello", "en", "de").isEmpty());
  }

  @Test
  public void favouriteOnAndOffIsLinkedBothWays() throws Exception {
    // Adding the favourite must copy the translated text, source language and translation id, and
    // flag the translation; deleting it must undo both.
    Translation translation = save("cat", "chat");
    repository.addFavorite(translation);
    Favorite favorite = favorites().get(0);
    assertEquals("chat", favorite.getTranslatedText());
    assertEquals("en", favorite.getSourceLanguage());
    assertEquals(translation.getId(), favorite.getTranslationId());
    assertTrue(repository.getTranslateById(translation.getId()).isFavorite());

    repository.deleteFavorite(favorite);
    assertFalse(repository.getTranslateById(translation.getId()).isFavorite());
    assertTrue(favorites().isEmpty());

    // A phrasebook favourite for the same pair finds and flags the stored translation.
    repository.saveFavorite("cat", "chat", "en", "fr");
    // The flag is polled because it may be set only after saveFavorite returns.
    waitUntil(() -> repository.getTranslateById(translation.getId()).isFavorite());
    repository.removeFavorite(repository.getTranslateById(translation.getId()));
    // Each round runs a fresh favourites query, itself waited on, until the removal shows as an
    // empty page.
    waitUntil(() -> {
      try {
        return favorites().isEmpty();
      } catch (Exception e) {
        return false;
      }
    });
  }

  /**
   * Of three saves, the middle one is deleted; the page is requested again each round until two
   * rows arrive, then checked as newest first.
   */
  @Test
  public void recentPagesAreNewestFirstWithoutHiddenRows() throws Exception {
    save("one", "un");
    Translation two = save("two", "deux");
    save("three", "trois");
    repository.deleteRecentTranslates(Collections.singletonList(two), null);
    AtomicReference<List<Translation>> page = new AtomicReference<>();
    waitUntil(() -> {
      repository.getRecentTranslatePage(0, 10, page::set);
      return page.get() != null && page.get().size() == 2;
    });
    assertEquals("three", page.get().get(0).getSourceText());
    assertEquals("one", page.get().get(1).getSourceText());
  }

  @Test
  public void suggestionsComeFromHistoryWithTheDictionaryOff() throws Exception {
    save("hello there", "bonjour");
    AtomicReference<List<TranslationQuery>> suggestions = new AtomicReference<>();
    // The prefix hel must find the earlier saved hello there as the first suggestion.
    repository.searchSuggestions("en", 5, 10, "hel", false, new SuggestionCallback() {
      @Override public void onSuggestionsLoaded(String query, List<TranslationQuery> keywords) { suggestions.set(keywords); }
      @Override public void removeLocalSuggestions(String text, String code) { }
    });
    waitUntil(() -> suggestions.get() != null);
    assertEquals("hello there", suggestions.get().get(0).getText());
  }

  /**
   * These web history calls return their rows directly, with no callback or waiting; one row must
   * be found by a word of its title and by part of its address, and none by an unrelated word.
   */
  @Test
  public void webHistoryIsSearchedByTitleOrAddress() {
    repository.saveWebHistory("https://example.org/news", "World news");
    assertEquals(1, repository.searchWebHistory("World").size());
    assertEquals(1, repository.searchWebHistory("example.org").size());
    assertTrue(repository.searchWebHistory("sport").isEmpty());
  }
}
