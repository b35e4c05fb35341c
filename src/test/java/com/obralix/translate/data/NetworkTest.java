/*
 * Exercises the app's network-backed data layer under Robolectric against a local translation
 * server that TestSupport starts once for the class. The tests cover translating, detecting a
 * language, conjugating, suggesting keywords, and downloading and importing the dictionaries. Each
 * manager answers through a callback on another thread, so every test stores the answer in an
 * AtomicReference and polls it with waitUntil before asserting. The DataManager and ConfigManager
 * singletons, their preferences and the local database carry state across tests, and one test
 * stops the server and restarts it in a finally block.
 */
package com.obralix.translate.data;

import static com.obralix.translate.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.obralix.translate.BaseApplication;
import com.obralix.translate.TestSupport;
import com.obralix.translate.data.database.KeywordsDatabase;
import com.obralix.translate.data.database.PhrasebookDatabase;
import com.obralix.translate.data.models.TranslateSource;
import com.obralix.translate.data.models.TranslationQuery;
import com.obralix.translate.data.models.Translation;
import com.obralix.translate.data.models.conjugation.Conjugation;
import com.obralix.translate.data.models.conjugation.ConjugationResponse;
import com.obralix.translate.data.network.DictionaryDownloader;
import com.obralix.translate.data.preferences.PreferenceStore;
import com.obralix.translate.data.translation.ConjugationManager;
import com.obralix.translate.data.translation.KeywordSearch;
import com.obralix.translate.data.translation.TranslateManager;
import com.obralix.translate.input.InputContract.InputType;
import com.obralix.translate.ui.inputtext.SuggestionCallback;

import java.io.File;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.disposables.CompositeDisposable;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.TranslationServer;

@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
  /**
   * Every manager built in this class gets this container for its subscriptions.
   */
  private final CompositeDisposable disposables = new CompositeDisposable();

  @BeforeClass
  public static void server() throws Exception {
    // Runs before any test; the first translation test stops this server and relies on restarting
    // it afterwards.
    TestSupport.startServer();
  }

  /** Translates target-first, as every caller of TranslateManager does; answers the list or the error. */
  private Object translate(String target, String source, String... texts) throws Exception {
    // Holds either the List<Translation> or an "error: ..." string, so callers cast or stringify
    // according to what they expect.
    AtomicReference<Object> result = new AtomicReference<>();
    new TranslateManager(disposables, new TranslateManager.TranslateCallback() {
      // compareAndSet lets a list land only while nothing is stored yet, while set() on error
      // always overwrites; if an error arrives first, a later list does not replace it.
      @Override public void onTranslated(List<Translation> translations) { result.compareAndSet(null, translations); }
      @Override public void onError(String message) { result.set("error: " + message); }
    }).translate(InputType.TEXT, target, source, texts);
    // Blocks until one of the two callbacks has stored a non-null answer.
    waitUntil(() -> result.get() != null);
    return result.get();
  }

  @SuppressWarnings("unchecked")
  private String translated(Object result, int index) {
    // If the translation answered with an error string, this cast throws ClassCastException and
    // the test fails there.
    return ((List<Translation>) result).get(index).getTranslatedText();
  }

  @Test
  public void translatesThroughTheServerThenFromStoredRows() throws Exception {
    // The server answers this first call, and the two results come back in the order the texts
    // were given.
    Object first = translate("fr-FR", "en-US", "hello world", "good night");
    assertEquals("bonjour monde", translated(first, 0));
    assertEquals("bon nuit", translated(first, 1));
    // With the server down, the next calls can only be answered from rows stored by the first
    // call.
    TranslationServer.stop();
    try {
      Object again = translate("fr-FR", "en-US", "hello world", "good night");
      assertEquals("bonjour monde", translated(again, 0));
      // "thanks" was never stored, so it needs the server and comes back as the error string.
      Object down = translate("fr-FR", "en-US", "thanks");
      assertTrue(String.valueOf(down), String.valueOf(down).startsWith("error"));
    } finally {
      // In finally, so a failed assertion does not leave the server down for the tests that
      // follow.
      TestSupport.startServer();
    }
    // A fresh text answered after the restart shows the server is reachable again.
    assertEquals("hello", translated(translate("en-UK", "en-US", "hello"), 0));
  }

  /** A text given twice, stored once, still gets a translation for each place it stands. */
  @Test
  public void repeatedTextGetsAResultForEachPlace() throws Exception {
    // Stores "hello" so the next call mixes a stored text, given twice, with one that is not
    // stored.
    translate("fr-FR", "en-US", "hello");
    Object both = translate("fr-FR", "en-US", "hello", "hello", "good night");
    // Three results for three positions, even though "hello" matches a single stored row.
    assertEquals(3, ((List<?>) both).size());
    assertEquals("bon nuit", translated(both, 2));
  }

  @Test
  public void detectsTheLanguage() throws Exception {
    AtomicReference<String> language = new AtomicReference<>();
    new TranslateManager(disposables, new TranslateManager.DetectCallback() {
      @Override public void onDetected(String languageCode) { language.set(languageCode); }
      // Stores "error" on failure as well, so the wait ends and the assertion reports the
      // mismatch.
      @Override public void onDetectError(String message) { language.set("error"); }
    }).detectLanguage("bonjour mon ami");
    waitUntil(() -> language.get() != null);
    assertEquals("fr", language.get());
  }

  private Conjugation conjugate(String verb) throws Exception {
    AtomicReference<ConjugationResponse> response = new AtomicReference<>();
    new ConjugationManager(disposables, new ConjugationManager.ConjugationCallback() {
      @Override public void onConjugated(ConjugationResponse conjugation) { response.set(conjugation); }
      @Override public void onError(String message) { }
    }).conjugate(verb);
    waitUntil(() -> response.get() != null);
    // The conjugation map is keyed by the verb as typed, so "went" finds its entry even though its
    // infinitive is "go".
    return response.get().getConjugations().get(0).get(verb);
  }

  @Test
  public void conjugatesRegularAndIrregularVerbs() throws Exception {
    assertEquals("walked", conjugate("walk").getPastSimple().getI());
    Conjugation went = conjugate("went");
    assertEquals("go", went.getInfinitive());
    // The present-perfect "we" form carries "have ", and stripping it leaves the past participle.
    assertEquals("gone", went.getPresentPerfect().getWe().replace("have ", ""));
  }

  @Test
  public void suggestsKeywordsFromTheServer() throws Exception {
    AtomicReference<List<TranslationQuery>> keywords = new AtomicReference<>();
    new KeywordSearch(disposables, new KeywordSearch.KeywordCallback() {
      @Override public void onKeywords(List<TranslationQuery> keywordList, String query) { keywords.set(keywordList); }
      @Override public void onError(String message) { }
    }).search("hel", "en");
    waitUntil(() -> keywords.get() != null);
    assertEquals("hello", keywords.get().get(0).getText());
  }

  @Test
  public void downloadsAndImportsBothDictionaries() throws Exception {
    PreferenceStore preferences = DataManager.getInstance().getPreferences();
    // Precondition: the phrasebook is not yet current, so only this download can make the flag
    // true.
    assertFalse(preferences.isPhrasebookDatabaseCurrent());
    DictionaryDownloader downloader = DictionaryDownloader.getInstance(BaseApplication.getInstance());
    downloader.downloadPhrasebook();
    downloader.downloadKeywords();
    // The download and import of each dictionary ends with its preference flag turning current;
    // the wait needs both.
    waitUntil(() -> preferences.isPhrasebookDatabaseCurrent() && preferences.isSuggestionDatabaseCurrent());

    AtomicReference<Integer> dialects = new AtomicReference<>();
    DataManager.getInstance().getLocalDatabase().getDialects(list -> dialects.set(list.size()));
    waitUntil(() -> dialects.get() != null);
    // The imported phrasebook yields six dialects.
    assertEquals(6, (int) dialects.get());

    AtomicReference<List<TranslationQuery>> offline = new AtomicReference<>();
    // The query "cafe" has no accent, yet the stored row it finds is "café", taken from the local
    // database instead of the server.
    DataManager.getInstance().getLocalDatabase().searchSuggestions("fr", 5, 10, "cafe", true, new SuggestionCallback() {
      @Override public void onSuggestionsLoaded(String query, List<TranslationQuery> keywords) { offline.set(keywords); }
      @Override public void removeLocalSuggestions(String text, String code) { }
    });
    waitUntil(() -> offline.get() != null);
    assertEquals(TranslateSource.DATABASE, offline.get().get(0).getSource());
    assertEquals("café", offline.get().get(0).getText());
  }

  /** On a fresh install the bundled dictionaries are copied into a cache folder that doesn't exist yet. */
  @Test
  public void bundledDictionariesAreCopiedIntoANewCacheFolder() {
    Context context = BaseApplication.getInstance();
    // Precondition for a fresh install: the cache subfolder "translate" does not exist yet.
    assertFalse(new File(context.getCacheDir(), "translate").exists());
    // No wait follows these constructors, so the copy and the preference flags must be finished
    // when they return.
    new PhrasebookDatabase(context, DataManager.getInstance().getLocalDatabase());
    new KeywordsDatabase(context, DataManager.getInstance().getLocalDatabase());
    PreferenceStore preferences = DataManager.getInstance().getPreferences();
    assertTrue(preferences.isPhrasebookDatabaseCurrent() && preferences.isSuggestionDatabaseCurrent());
  }
}
