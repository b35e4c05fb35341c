/*
 * Robolectric tests that start the app through TestSupport, open Settings from Home via the text
 * input's settings button, and check what its rows do. They cover the intents each row starts, the
 * upgrade row against the purchase held by ConfigManager, the offline switch kept in the
 * preference store, and the speaking speed and voice that reach TextToSpeech. view() searches
 * whichever fragment fills R.id.container, so openSettings must run before Settings rows can be
 * found. The preference store and ConfigManager outlive a test, so stop() puts the purchase and
 * offline mode back each time.
 */
package com.obralix.translate.ui.settings;

import static com.obralix.translate.TestSupport.stopApp;
import static com.obralix.translate.TestSupport.startApp;
import static com.obralix.translate.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.billingclient.api.Purchase;
import com.obralix.translate.R;
import com.obralix.translate.TestSupport;
import com.obralix.translate.data.DataManager;
import com.obralix.translate.data.config.ConfigManager;
import com.obralix.translate.data.preferences.PreferenceStore;
import com.obralix.translate.ui.main.MainActivity;
import com.obralix.translate.ui.main.MainPresenterImpl;

import java.time.Duration;
import java.util.Collections;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

/** Settings, opened from the text input's settings button over Home. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
  private final PreferenceStore preferences = DataManager.getInstance().getPreferences();
  private ActivityController<MainActivity> controller;
  private MainActivity activity;

  @BeforeClass
  public static void server() throws Exception {
    TestSupport.startServer();
  }

  @Before
  public void start() {
    // Added before the app starts so the shadow speech engine reports French as available; the
    // speech test speaks a French target text.
    ShadowTextToSpeech.addLanguageAvailability(Locale.FRANCE);
    controller = startApp();
    activity = controller.get();
    // Forgets anything started during launch, so getNextStartedActivity afterwards returns only
    // what a Settings row starts.
    shadowOf(activity).clearNextStartedActivities();
  }

  @After
  public void stop() {
    stopApp(controller);
    // The purchase is kept across tests; clearing it gives the next test an unpaid user with the
    // upgrade row showing.
    ConfigManager.getInstance().setPurchase(null);
    preferences.setOfflineModeEnabled(false);
  }

  private View view(int id) {
    // Throws when the container holds no fragment, and finds only views of the screen now on top.
    return activity.getSupportFragmentManager().findFragmentById(R.id.container).requireView().findViewById(id);
  }

  private void click(View view) {
    // Lets 600 ms of main-looper time pass first so delayed posts from the step before have run;
    // the idle after the click runs what the click posted.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    view.performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Home's source text opens the text input, whose settings button opens Settings. */
  private void openSettings() {
    click(activity.findViewById(R.id.tv_text_source));
    click(view(R.id.iv_setting));
    assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof SettingsFragment);
  }

  /**
   * Clicks a row of the current screen and returns the next started intent, or null if the row
   * started none.
   */
  private Intent started(int row) {
    click(view(row));
    return shadowOf(activity).getNextStartedActivity();
  }

  @Test
  public void rowsStartTheirIntentsAndUpgradeLeavesTheUserUnpaid() throws Exception {
    openSettings();
    Intent share = started(R.id.btn_share_app);
    // Sharing goes through a chooser; the send intent sits in its EXTRA_INTENT, with the store
    // link at the end of the text.
    assertEquals(Intent.ACTION_CHOOSER, share.getAction());
    Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("market://details?id=com.obralix.translate"));
    assertEquals("market://search?q=com.obralix", started(R.id.btn_more_app).getDataString());
    assertEquals("market://search?q=com.obralix", started(R.id.btn_promotion_app).getDataString());
    assertEquals("market://details?id=com.obralix.translate", started(R.id.btn_rate_us).getDataString());
    Intent feedback = started(R.id.btn_feedback);
    assertEquals(Intent.ACTION_SENDTO, feedback.getAction());
    assertEquals("mailto:" + activity.getString(R.string.feedback_email), feedback.getDataString());

    // With no purchase completed, the upgrade click leaves the user unpaid and the row still
    // visible.
    click(view(R.id.ll_upgrade_full_version));
    assertFalse(ConfigManager.getInstance().hasPurchase());
    assertEquals(View.VISIBLE, view(R.id.ll_upgrade_full_version).getVisibility());

    // once a subscription is bought, the row manages it
    ((MainPresenterImpl<?>) activity.getPresenter())
        .onInventoryLoaded(Collections.singletonList(new Purchase("{\"orderId\":\"test\"}", "test")));
    // Runs what onInventoryLoaded posted to the main thread before the row's visibility is read.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(View.GONE, view(R.id.ll_upgrade_full_version).getVisibility());
    assertEquals("https://play.google.com/store/account/subscriptions",
        started(R.id.button_manage_subscriptions).getDataString());
  }

  @Test
  public void offlineRowSwitchesOfflineSuggestions() {
    openSettings();
    CheckedTextView offline = (CheckedTextView) view(R.id.btn_offline_translation);
    click(offline);
    assertTrue(preferences.isOfflineModeEnabled());
    assertTrue(offline.isChecked());

    // Back leaves Settings for the text input, whose settings button builds a new Settings screen;
    // its checked state must come from the stored preference.
    activity.onBackPressed();
    click(view(R.id.iv_setting));
    offline = (CheckedTextView) view(R.id.btn_offline_translation);
    assertTrue(offline.isChecked());
    click(offline);
    assertFalse(preferences.isOfflineModeEnabled());
    assertFalse(offline.isChecked());
  }

  /**
   * Opens the speed dialog, moves its bar, confirms and checks the row's label. Pairs used in this
   * class: progress 2 shows 0.7x, 10 shows 1.5x and 15 shows 2x, each 0.5x plus a tenth per step.
   */
  private void setSpeed(int progress, String label) {
    click(view(R.id.btn_speaking_speed));
    MaterialDialog speed = (MaterialDialog) ShadowDialog.getLatestDialog();
    ((SeekBar) speed.getCustomView().findViewById(R.id.sb_speaking_speed)).setProgress(progress);
    // The label is read with no looper idle after OK, so the row must update inside the button's
    // click.
    speed.getActionButton(DialogAction.POSITIVE).performClick();
    assertEquals(label, ((TextView) view(R.id.tv_speaking_speed)).getText().toString());
  }

  /** The speed dialog opens at the stored speed, so OK keeps it. */
  @Test
  public void speedDialogOpensAtTheStoredSpeed() {
    openSettings();
    setSpeed(2, "0.7x");
    // Confirming again without moving the bar must keep 0.7x; a dialog opening at another position
    // would store that position on OK.
    click(view(R.id.btn_speaking_speed));
    ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    assertEquals("0.7x", ((TextView) view(R.id.tv_speaking_speed)).getText().toString());
  }

  /**
   * setSpeechRate keeps the rate times 100 as an int in the engine's mParams bundle, read here by
   * reflection: 1.5x reads 150.
   */
  private static int rate(TextToSpeech tts) {
    return ReflectionHelpers.<Bundle>getField(tts, "mParams").getInt(TextToSpeech.Engine.KEY_PARAM_RATE);
  }

  @Test
  public void speedAndVoiceReachTheNextSpeech() throws Exception {
    // Both voices are French, so the male choice must pick the second one by its name.
    ShadowTextToSpeech.addVoice(new Voice("fr-fr-x-a#female_1", Locale.FRANCE, 400, 200, false, Collections.emptySet()));
    ShadowTextToSpeech.addVoice(new Voice("fr-fr-x-b#male_1", Locale.FRANCE, 400, 200, false, Collections.emptySet()));
    // no speech engine yet: the choices are kept for the first one
    openSettings();
    setSpeed(10, "1.5x");
    click(view(R.id.btn_speaking_voice));
    ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView().findViewById(R.id.tv_male).performClick();
    assertEquals(activity.getString(R.string.lbl_male), ((TextView) view(R.id.tv_speaking_voice)).getText().toString());

    // The first back returns to the text input, where "hello" is typed; the second returns to
    // Home, and the wait lasts until the target text shows the translation.
    activity.onBackPressed();
    ((TextView) view(R.id.et_input_text)).setText("hello");
    activity.onBackPressed();
    waitUntil(() -> ((TextView) activity.findViewById(R.id.tv_text_target)).getText().toString().equals("bonjour"));
    click(activity.findViewById(R.id.iv_speak_target));
    // Clicking speak created this engine; the test fires onInit itself, and the speech, voice and
    // rate are checked only after it.
    TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
    shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
    assertEquals("bonjour", shadowOf(tts).getLastSpokenText());
    // The male voice and the 1.5x speed chosen before any engine existed were applied to it on
    // init: 1.5 times 100 gives 150.
    assertEquals("fr-fr-x-b#male_1", shadowOf(tts).getCurrentVoice().getName());
    assertEquals(150, rate(tts));

    // with an engine, a new speed reaches it at once
    openSettings();
    // The engine now exists, so moving to 2x changes its rate at once, to 200, without any new
    // speech.
    setSpeed(15, "2x");
    assertEquals(200, rate(tts));
  }
}
