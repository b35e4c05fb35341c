/*
 * Drives Home, the first page of MainActivity, through its real fragment and presenter against the
 * local translation server. Text enters through the input screen, through TRANSLATE_TEXT events,
 * through the clipboard or by setting the source field, and each test waits until the target field
 * shows the expected translation. Taps go through click(), which advances the main looper past the
 * click debounce, clicks and runs the queued work. Results are also read back from the DataManager
 * preferences and local database and from Robolectric's shadows for dialogs, toasts, clipboard,
 * started activities and text-to-speech.
 */
package com.obralix.translate.ui.home;

import static com.obralix.translate.TestSupport.stopApp;
import static com.obralix.translate.TestSupport.startApp;
import static com.obralix.translate.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.obralix.translate.R;
import com.obralix.translate.TestSupport;
import com.obralix.translate.data.DataManager;
import com.obralix.translate.data.database.LocalRepository;
import com.obralix.translate.data.models.Favorite;
import com.obralix.translate.data.preferences.PreferenceStore;
import com.obralix.translate.event.Event;
import com.obralix.translate.event.EventType;
import com.obralix.translate.ui.fullscreen.FullScreenActivity;
import com.obralix.translate.ui.inputtext.InputTextFragment;
import com.obralix.translate.ui.main.MainActivity;
import com.obralix.translate.ui.views.AutoResizeTextView;

import java.time.Duration;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

/** Home (page 0 of MainActivity) with its real fragment and presenter against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
  private PreferenceStore preferences;
  private ActivityController<MainActivity> controller;
  private MainActivity activity;

  @BeforeClass
  public static void server() throws Exception {
    TestSupport.startServer();
  }

  @Before
  public void start() {
    // The preferences come from the DataManager singleton, so changes made here reach the running
    // activity.
    preferences = DataManager.getInstance().getPreferences();
    controller = startApp();
    activity = controller.get();
  }

  @After
  public void stop() {
    stopApp(controller);
  }

  private String text(int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  /** A user's tap: past the screens' click debounce, then the main thread runs. */
  private void click(int id) {
    // 600 ms of looper time before the tap clears the debounce left by an earlier click; the idle
    // afterwards runs the work the click posted.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    activity.findViewById(id).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  private void showsTranslation(String translation) throws InterruptedException {
    // Polls until the target field shows exactly this text; an empty or different translation
    // keeps it waiting.
    waitUntil(() -> text(R.id.tv_text_target).equals(translation));
  }

  private List<Favorite> favourites() throws InterruptedException {
    AtomicReference<List<Favorite>> page = new AtomicReference<>();
    // Reads the first page of up to 100 favourites and waits for the callback to fill it.
    DataManager.getInstance().getLocalDatabase().getFavoritePage(0, 100, page::set);
    waitUntil(() -> page.get() != null);
    return page.get();
  }

  private Favorite favourite(String sourceText) throws InterruptedException {
    for (Favorite favorite : favourites()) {
      // Returns the first favourite with this source text, or null when none matches.
      if (sourceText.equals(favorite.getSourceText())) return favorite;
    }
    return null;
  }

  private boolean refusalShown() {
    Dialog dialog = ShadowDialog.getLatestDialog();
    // True only for a showing MaterialDialog whose message is the "no character" refusal; any
    // other latest dialog counts as not shown.
    return dialog instanceof MaterialDialog && dialog.isShowing()
        && activity.getString(R.string.msg_alert_input_text_do_not_have_character)
            .contentEquals(((MaterialDialog) dialog).getContentView().getText());
  }

  @Test
  public void typedTextsAreTranslated() throws Exception {
    click(R.id.tv_text_source);
    // Tapping the source field opens the input screen in the activity's container.
    assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof InputTextFragment);
    ((TextView) activity.findViewById(R.id.et_input_text)).setText("hello world");
    // Back closes the input screen and hands its text to Home, which translates it.
    activity.onBackPressed();
    showsTranslation("bonjour monde");
    assertEquals("hello world", text(R.id.tv_text_source));
    assertEquals(View.VISIBLE, activity.findViewById(R.id.options_translated_view).getVisibility());

    EventBus.getDefault().post(new Event(EventType.TRANSLATE_TEXT, "good morning"));
    showsTranslation("bon matin");
  }

  @Test
  public void autoSourceIsDetectedFirstThenSpokenAndCannotBeSwapped() throws Exception {
    ShadowTextToSpeech.addLanguageAvailability(Locale.GERMANY);
    preferences.setSourceLanguage("auto");
    // The event makes Home re-read the source language from preferences.
    EventBus.getDefault().post(EventType.CHANGED_LANGUAGE_SOURCE);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(activity.getString(R.string.txt_auto_detect), text(R.id.tv_language_source));

    EventBus.getDefault().post(new Event(EventType.TRANSLATE_TEXT, "danke und gut"));
    showsTranslation("merci et bon");
    // The listen button follows the detected language (German), not "auto", and speaks in it.
    assertTrue(activity.findViewById(R.id.iv_paste).isEnabled());
    click(R.id.iv_paste);
    TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
    assertEquals("danke und gut", shadowOf(tts).getLastSpokenText());
    // The engine's language is German, the detected language, and not "auto".
    assertEquals("de", shadowOf(tts).getCurrentLanguage().getLanguage());

    click(R.id.iv_switch_languages);
    // With "auto" as the source, swapping is refused with a toast, and the preference and source
    // text stay as they were.
    assertEquals(activity.getString(R.string.msg_warning_switch_language), ShadowToast.getTextOfLatestToast());
    assertEquals("auto", preferences.getSourceLanguage());
    assertEquals("danke und gut", text(R.id.tv_text_source));
  }

  @Test
  public void theEngineStartedForTheSpeakButtonsSpeaksEachLanguageInItsOwnVoice() throws Exception {
    ShadowTextToSpeech.addLanguageAvailability(Locale.ENGLISH);
    ShadowTextToSpeech.addLanguageAvailability(new Locale("es"));
    // Voices use Android's QUALITY_HIGH (400) and LATENCY_LOW (200); a Catalan voice for Spain
    // sits next to the Spanish one so the test can tell which one is picked.
    ShadowTextToSpeech.addVoice(new Voice("ca-es-x-caf#female_1", new Locale("ca", "ES"), 400, 200, false, Collections.emptySet()));
    ShadowTextToSpeech.addVoice(new Voice("es-es-x-eef#male_1", new Locale("es", "ES"), 400, 200, false, Collections.emptySet()));
    ShadowTextToSpeech.addVoice(new Voice("en-us-x-iob#female_1", Locale.US, 400, 200, false, Collections.emptySet()));
    preferences.setTargetLanguage("es-ES");
    EventBus.getDefault().post(new Event(EventType.TRANSLATE_TEXT, "hello"));
    showsTranslation("hola");
    // the speak buttons' language check started the engine, which now reports ready
    TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
    // Fires the engine's init listener by hand with SUCCESS, as Robolectric does not report
    // readiness on its own.
    shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);

    click(R.id.iv_speak_target);
    // The Spanish target is spoken with the es-ES voice, not the Catalan one.
    assertEquals("es-es-x-eef#male_1", shadowOf(tts).getCurrentVoice().getName());
    click(R.id.iv_paste);
    assertEquals("hello", shadowOf(tts).getLastSpokenText());
    // Speaking the English source then switches the same engine to the en-US voice.
    assertEquals("en-us-x-iob#female_1", shadowOf(tts).getCurrentVoice().getName());
  }

  @Test
  public void fullScreenTextTakesTextBeforeLayoutAndNoText() {
    AutoResizeTextView view = LayoutInflater.from(activity).inflate(R.layout.activity_full_screen, null)
        .findViewById(R.id.autofit_text_view);
    // The view is given padding and text before any layout pass, then null, which must read back
    // as empty text.
    view.setPadding(16, 16, 16, 16);
    view.setText("bon jour");
    view.setText(null);
    assertEquals("", view.getText().toString());
  }

  @Test
  public void swapTurnsTheTranslationIntoTheSource() throws Exception {
    EventBus.getDefault().post(new Event(EventType.TRANSLATE_TEXT, "my cat"));
    showsTranslation("mon chat");
    // Kept so the swap can be checked against the target label.
    String english = text(R.id.tv_language_source);

    click(R.id.iv_switch_languages);
    // The swap exchanges the two preferences and labels, moves the translation into the source
    // field and translates it back the other way.
    assertEquals("fr-FR", preferences.getSourceLanguage());
    assertEquals("en-US", preferences.getTargetLanguage());
    assertEquals(english, text(R.id.tv_language_target));
    assertEquals("mon chat", text(R.id.tv_text_source));
    showsTranslation("my cat");
  }

  @Test
  public void favouriteOnAndOffIsStored() throws Exception {
    EventBus.getDefault().post(new Event(EventType.TRANSLATE_TEXT, "my friend"));
    showsTranslation("mon ami");
    LocalRepository repository = DataManager.getInstance().getLocalDatabase();

    click(R.id.iv_favourite);
    Favorite favorite = favourite("my friend");
    assertEquals("mon ami", favorite.getTranslatedText());
    // getTranslateById answers at once, so the stored row's favourite flag is read directly.
    assertTrue(repository.getTranslateById(favorite.getTranslationId()).isFavorite());

    click(R.id.iv_favourite);
    assertFalse(repository.getTranslateById(favorite.getTranslationId()).isFavorite());
    // The favourite list updates on its own thread, so it is polled up to 100 times, 20 ms apart,
    // about two seconds.
    for (int i = 0; i < 100 && favourite("my friend") != null; i++) Thread.sleep(20);
    assertNull(favourite("my friend"));
  }

  @Test
  public void copyShareFullScreenAndClearUseTheTranslation() throws Exception {
    EventBus.getDefault().post(new Event(EventType.TRANSLATE_TEXT, "good day"));
    showsTranslation("bon jour");

    click(R.id.iv_copy);
    ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
    assertEquals("bon jour", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

    click(R.id.iv_share);
    Intent chooser = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    // The chooser wraps the share intent in EXTRA_INTENT, and its text must carry both the source
    // and the translation.
    String shared = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
    assertTrue(shared, shared.contains("good day") && shared.contains("bon jour"));

    click(R.id.iv_full_screen);
    Intent fullScreen = shadowOf(activity).getNextStartedActivity();
    assertEquals(FullScreenActivity.class.getName(), fullScreen.getComponent().getClassName());
    assertEquals("bon jour", fullScreen.getStringExtra("TEXT"));
    ActivityController<FullScreenActivity> full = Robolectric.buildActivity(FullScreenActivity.class, fullScreen).setup();
    FullScreenActivity screen = full.get();
    assertEquals("bon jour", ((TextView) screen.findViewById(R.id.autofit_text_view)).getText().toString());
    // Closed at once: the screen's delayed text-size check comes after it is gone.
    screen.findViewById(R.id.ll_full_screen).performClick();
    assertTrue(screen.isFinishing());
    // Runs the screen through its full lifecycle before the delayed work is due.
    full.pause().stop().destroy();
    // Gives the delayed text-size check its time to run against the finished screen.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

    // Clearing empties both texts and hides the row of options for the translation.
    click(R.id.iv_clear);
    assertEquals("", text(R.id.tv_text_source));
    assertEquals("", text(R.id.tv_text_target));
    assertEquals(View.GONE, activity.findViewById(R.id.options_translated_view).getVisibility());
  }

  @Test
  public void pasteTranslatesTheClipboardAndBlankTextIsRefused() throws Exception {
    ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
    // A clipboard holding only spaces counts as empty: Home shows a toast and leaves the source
    // field unchanged.
    clipboard.setPrimaryClip(ClipData.newPlainText("test", "  "));
    click(R.id.iv_paste);
    assertEquals(activity.getString(R.string.error_clipboard_empty), ShadowToast.getTextOfLatestToast());
    assertEquals("", text(R.id.tv_text_source));

    // The input screen's blank text arrives trimmed, so Home ignores it.
    EventBus.getDefault().post(new Event(EventType.TRANSLATE_TEXT, "   "));
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("", text(R.id.tv_text_source));
    assertFalse(refusalShown());

    // Whitespace reaching the source field is refused with a message, and nothing is translated.
    ((TextView) activity.findViewById(R.id.tv_text_source)).setText("   ");
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(refusalShown());
    assertEquals(View.GONE, activity.findViewById(R.id.tv_text_translating).getVisibility());
    assertEquals("", text(R.id.tv_text_target));
    ShadowDialog.getLatestDialog().dismiss();

    clipboard.setPrimaryClip(ClipData.newPlainText("test", "thanks"));
    ((TextView) activity.findViewById(R.id.tv_text_source)).setText("");
    click(R.id.iv_paste);
    showsTranslation("merci");
  }
}
