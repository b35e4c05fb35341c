/*
 * Drives the app in Robolectric against the server that TestSupport starts once for the class.
 * Each test starts MainActivity, opens the text input by tapping Home's source text, and types
 * into its field. It then waits for suggestion rows or translated text to appear. The static
 * helpers view, click, text and rows find shown views by id across every screen in the window, and
 * the language picker tests import them too, so changing them changes those tests. Preferences
 * come from the DataManager singleton, so a setting a test changes, such as offline mode, reaches
 * the running app directly.
 */
package com.obralix.translate.ui.inputtext;

import static com.obralix.translate.TestSupport.stopApp;
import static com.obralix.translate.TestSupport.startApp;
import static com.obralix.translate.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obralix.translate.BaseApplication;
import com.obralix.translate.R;
import com.obralix.translate.TestSupport;
import com.obralix.translate.data.DataManager;
import com.obralix.translate.data.network.DictionaryDownloader;
import com.obralix.translate.data.preferences.PreferenceStore;
import com.obralix.translate.ui.main.MainActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** J4: the text input opened from Home, its suggestions, and the text Home translates on leaving. */
@RunWith(RobolectricTestRunner.class)
public class InputTextTest {
  private ActivityController<MainActivity> controller;
  private MainActivity activity;
  private PreferenceStore preferences;

  @BeforeClass
  public static void server() throws Exception {
    // Runs before any test of the class, so the server is up before any test types the text it
    // answers.
    TestSupport.startServer();
  }

  @Before
  public void setUp() {
    preferences = DataManager.getInstance().getPreferences();
    controller = startApp();
    activity = controller.get();
  }

  @After
  public void tearDown() {
    stopApp(controller);
  }

  /** The last shown view with that id, so the screen on top wins. */
  @SuppressWarnings("unchecked")
  public static <T extends View> T view(Activity activity, int id) {
    // The search starts at the window's decor view, so it covers every fragment of the activity
    // but not views in a dialog's own window.
    return (T) find(activity.getWindow().getDecorView(), id);
  }

  private static View find(View v, int id) {
    // A hidden view is skipped with its whole subtree, so a screen kept but hidden under another
    // never matches, and null means no shown view has the id.
    if (!v.isShown()) return null;
    View found = v.getId() == id ? v : null;
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        View child = find(((ViewGroup) v).getChildAt(i), id);
        // Each later match overwrites the earlier one, so the result is the last match in
        // depth-first order: with Home and the input screen both holding a shown view of the id,
        // the one added later to the layout is returned.
        if (child != null) found = child;
      }
    }
    return found;
  }

  /** A user's tap: past the screens' click debounce, then the main thread runs. */
  public static void click(View view) throws InterruptedException {
    // Moving the main looper's clock on by 600 ms lets a tap that comes right after another get
    // past the debounce instead of being ignored.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    view.performClick();
    // The condition is true at once, so this returns as soon as waitUntil has let the work queued
    // by the click run.
    waitUntil(() -> true);
  }

  public static String text(Activity activity, int id) {
    TextView view = view(activity, id);
    // Gives null instead of failing when nothing shown has the id, so waitUntil conditions can
    // poll before the screen appears.
    return view == null ? null : view.getText().toString();
  }

  /** The texts of a shown list's rows, read from the given view of each row (or the row itself). */
  public static List<String> rows(Activity activity, int listId, int textId) {
    List<String> texts = new ArrayList<>();
    ViewGroup rows = view(activity, listId);
    // A list that is not shown gives an empty result, which is how the tests see suggestions
    // disappear.
    for (int i = 0; rows != null && i < rows.getChildCount(); i++) {
      View row = rows.getChildAt(i);
      // A row without a view of textId is cast whole to TextView, so lists whose rows are plain
      // text views need no inner id.
      texts.add(((TextView) (row.findViewById(textId) != null ? row.findViewById(textId) : row)).getText().toString());
    }
    return texts;
  }

  private List<String> suggestions() {
    return rows(activity, R.id.rv_suggestions, R.id.tv_suggestion);
  }

  private void type(String text) {
    ((TextView) view(activity, R.id.et_input_text)).setText(text);
  }

  @Test
  public void aServerSuggestionPickedIsTranslatedOnHomeOnLeaving() throws Exception {
    click(view(activity, R.id.tv_text_source));
    type("hel");
    // Suggestions arrive some time after typing, so the row's index is looked up only once hello
    // is listed.
    waitUntil(() -> suggestions().contains("hello"));
    // The child is chosen at hello's index in the text list, which holds only while the row texts
    // and the list's children are in the same order.
    click(((ViewGroup) view(activity, R.id.rv_suggestions)).getChildAt(suggestions().indexOf("hello")));
    // An empty list shows that picking the suggestion closed the rows after filling the field.
    waitUntil(() -> suggestions().isEmpty());
    assertEquals("hello", text(activity, R.id.et_input_text));

    // Leaving through ll_translate returns to Home, which translates the field's text; the test
    // waits for the server's French for hello.
    click(view(activity, R.id.ll_translate));
    waitUntil(() -> "bonjour".equals(text(activity, R.id.tv_text_target)));
    assertEquals("hello", text(activity, R.id.tv_text_source));
  }

  @Test
  public void historyComesFirstAndOfflineModeReadsTheKeywordDictionary() throws Exception {
    click(view(activity, R.id.tv_text_source));
    // This first translation is stored in history, which the later goo query matches.
    type("good morning");
    click(view(activity, R.id.ll_translate));
    waitUntil(() -> "bon matin".equals(text(activity, R.id.tv_text_target)));
    click(view(activity, R.id.tv_text_source));
    type("goo");
    waitUntil(() -> suggestions().contains("good") && suggestions().contains("good morning"));
    // The history entry comes before the server's word, so the longer good morning is first.
    assertEquals("good morning", suggestions().get(0));

    // Offline: the server is not asked, so "app" finds nothing until the dictionary is imported.
    preferences.setOfflineModeEnabled(true);
    type("app");
    waitUntil(() -> suggestions().isEmpty());
    // The sleep and the extra wait give a late answer time to arrive, so the next check shows the
    // list stays empty rather than not yet filled.
    Thread.sleep(1000);
    waitUntil(() -> true);
    assertTrue(suggestions().isEmpty());
    DictionaryDownloader.getInstance(BaseApplication.getInstance()).downloadKeywords();
    // Waits until the imported keyword dictionary is marked current before typing again.
    waitUntil(preferences::isSuggestionDatabaseCurrent);
    type("appl");
    waitUntil(() -> suggestions().contains("apple"));
    // Exactly one row: in offline mode only the dictionary's word is listed.
    assertEquals(1, suggestions().size());
  }
}
