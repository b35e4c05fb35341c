/*
 * Each test gets a known start state in setUp: first run done, and English (US) to French as the
 * pair. Only then does the test build MainActivity itself through start, so it can change a
 * preference such as first use before the activity reads it. The pick helper drives the picker as
 * a user would, with the view lookup, click and row reading shared from InputTextTest. The tests
 * check both the stored preferences and the names Home shows. Codes are compared through their
 * display names from CommonUtils, which is how the screens print them.
 */
package com.obralix.translate.ui.languages;

import static com.obralix.translate.TestSupport.waitUntil;
import static com.obralix.translate.ui.inputtext.InputTextTest.click;
import static com.obralix.translate.ui.inputtext.InputTextTest.rows;
import static com.obralix.translate.ui.inputtext.InputTextTest.text;
import static com.obralix.translate.ui.inputtext.InputTextTest.view;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.obralix.translate.R;
import com.obralix.translate.data.DataManager;
import com.obralix.translate.data.preferences.PreferenceStore;
import com.obralix.translate.ui.main.MainActivity;
import com.obralix.translate.util.CommonUtils;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** J5: the language picker opened from Home, its search, the stored choice, and the swap rule. */
@RunWith(RobolectricTestRunner.class)
public class ListLanguagesTest {
  private ActivityController<MainActivity> controller;
  private MainActivity activity;
  private PreferenceStore preferences;

  @Before
  public void setUp() {
    preferences = DataManager.getInstance().getPreferences();
    // First use off keeps the first-run dialog from covering Home in the tests that don't open it.
    preferences.setFirstTimeUse(false);
    preferences.setSourceLanguage("en-US");
    preferences.setTargetLanguage("fr-FR");
  }

  private void start() {
    // Not built in setUp, so a test can set preferences before the activity is created.
    controller = Robolectric.buildActivity(MainActivity.class).setup();
    activity = controller.get();
  }

  @After
  public void tearDown() {
    controller.pause().stop().destroy();
    // Cleared so the real spinner selection one test turns on does not carry into later tests.
    System.clearProperty("robolectric.useRealSpinnerSelection");
  }

  private String name(String code) {
    // Resolves a code to the display name the screens show, so a check follows the resources'
    // wording.
    return CommonUtils.getLanguageDisplayName(activity, code);
  }

  private List<String> names() {
    return rows(activity, R.id.rv_languages, R.id.tv_country_name);
  }

  /** Opens a picker from Home, searches until only that language is listed, and taps it. */
  private void pick(int side, String search, String code) throws InterruptedException {
    click(view(activity, side));
    // More than two rows means the full list has loaded, past a header and a single language.
    waitUntil(() -> view(activity, R.id.rv_languages) != null && names().size() > 2);
    ((TextView) view(activity, R.id.et_search_language)).setText(search);
    // Two rows are a section header and the one match at index 1; germ, for example, leaves the
    // header and the display name of de-DE.
    waitUntil(() -> names().size() == 2 && names().get(1).equals(name(code)));
    click(((ViewGroup) view(activity, R.id.rv_languages)).getChildAt(1));
    // The picker leaving the screen marks the choice as applied.
    waitUntil(() -> view(activity, R.id.rv_languages) == null);
  }

  @Test
  public void aSearchedSourceIsStoredShownOnHomeAndFirstAmongTheRecent() throws Exception {
    start();
    pick(R.id.rl_source, "germ", "de-DE");
    assertEquals("de-DE", preferences.getSourceLanguage());
    waitUntil(() -> name("de-DE").equals(text(activity, R.id.tv_language_source)));
    // The chosen language is at the front of the recent list.
    assertEquals("de-DE", preferences.getRecentLanguages().get(0));

    click(view(activity, R.id.rl_source));
    waitUntil(() -> view(activity, R.id.rv_languages) != null && names().size() > 2);
    // Reopening shows the recent section first, under its title, with German right below it.
    assertEquals(activity.getString(R.string.txt_recently_used), names().get(0));
    assertEquals(name("de-DE"), names().get(1));
  }

  @Test
  public void pickingTheOtherSidesLanguageSwapsThePairUnlessTheSourceIsAuto() throws Exception {
    start();
    pick(R.id.rl_target, "united states", "en-US");
    // Choosing the current source as target swaps the pair: en-US to fr-FR becomes fr-FR to en-US.
    assertEquals("fr-FR", preferences.getSourceLanguage());
    assertEquals("en-US", preferences.getTargetLanguage());
    waitUntil(() -> name("fr-FR").equals(text(activity, R.id.tv_language_source))
        && name("en-US").equals(text(activity, R.id.tv_language_target)));

    // Picking the target's language as source swaps back to en-US to fr-FR.
    pick(R.id.rl_source, "united states", "en-US");
    assertEquals("en-US", preferences.getSourceLanguage());
    assertEquals("fr-FR", preferences.getTargetLanguage());

    preferences.setSourceLanguage("auto");
    // With auto as source the target is kept, so both sides end up fr-FR.
    pick(R.id.rl_source, "fran", "fr-FR");
    assertEquals("fr-FR", preferences.getSourceLanguage());
    assertEquals("fr-FR", preferences.getTargetLanguage());
  }

  private static String shown(Dialog dialog, int id) {
    return ((TextView) dialog.findViewById(id)).getText().toString();
  }

  @Test
  public void theFirstRunDialogShowsLanguageNamesAndSwapsItsSpinners() throws Exception {
    // A spinner tells its listener of a new selection on its next layout, as on a device.
    System.setProperty("robolectric.useRealSpinnerSelection", "true");
    // First use on makes the activity show the language dialog as it starts.
    preferences.setFirstTimeUse(true);
    start();
    Dialog dialog = ShadowDialog.getLatestDialog();
    Spinner source = dialog.findViewById(R.id.spinner_source_languages);
    Spinner target = dialog.findViewById(R.id.spinner_target_languages);
    // The spinners' items are language codes, so the shown names are checked through name.
    String sourceCode = (String) source.getSelectedItem();
    String targetCode = (String) target.getSelectedItem();
    waitUntil(() -> name(sourceCode).equals(shown(dialog, R.id.tv_source_flag_name))
        && name(targetCode).equals(shown(dialog, R.id.tv_target_flag_name)));
    // The drop-down row at position 3 must show that position's display name, not its raw code.
    View row = source.getAdapter().getDropDownView(3, null, source);
    assertEquals(name((String) source.getItemAtPosition(3)), ((TextView) row.findViewById(R.id.tv_flag_name)).getText().toString());

    // Selecting in source the target's current position makes the dialog swap: the target takes
    // the old source code and both name labels follow.
    source.setSelection(target.getSelectedItemPosition());
    // Polled because the listener fires on the spinner's next layout.
    waitUntil(() -> sourceCode.equals(target.getSelectedItem()));
    assertEquals(name(sourceCode), shown(dialog, R.id.tv_target_flag_name));
    assertEquals(name(targetCode), shown(dialog, R.id.tv_source_flag_name));
  }
}
