/*
 * Drives the verb-conjugation card on Home and the full conjugation screen inside a Robolectric
 * MainActivity, with the local server answering. Each test posts a TRANSLATE_TEXT event as the
 * text input would, waits for the card, then reads views, pages and rows or clicks through them.
 * Asynchronous answers are reached by idling the main looper or advancing the shadow clock. The
 * ConfigManager singleton's verb counter decides whether a lookup runs at all.
 */
package com.obralix.translate.ui.conjugate;

import static com.obralix.translate.TestSupport.stopApp;
import static com.obralix.translate.TestSupport.startApp;
import static com.obralix.translate.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.tabs.TabLayout;
import com.obralix.translate.R;
import com.obralix.translate.TestSupport;
import com.obralix.translate.data.config.ConfigData;
import com.obralix.translate.data.config.ConfigManager;
import com.obralix.translate.event.Event;
import com.obralix.translate.event.EventType;
import com.obralix.translate.ui.conjugate.verbconjugation.VerbConjugationFragment;
import com.obralix.translate.ui.main.MainActivity;

import java.time.Duration;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowTextToSpeech;

/** The conjugation card on Home (English source), the conjugation screen it opens, the verb quota. */
@RunWith(RobolectricTestRunner.class)
public class ConjugationTest {
  private final ConfigManager config = ConfigManager.getInstance();
  private ActivityController<MainActivity> controller;
  private MainActivity activity;

  @BeforeClass
  public static void server() throws Exception {
    TestSupport.startServer();
  }

  @Before
  public void startOnHome() {
    // The speak buttons need an English voice; without it the speech check at the end of the
    // screen test has no English available.
    ShadowTextToSpeech.addLanguageAvailability(Locale.ENGLISH);
    controller = startApp();
    activity = controller.get();
  }

  @After
  public void closeWithFreshCounters() {
    stopApp(controller);
  }

  /** Types the text as the text input hands it to Home, and waits for the card. */
  private RecyclerView typeAndWaitForCard(String text) throws InterruptedException {
    // Posting the event stands in for the input screen handing text to Home; the card becomes
    // visible once a verb is found and conjugated.
    EventBus.getDefault().post(new Event(EventType.TRANSLATE_TEXT, text));
    waitUntil(() -> activity.findViewById(R.id.cv_conjugation).isShown());
    return activity.findViewById(R.id.rv_verb_conjugation);
  }

  private static String text(View parent, int id) {
    return ((TextView) parent.findViewById(id)).getText().toString();
  }

  /** Row i of a tense page: the form next to its person. */
  private static View row(View page, int i) {
    // getChildAt only sees rows the RecyclerView has laid out, so i must fall within the visible
    // rows.
    return ((RecyclerView) page.findViewById(R.id.rv_conjugate)).getChildAt(i);
  }

  private static View page(ViewPager pager, int position) {
    // instantiateItem returns the adapter's fragment for that position, and its root view holds
    // the page.
    return ((Fragment) pager.getAdapter().instantiateItem(pager, position)).getView();
  }

  @Test
  public void theCardShowsThePresentOfAnEnglishVerb() throws Exception {
    View verb = typeAndWaitForCard("I went home").getChildAt(0);

    // The heading shows the form as typed, then its infinitive; the person rows show present forms
    // of the infinitive.
    assertEquals("went > go", text(verb, R.id.tv_verb));
    assertEquals("go", text(verb, R.id.tv_verb_single_i));
    assertEquals("goes", text(verb, R.id.tv_verb_single_he_she_it));
    assertEquals("go", text(verb, R.id.tv_verb_plural_they));
  }

  /** Home asks for "went", then for "eat" (cached, so it answers first): the late "went" answer is not shown. */
  @Test
  public void aLateAnswerForTheEarlierTextIsDropped() throws Exception {
    typeAndWaitForCard("I eat");
    // The card fragment is found from its container view so its methods can be called directly.
    VerbConjugationFragment card = FragmentManager.findFragment(activity.findViewById(R.id.fragment_verb_conjugation));
    card.setVerb("I went home");
    // The "went" request goes to the server, while "eat" is already cached from the first call and
    // answers at once.
    card.searchVerb("I went home");
    card.setVerb("I eat");
    card.searchVerb("I eat");
    waitUntil(() -> activity.findViewById(R.id.cv_conjugation).isShown());
    // 40 rounds of 25 ms give the late "went" answer about a second of real time to arrive, and
    // each idle delivers whatever was posted to the main thread.
    for (int i = 0; i < 40; i++) {
      Thread.sleep(25);
      shadowOf(Looper.getMainLooper()).idle();
    }

    // The card still shows "eat", so the older answer did not replace the newer one.
    assertEquals("eat", text(((RecyclerView) activity.findViewById(R.id.rv_verb_conjugation)).getChildAt(0), R.id.tv_verb));
  }

  @Test
  public void theScreenPagesShowTheFormsOfTheChosenTense() throws Exception {
    View verb = typeAndWaitForCard("I went home").getChildAt(0);
    // Moves the clock on by a second so the tap is not swallowed by the screens' click debounce.
    ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
    verb.performClick();
    waitUntil(() -> activity.findViewById(R.id.pager) != null);
    ViewPager pager = activity.findViewById(R.id.pager);
    ViewPager timeline = activity.findViewById(R.id.pager_timeline);

    assertEquals("Present", pager.getAdapter().getPageTitle(pager.getCurrentItem()));
    // The pager opens on Present; its page at position 3 heads with "go", and row 2, the he/she/it
    // row, reads "goes".
    assertEquals("go", text(page(pager, 3), R.id.tv_verb));
    assertEquals("goes", text(row(page(pager, 3), 2), R.id.tv_verb));

    pager.setCurrentItem(1);
    // Up to 50 frames of 20 ms, about one second of looper time; computeScroll advances the page
    // scroll until the timeline pager has followed to item 1.
    for (int frame = 0; frame < 50 && timeline.getCurrentItem() != 1; frame++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
      pager.computeScroll();
    }
    assertEquals(1, timeline.getCurrentItem());
    assertEquals("Past", pager.getAdapter().getPageTitle(1));
    View past = page(pager, 1);
    assertEquals("went", text(row(past, 0), R.id.tv_verb));

    ((TabLayout) past.findViewById(R.id.tab_layout)).getTabAt(1).select();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("was going", text(row(past, 0), R.id.tv_verb));
    assertEquals("he/she/it", text(row(past, 2), R.id.tv_name));

    // Speaking the he/she/it row produces three sentences, one for each pronoun.
    row(past, 2).findViewById(R.id.iv_speak).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(Arrays.asList("he was going", "she was going", "it was going"),
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getSpokenTextList());
  }

  @Test
  public void theVerbQuotaStopsALookup() throws Exception {
    AtomicInteger state = new AtomicInteger(-2);
    config.checkVerbLimit(state::set);
    waitUntil(() -> state.get() != -2);
    ConfigData data = config.loadConfigData();
    data.setVerbCount(config.getVerbLimit());
    config.saveConfigData(data);

    // With the verb counter at the limit, this lookup must be refused.
    EventBus.getDefault().post(new Event(EventType.TRANSLATE_TEXT, "went"));
    waitUntil(() -> ShadowDialog.getLatestDialog() != null);

    assertEquals(activity.getString(R.string.msg_out_of_verb_conjugates),
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
    // The refusal keeps the card hidden and leaves the counter at the limit without counting this
    // lookup.
    assertFalse(activity.findViewById(R.id.cv_conjugation).isShown());
    assertEquals(config.getVerbLimit(), config.loadConfigData().getVerbCount());
  }
}
