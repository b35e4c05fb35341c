/*
 * Tests the phrasebook screen inside MainActivity end to end, plus two unit checks on
 * PhrasebookAdapter's search and on SearchHighlighter. Most tests import the phrasebook from the
 * server through DictionaryDownloader, start the activity and tap the phrasebook button. They then
 * read the RecyclerView through rows, which forces a layout and turns each bound row into a
 * string, so a whole screen compares as one list. Taps go through tap, which gets past the
 * debounce and lets queued work run, and row finds a category or phrase by its shown title. setUp
 * fixes the pair as en to fr, so expected translations are French unless a test changes the
 * target.
 */
package com.obralix.translate.ui.phrasebook;

import static com.obralix.translate.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obralix.translate.R;
import com.obralix.translate.TestSupport;
import com.obralix.translate.data.DataManager;
import com.obralix.translate.data.models.Favorite;
import com.obralix.translate.data.models.phrases.Phrase;
import com.obralix.translate.data.models.phrases.PhraseItem;
import com.obralix.translate.data.network.DictionaryDownloader;
import com.obralix.translate.data.preferences.PreferenceStore;
import com.obralix.translate.event.EventType;
import com.obralix.translate.ui.fullscreen.FullScreenActivity;
import com.obralix.translate.ui.languages.ListLanguagesFragment;
import com.obralix.translate.ui.main.MainActivity;
import com.obralix.translate.util.PhraseLocalizer;
import com.obralix.translate.util.SearchHighlighter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PhrasebookFragmentTest {
  /**
   * The top-level rows after an import, in the order shown.
   */
  private static final List<String> CATEGORIES = Arrays.asList("Greetings", "Travel");

  private ActivityController<MainActivity> controller;
  private MainActivity activity;
  private RecyclerView list;

  @BeforeClass
  public static void server() throws Exception {
    TestSupport.startServer();
  }

  @Before
  public void setUp() {
    PreferenceStore preferences = DataManager.getInstance().getPreferences();
    preferences.setFirstTimeUse(false);
    // Phrasebook languages are short codes, separate from the translator's full codes such as
    // en-US.
    preferences.setPhrasebookSourceLanguage("en");
    preferences.setPhrasebookTargetLanguage("fr");
  }

  @After
  public void tearDown() {
    // Checked for null because the adapter and highlighter tests never start the activity.
    if (controller != null) controller.pause().stop().destroy();
  }

  private static void importPhrasebook() throws Exception {
    DictionaryDownloader.getInstance(RuntimeEnvironment.getApplication()).downloadPhrasebook();
    // The download is asynchronous; the preference marking the database current is the sign it
    // finished.
    waitUntil(() -> DataManager.getInstance().getPreferences().isPhrasebookDatabaseCurrent());
  }

  /** Starts the app and opens the phrasebook with its button. */
  private void open() throws Exception {
    controller = Robolectric.buildActivity(MainActivity.class).setup();
    activity = controller.get();
    tap(activity.findViewById(R.id.btn_phrasebook));
    // Taken after the tap, once the phrasebook screen's list is in the window; rows and row read
    // this same view.
    list = activity.findViewById(R.id.rv_list_content);
  }

  private void openImported() throws Exception {
    importPhrasebook();
    open();
    // Waiting for exactly the category list makes later taps act on a filled screen.
    waitUntil(() -> rows().equals(CATEGORIES));
  }

  private void tap(View view) throws Exception {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    view.performClick();
    waitUntil(() -> true);
  }

  private View row(String text) {
    // Called for its layout pass, so the list has bound children to search.
    rows();
    for (int i = 0; i < list.getChildCount(); i++) {
      TextView title = list.getChildAt(i).findViewById(R.id.tv_content_title);
      // Category rows carry their name under a different id from phrase rows.
      if (title == null) title = list.getChildAt(i).findViewById(R.id.tv_category_title);
      if (title != null && title.getText().toString().equals(text)) return list.getChildAt(i);
    }
    // Fails the test with the text sought when no bound row shows it.
    throw new AssertionError("no row " + text);
  }

  /** Row texts as shown: a section as [name], an expanded phrase as text=translation. */
  private List<String> rows() {
    // A RecyclerView binds rows only in a layout pass, and an exact 480 by 4000 pixel size gives
    // it room for every row the tests read.
    list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 480, 4000);
    List<String> rows = new ArrayList<>();
    for (int i = 0; i < list.getChildCount(); i++) {
      View row = list.getChildAt(i);
      // Checked in turn: category title, section header, then a phrase row.
      if (row.findViewById(R.id.tv_category_title) != null) {
        rows.add(text(row, R.id.tv_category_title));
      } else if (row.findViewById(R.id.tv_section_title) != null) {
        rows.add("[" + text(row, R.id.tv_section_title) + "]");
      } else {
        String phrase = text(row, R.id.tv_content_title);
        // A phrase reads as text=translation only while its detail panel is shown, e.g. Where is
        // the gate?=Où est la porte d'embarquement ?.
        rows.add(row.findViewById(R.id.ll_detail).isShown() ? phrase + "=" + text(row, R.id.tv_translate_title) : phrase);
      }
    }
    return rows;
  }

  private static String text(View row, int id) {
    return ((TextView) row.findViewById(id)).getText().toString();
  }

  private String title() {
    return ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString();
  }

  private int favoriteIcon(String phrase) {
    // Gives the resource id the favorite icon's drawable was created from, which tells the active
    // and inactive icons apart.
    return shadowOf(((ImageView) row(phrase).findViewById(R.id.iv_action_favorite)).getDrawable()).getCreatedFromResId();
  }

  private List<Favorite> favorites() throws Exception {
    // The database answers through a callback, so the result is kept in an AtomicReference and
    // polled.
    AtomicReference<List<Favorite>> favorites = new AtomicReference<>();
    // Reads the first page, at most 10 favorites, which covers the one or none these tests expect.
    DataManager.getInstance().getLocalDatabase().getFavoritePage(0, 10, favorites::set);
    waitUntil(() -> favorites.get() != null);
    return favorites.get();
  }

  @Test
  public void pickedCategoryShowsItsSectionsAndPhrasesInTheChosenPair() throws Exception {
    openImported();

    tap(row("Travel"));
    // Opening a category puts its name in the toolbar.
    assertEquals("Travel", title());
    // Tapping a phrase's title expands only that phrase, so just its row shows the translation.
    tap(row("Where is the gate?").findViewById(R.id.tv_content_title));
    assertEquals(Arrays.asList("[At the airport]", "Where is the gate?=Où est la porte d'embarquement ?",
        "My flight is delayed.", "Where can I find my luggage?", "[Getting around]",
        "Where is the train station?", "A ticket, please.", "How much does a taxi cost?"), rows());

    // Back leaves the category and returns to the list of categories with the phrasebook title.
    activity.onBackPressed();
    waitUntil(() -> true);
    assertEquals(CATEGORIES, rows());
    assertEquals("Phrasebook", title());
  }

  @Test
  public void expandedPhraseSpeaksCopiesSharesAndShowsFullScreenInTheTarget() throws Exception {
    // French is marked available to the shadow text-to-speech engine, so speaking the target text
    // can go ahead.
    ShadowTextToSpeech.addLanguageAvailability(Locale.FRENCH);
    openImported();
    tap(row("Greetings"));
    tap(row("Thank you").findViewById(R.id.tv_content_title));

    tap(row("Thank you").findViewById(R.id.iv_action_speak));
    // Speak reads the target-language text, not the English.
    waitUntil(() -> "Merci".equals(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText()));

    tap(row("Thank you").findViewById(R.id.iv_action_copy));
    ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
    assertEquals("Merci", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

    tap(row("Thank you").findViewById(R.id.iv_action_share));
    // Sharing starts a chooser; the send intent itself is inside it as EXTRA_INTENT.
    Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    // The shared text gives each side as language name, newline, text, in source then target
    // order.
    assertEquals("English:\nThank you\nFrench:\nMerci", share.getStringExtra(Intent.EXTRA_TEXT));

    tap(row("Thank you").findViewById(R.id.iv_action_full));
    Intent full = shadowOf(activity).getNextStartedActivity();
    assertEquals(FullScreenActivity.class.getName(), full.getComponent().getClassName());
    // The full-screen activity gets the target text in its TEXT extra.
    assertEquals("Merci", full.getStringExtra("TEXT"));
  }

  @Test
  public void searchGroupsResultsUnderTheirOwnSections() throws Exception {
    openImported();
    tap(activity.findViewById(R.id.toolbar_search_button));
    ((TextView) activity.findViewById(R.id.toolbar_search_view)).setText("where");
    // Results from every category are grouped under their own section headers, and the first
    // header's thumbnail is the travel icon.
    assertEquals(Arrays.asList("[At the airport]", "Where is the gate?", "Where can I find my luggage?",
        "[Getting around]", "Where is the train station?"), rows());
    ImageView thumbnail = list.getChildAt(0).findViewById(R.id.iv_section_thumbnail);
    assertEquals(R.drawable.ic_category_travel, shadowOf(thumbnail.getDrawable()).getCreatedFromResId());

    activity.onBackPressed();
    waitUntil(() -> true);
    tap(row("Greetings"));
    tap(activity.findViewById(R.id.toolbar_search_button));
    ((TextView) activity.findViewById(R.id.toolbar_search_view)).setText("please");
    // After opening Greetings, a search for please lists only the Courtesy section and its one
    // phrase.
    assertEquals(Arrays.asList("[Courtesy]", "Please"), rows());
  }

  /** A phrase that comes after a later section's phrase still joins its own section. */
  @Test
  public void searchPutsALatePhraseUnderItsOwnSection() {
    // Built directly with no categories, sections 1 and 2 in that order, and tea three of section
    // 1 after tea two of section 2; the click listener does nothing.
    PhrasebookAdapter adapter = new PhrasebookAdapter(Collections.emptyList(), Arrays.asList(section(1), section(2)),
        Arrays.asList(phrase(1, "tea one"), phrase(2, "tea two"), phrase(1, "tea three")), (v, p) -> { }, false);
    adapter.setLanguages("en", "fr", false);
    adapter.search("tea");
    List<String> shown = new ArrayList<>();
    for (int i = 0; i < adapter.getItemCount(); i++) {
      Object item = adapter.getItem(i);
      // Items are either Phrase rows or PhraseItem section headers, shown here by section id.
      shown.add(item instanceof Phrase ? ((Phrase) item).getTextEn() : "[" + ((PhraseItem) item).getSectionId() + "]");
    }
    // Sections keep their given order and each gathers its own phrases in input order, so tea
    // three comes after tea one under [1].
    assertEquals(Arrays.asList("[1]", "tea one", "tea three", "[2]", "tea two"), shown);
  }

  /** The search highlight finds plain letters in accented ones and ligatures, where they stand; an empty term ends. */
  @Test(timeout = 20000)
  public void searchHighlightMarksTheMatchingLettersOfTheText() {
    // In "Mon vol est retardé." the e of est is at 8, of retardé at 13, and é at 18, so the
    // accented letter matches too.
    assertEquals(Arrays.asList(8, 13, 18), highlighted("e", "Mon vol est retardé."));
    // The ligature is one char at index 0, so the plain x is found at index 1.
    assertEquals(Arrays.asList(1), highlighted("x", "\ufb01x"));
    // An empty term gives back the plain String, with no spans.
    assertEquals("Merci", SearchHighlighter.highlightMatches("", "Merci"));
  }

  private static List<Integer> highlighted(String term, String text) {
    Spanned spanned = (Spanned) SearchHighlighter.highlightMatches(term, text);
    List<Integer> starts = new ArrayList<>();
    for (Object span : spanned.getSpans(0, text.length(), BackgroundColorSpan.class)) {
      starts.add(spanned.getSpanStart(span));
    }
    // Sorted so the check doesn't depend on the order getSpans returns.
    Collections.sort(starts);
    return starts;
  }

  private static PhraseItem section(int id) {
    PhraseItem section = new PhraseItem();
    section.setSectionId(id);
    return section;
  }

  private static Phrase phrase(int sectionId, String text) {
    Phrase phrase = new Phrase();
    phrase.setSectionId(sectionId);
    // The English text is set through PhraseLocalizer, which the adapter's search reads when the
    // source is en.
    PhraseLocalizer.setPhrase(phrase, "en", text);
    return phrase;
  }

  @Test
  public void favouriteTapsAddThePhraseToFavoritesAndRemoveIt() throws Exception {
    openImported();
    tap(row("Greetings"));
    tap(row("Hello").findViewById(R.id.tv_content_title));
    tap(row("Hello").findViewById(R.id.iv_action_favorite));
    // The icon changing to the active one shows the favorite was saved.
    waitUntil(() -> favoriteIcon("Hello") == R.drawable.ic_option_fav_actived);
    assertEquals(1, favorites().size());
    Favorite favorite = favorites().get(0);
    // The favorite keeps both texts and the phrasebook pair.
    assertEquals(Arrays.asList("Hello", "Bonjour", "en", "fr"), Arrays.asList(favorite.getSourceText(),
        favorite.getTranslatedText(), favorite.getSourceLanguage(), favorite.getTargetLanguage()));

    tap(activity.findViewById(R.id.btn_favorite));
    RecyclerView favoriteList = activity.findViewById(R.id.list_item);
    // The favorites screen lists the one saved phrase; back then returns to the phrasebook.
    waitUntil(() -> favoriteList.getAdapter() != null && favoriteList.getAdapter().getItemCount() == 1);
    activity.onBackPressed();
    waitUntil(() -> true);

    tap(row("Hello").findViewById(R.id.iv_action_favorite));
    // A second tap restores the inactive icon and removes the favorite from the database.
    waitUntil(() -> favoriteIcon("Hello") == R.drawable.ic_favourite_blue);
    assertTrue(favorites().isEmpty());
  }

  @Test
  public void pairTheDialectTableLacksShowsTheNotSupportedPanel() throws Exception {
    importPhrasebook();
    // Set before open, so the screen first loads with a target its table lacks.
    DataManager.getInstance().getPreferences().setPhrasebookTargetLanguage("ja");
    open();
    TextView status = activity.findViewById(R.id.tv_status_description);
    waitUntil(() -> status.isShown());
    assertEquals(activity.getString(R.string.message_target_language_not_support), status.getText().toString());
    // The list is hidden while the not-supported panel is shown.
    assertFalse(list.isShown());

    tap(activity.findViewById(R.id.bt_status_action));
    // The panel's action opens the language picker.
    assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ListLanguagesFragment);
    activity.onBackPressed();
    waitUntil(() -> true);

    DataManager.getInstance().getPreferences().setPhrasebookTargetLanguage("de");
    // Posting the target-changed event makes the open screen reload with the new pair.
    EventBus.getDefault().post(EventType.CHANGED_LANGUAGE_PHRASEBOOK_TARGET);
    waitUntil(() -> list.isShown() && !status.isShown());
    tap(row("Greetings"));
    tap(row("Hello").findViewById(R.id.tv_content_title));
    // The German translation is shown once the pair changes.
    assertTrue(rows().contains("Hello=Hallo"));
  }

  @Test
  public void downloadButtonImportsThePhrasebookAndFillsTheScreen() throws Exception {
    open();
    View download = activity.findViewById(R.id.bt_download_phrasebook);
    waitUntil(download::isShown);
    // Without an imported phrasebook the language switch is disabled and the download button is
    // shown.
    assertFalse(activity.findViewById(R.id.toolbar_switch_language).isEnabled());

    // Granted before the tap, so the download goes ahead without a permission request.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    tap(download);
    waitUntil(() -> rows().equals(CATEGORIES));
    assertFalse(download.isShown());
    assertTrue(activity.findViewById(R.id.toolbar_switch_language).isEnabled());
  }

  /** Denies the pending storage request, as the system's dialog does, and cancels the app's storage-denied dialog. */
  private void denyStorageAndCancel() throws Exception {
    // Uses TestSupport to deny the request the activity has pending.
    TestSupport.answerPermissionRequest(activity, false);
    MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
    assertEquals(activity.getString(R.string.msg_alert_storage_permission_denied), dialog.getContentView().getText().toString());
    // The negative button cancels the app's storage-denied dialog.
    tap(dialog.getActionButton(DialogAction.NEGATIVE));
  }

  @Test
  public void refusedStorageEndsTheWaitAndShowsDownloadAgain() throws Exception {
    open();
    // Opening the phrasebook asks for storage, so the first denial answers that request.
    denyStorageAndCancel();
    View download = activity.findViewById(R.id.bt_download_phrasebook);
    waitUntil(download::isShown);
    tap(download);
    // Loading is shown while the second storage request waits for an answer.
    assertTrue(activity.findViewById(R.id.ll_loading).isShown());

    denyStorageAndCancel();
    assertFalse(activity.findViewById(R.id.ll_loading).isShown());
    assertTrue(download.isShown());
    // The second denial ends the wait, shows the download button again, and shows the
    // download-failed toast.
    assertEquals(activity.getString(R.string.error_download_phrasebook_fail), ShadowToast.getTextOfLatestToast());
  }
}
