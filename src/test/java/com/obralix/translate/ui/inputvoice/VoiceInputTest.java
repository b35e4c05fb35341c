/*
 * Each test starts MainActivity with the server running, clears the activity started at launch,
 * and moves the pager to the Voice page before touching the mic. A mic tap either starts a
 * speech-recognition request, which the test answers through the activity shadow with a list of
 * results, or shows a MaterialDialog that says what is missing and starts nothing. A recognizer
 * exists only after installRecognizer registers a service in the shadow package manager, so the
 * order of calls inside a test decides which path a tap takes. Screens pushed over the pager are
 * read from the fragment in R.id.container.
 */
package com.obralix.translate.ui.inputvoice;

import static com.obralix.translate.TestSupport.stopApp;
import static com.obralix.translate.TestSupport.startApp;
import static com.obralix.translate.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.speech.RecognitionService;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obralix.translate.R;
import com.obralix.translate.TestSupport;
import com.obralix.translate.data.DataManager;
import com.obralix.translate.data.preferences.PreferenceStore;
import com.obralix.translate.ui.inputvoice.voicedetected.VoiceDetectedFragment;
import com.obralix.translate.ui.languages.ListLanguagesFragment;
import com.obralix.translate.ui.main.MainActivity;
import com.obralix.translate.ui.settings.SettingsFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowTextToSpeech;

/** The Voice page (pager page 1): the mic, the recognizer's answer and the voice screen translating it. */
@RunWith(RobolectricTestRunner.class)
public class VoiceInputTest {
  /**
   * Taken from the DataManager singleton, so a source language set here is what the app sees on
   * the next mic tap.
   */
  private final PreferenceStore preferences = DataManager.getInstance().getPreferences();
  private ActivityController<MainActivity> controller;
  private MainActivity activity;

  @BeforeClass
  public static void server() throws Exception {
    TestSupport.startServer();
  }

  @Before
  public void start() {
    controller = startApp();
    activity = controller.get();
    // the storage permission asked at start is not the recognizer's request
    shadowOf(activity).clearNextStartedActivities();
    ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1);
  }

  @After
  public void stop() {
    stopApp(controller);
  }

  private static void installRecognizer() {
    // Works on the application's shadow package manager, the one the app queries when it looks for
    // a recognizer.
    ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
    ComponentName service = new ComponentName("com.google.android.googlequicksearchbox", "RecognitionService");
    packages.addServiceIfNotPresent(service);
    // The filter for the RecognitionService interface makes the component count as a speech
    // recognizer; without it the mic shows the install dialog.
    packages.addIntentFilterForService(service, new IntentFilter(RecognitionService.SERVICE_INTERFACE));
  }

  private void click(View view) {
    // Moves the clock past the screens' tap debounce, as the shared helper in the text input tests
    // does.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    view.performClick();
    // Only drains the main looper, so work the tap moved off the main thread may still be running
    // when this returns; callers poll with waitUntil for translated text.
    shadowOf(Looper.getMainLooper()).idle();
  }

  private Fragment top() {
    // Null while only the pager is shown; the voice screen, settings and the language picker are
    // all placed in this container.
    return activity.getSupportFragmentManager().findFragmentById(R.id.container);
  }

  private String text(int id) {
    // Looks inside the top screen's own views, so ids that the pager pages also use resolve to
    // that screen.
    return ((TextView) top().requireView().findViewById(id)).getText().toString();
  }

  /** Taps the mic and answers its request as a recognizer would. */
  private Intent recognize(View mic, int resultCode, String spoken) {
    click(mic);
    // Takes the intent the tap started for a result; this fails when the tap started nothing,
    // which is why start clears the launch activity first.
    Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
    assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.getAction());
    // The answer holds the spoken text as the only entry of EXTRA_RESULTS, the list a recognizer
    // returns its candidates in.
    shadowOf(activity).receiveResult(request, resultCode, new Intent().putStringArrayListExtra(
        RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Collections.singletonList(spoken))));
    // Running the main looper lets the app handle the result before the caller inspects the
    // screen.
    shadowOf(Looper.getMainLooper()).idle();
    return request;
  }

  @Test
  public void spokenTextIsTranslatedOnTheVoiceScreen() throws Exception {
    installRecognizer();
    // Marks US English as available to the shadow text-to-speech engine before any voice screen
    // opens.
    ShadowTextToSpeech.addLanguageAvailability(Locale.US);
    View mic = activity.findViewById(R.id.iv_micro);
    recognize(mic, Activity.RESULT_CANCELED, "hello world");
    // A cancelled result pushes no screen, even though it carries text.
    assertNull(top());

    Intent request = recognize(mic, Activity.RESULT_OK, "hello world");
    // The request names the language to listen in by its full code, en-US.
    assertEquals("en-US", request.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
    Fragment screen = top();
    assertTrue(screen instanceof VoiceDetectedFragment);
    // The translation arrives after the screen opens, so the test polls for the server's French.
    waitUntil(() -> text(R.id.tv_text_target).equals("bonjour monde"));
    assertEquals("hello world", text(R.id.tv_text_source));

    // the mic of the voice screen replaces its text
    recognize(screen.requireView().findViewById(R.id.iv_micro), Activity.RESULT_OK, "good morning");
    waitUntil(() -> text(R.id.tv_text_target).equals("bon matin"));
    // The same screen instance stays on top, so the new recognition replaced its text instead of
    // pushing another screen.
    assertSame(screen, top());

    click(screen.requireView().findViewById(R.id.iv_setting));
    // The settings icon of the voice screen pushes the settings screen over it.
    assertTrue(top() instanceof SettingsFragment);
  }

  private MaterialDialog tapMicForDialog(String title) {
    click(activity.findViewById(R.id.iv_micro));
    // Both the install dialog and the language dialog come out as the latest MaterialDialog.
    MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    assertEquals(title, dialog.getTitleView().getText().toString());
    // No started activity proves the dialog came instead of a recognizer request.
    assertNull(shadowOf(activity).getNextStartedActivity());
    return dialog;
  }

  @Test
  public void micExplainsWhatIsMissing() {
    // no recognizer: the dialog's install button opens the Google app's store page
    MaterialDialog install = tapMicForDialog(activity.getString(R.string.txt_install_google_search));
    // Runs first, before installRecognizer, so the tap finds no recognizer; the negative button
    // starts a view intent on the recognizer package's store page.
    install.getActionButton(DialogAction.NEGATIVE).performClick();
    assertEquals("market://details?id=com.google.android.googlequicksearchbox",
        shadowOf(activity).getNextStartedActivity().getDataString());

    // "auto" is no language to listen in: the dialog's button opens the source picker
    installRecognizer();
    // Set after the recognizer is installed, so the tap now fails on the language and not on the
    // missing service.
    preferences.setSourceLanguage("auto");
    MaterialDialog pick = tapMicForDialog(activity.getString(R.string.title_input_voice_not_available));
    // Only the start of the message is compared, so the rest of the text, which may name the
    // language, is not fixed.
    assertTrue(pick.getContentView().getText().toString()
        .startsWith(activity.getString(R.string.msg_error_input_voice_not_available_1)));
    pick.getActionButton(DialogAction.POSITIVE).performClick();
    // Draining the looper commits the transaction that pushes the language picker.
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(top() instanceof ListLanguagesFragment);
    // Back pops the picker, so the pager's mic is on top for the next tap.
    activity.onBackPressed();

    // the device's language (en) can't be spoken
    preferences.setSourceLanguage("en-US");
    // With a full code as source and a recognizer installed, the dialog still appears, now with
    // the not-supported message.
    MaterialDialog unsupported = tapMicForDialog(activity.getString(R.string.title_input_voice_not_available));
    assertTrue(unsupported.getContentView().getText().toString()
        .startsWith(activity.getString(R.string.msg_error_input_voice_not_support_1)));
  }
}
