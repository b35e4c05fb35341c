/*
 * Starts the whole MainActivity against the server and checks its launch and edge behaviour: the
 * first-run language dialog, the dictionary downloads once storage is granted, the exit
 * confirmation, the ad banner, and the translation quota. State lives in singletons, the
 * preference store from DataManager and ConfigManager, so tests set the preferences they need
 * before start, and tearDown clears the purchase that one test sets. Some tests drive the activity
 * directly, posting on the default EventBus or calling the presenter's inventory callback.
 */
package com.obralix.translate.ui.main;

import static com.obralix.translate.TestSupport.stopApp;
import static com.obralix.translate.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Spinner;

import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.AdView;
import com.obralix.translate.R;
import com.obralix.translate.TestSupport;
import com.obralix.translate.data.DataManager;
import com.obralix.translate.data.config.ConfigData;
import com.obralix.translate.data.config.ConfigManager;
import com.obralix.translate.data.preferences.PreferenceStore;
import com.obralix.translate.event.Event;
import com.obralix.translate.event.EventType;
import com.obralix.translate.ui.home.HomeFragment;

import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  private final PreferenceStore preferences = DataManager.getInstance().getPreferences();
  private ActivityController<MainActivity> controller;

  @BeforeClass
  public static void server() throws Exception {
    TestSupport.startServer();
  }

  private MainActivity start() throws Exception {
    controller = Robolectric.buildActivity(MainActivity.class).setup();
    // Lets the launch work queued on the main thread run before the test looks at the screen.
    waitUntil(() -> true);
    return controller.get();
  }

  @After
  public void tearDown() {
    stopApp(controller);
    // The purchase lives in the ConfigManager singleton, and clearing it keeps a later test's user
    // from counting as a paying one.
    ConfigManager.getInstance().setPurchase(null);
  }

  @Test
  public void startsOnHomeAndTheFirstRunDialogStoresTheChosenPair() throws Exception {
    MainActivity activity = start();
    // Page 0 of the pager is Home.
    assertEquals(0, ((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem());
    assertTrue(activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof HomeFragment));
    // The tests leave first use at its stored value here, so the first-run dialog is expected over
    // Home.
    assertTrue(activity.findViewById(R.id.tv_text_source).isShown());

    MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    String[] codes = activity.getResources().getStringArray(R.array.languages_supported);
    Spinner source = (Spinner) dialog.findViewById(R.id.spinner_source_languages);
    Spinner target = (Spinner) dialog.findViewById(R.id.spinner_target_languages);
    // Positions are found by code rather than assumed, so the test doesn't depend on the list's
    // order.
    int fr = indexOf(source, "fr-FR");
    int de = indexOf(target, "de-DE");
    source.setSelection(fr);
    target.setSelection(de);
    // Lets the spinners' selection listeners run before the button reads the choice.
    waitUntil(() -> true);
    // The negative action is the one that stores the pair and ends first use.
    dialog.getActionButton(DialogAction.NEGATIVE).performClick();
    assertEquals("fr-FR", preferences.getSourceLanguage());
    assertEquals("de-DE", preferences.getTargetLanguage());
    assertFalse(preferences.isFirstTimeUse());
    assertTrue(codes.length > 2);
  }

  private static int indexOf(Spinner spinner, String code) {
    for (int i = 0; i < spinner.getCount(); i++) {
      if (code.equals(spinner.getItemAtPosition(i))) return i;
    }
    // Fails the test with the missing code when the spinner doesn't offer it.
    throw new AssertionError(code + " not offered");
  }

  @Test
  public void grantedStorageLeadsToTheDictionaryDownloads() throws Exception {
    preferences.setFirstTimeUse(false);
    // Granted before start, so the activity finds both storage permissions already held at launch.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    start();
    // Both the phrasebook and the suggestion databases must be marked current, so both downloads
    // have to finish.
    waitUntil(() -> preferences.isPhrasebookDatabaseCurrent() && preferences.isSuggestionDatabaseCurrent());
  }

  @Test
  public void backAtTheRootAsksAndConfirmingExitsEveryInstance() throws Exception {
    preferences.setFirstTimeUse(false);
    // A second instance is built first; confirming exit in the later one must finish both.
    ActivityController<MainActivity> other = Robolectric.buildActivity(MainActivity.class).setup();
    MainActivity activity = start();
    activity.onBackPressed();
    AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
    assertTrue(exit.isShowing());
    // Back at the root only shows the dialog; the activity keeps running until the user confirms.
    assertFalse(activity.isFinishing());
    exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    waitUntil(activity::isFinishing);
    waitUntil(() -> other.get().isFinishing());
    // The extra instance is destroyed here, since tearDown only stops the controller field.
    other.pause().stop().destroy();
  }

  @Test
  public void aFreeUserSeesTheBannerAndAPurchaseHidesIt() throws Exception {
    preferences.setFirstTimeUse(false);
    MainActivity activity = start();
    View banner = activity.findViewById(R.id.banner_container);
    // A free user's banner is shown with an AdView as its first child.
    waitUntil(() -> banner.isShown() && ((android.view.ViewGroup) banner).getChildAt(0) instanceof AdView);

    ((MainPresenterImpl<?>) activity.getPresenter())
        .onInventoryLoaded(Collections.singletonList(new Purchase("{\"orderId\":\"test\"}", "test")));
    waitUntil(() -> banner.getVisibility() == View.GONE);
  }

  @Test
  public void anExhaustedQuotaOffersTheSubscription() throws Exception {
    preferences.setFirstTimeUse(false);
    preferences.setSourceLanguage("en-US");
    preferences.setTargetLanguage("fr-FR");
    MainActivity activity = start();
    ConfigData data = ConfigManager.getInstance().loadConfigData();
    // Setting the used count to exactly the limit leaves no characters, so the five letters of
    // hello exceed the quota.
    data.setTranslatedChars(ConfigManager.getInstance().getCharLimit());
    ConfigManager.getInstance().saveConfigData(data);

    // The translate request is posted on the bus directly, not typed on Home.
    EventBus.getDefault().post(new Event(EventType.TRANSLATE_TEXT, "hello"));
    waitUntil(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing());
    MaterialDialog message = (MaterialDialog) ShadowDialog.getLatestDialog();
    assertEquals(activity.getString(R.string.msg_out_of_translate_chars), message.getContentView().getText().toString());
    message.getActionButton(DialogAction.POSITIVE).performClick();
    // Pressing the offer's button records no purchase by itself.
    assertFalse(ConfigManager.getInstance().hasPurchase());
  }
}
