/*
 * Robolectric tests of the website screen: each test builds MainActivity with French as the
 * website target, opens the screen from Home, and plays the WebView's host by hand through its
 * shadow, pushing history entries, running page-load callbacks, reading the last evaluated script
 * and calling the "_translator" interface the screen registers. The helpers build on each other:
 * go() loads whatever the address bar is given, translatePage() loads a page and answers its
 * element scan, and suggest() waits for suggestion rows. The translation server is shared by the
 * class; the suggestion test stops it and restarts it before leaving.
 */
package com.obralix.translate.ui.website;

import static com.obralix.translate.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obralix.translate.R;
import com.obralix.translate.TestSupport;
import com.obralix.translate.data.DataManager;
import com.obralix.translate.data.models.WebHistory;
import com.obralix.translate.ui.main.MainActivity;
import com.obralix.translate.ui.views.SearchView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import server.TranslationServer;

/** The website screen opened from Home; the WebView's host (page loads, scripts) is played by hand. */
@RunWith(RobolectricTestRunner.class)
public class WebsiteTest {
  /**
   * Prefix of the address loaded for typed words: "hello world" loads it followed by hello+world.
   */
  private static final String SEARCH = "https://www.bing.com/search?q=";

  private ActivityController<MainActivity> controller;
  private MainActivity activity;
  private WebView web;
  private ShadowWebView host;
  private SearchView address;

  @BeforeClass
  public static void server() throws Exception {
    TestSupport.startServer();
  }

  @Before
  public void openWebsite() {
    // Stored preferences set before the activity is built; the fr-FR target is why the tests
    // expect French text back.
    DataManager.getInstance().getPreferences().setFirstTimeUse(false);
    DataManager.getInstance().getPreferences().setWebsiteTargetLanguage("fr-FR");
    controller = Robolectric.buildActivity(MainActivity.class).setup();
    activity = controller.get();
    click(activity.findViewById(R.id.btn_website));
    web = activity.findViewById(R.id.webview);
    host = shadowOf(web);
    address = activity.findViewById(R.id.toolbar_address);
  }

  @After
  public void close() {
    controller.pause().stop().destroy();
  }

  private void click(View view) {
    ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
    view.performClick();
    ShadowLooper.idleMainLooper();
  }

  /** Types into the address bar, presses Go; the host keeps the page in its history. */
  private void go(String text) {
    address.requestFocus();
    address.setText(text);
    address.onEditorAction(EditorInfo.IME_ACTION_GO);
    // The shadow's back history holds only the entries pushed here; canGoBack and back in the last
    // test depend on them.
    host.pushEntryToHistory(web.getUrl());
  }

  /** Waits while time passes on the main thread (delayed posts, layout). */
  private static void settle(BooleanSupplier condition) throws Exception {
    waitUntil(() -> {
      // Each poll first advances the main looper by 100 ms, so work delayed on the main thread
      // falls due while waiting.
      ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
      return condition.getAsBoolean();
    });
  }

  /** Loads a page titled in English (under Robolectric a title is its address), waits for the element scan, reports one element. */
  private String translatePage(String contentsJson) throws Exception {
    // From now on the shadow runs the WebViewClient's page callbacks on each load, so loading
    // "hello world" reaches the screen's page-finished step and its element scan.
    host.performSuccessfulPageLoadClientCallbacks();
    go("hello world");
    settle(() -> host.getLastEvaluatedJavascript() != null);
    // The scan script reports back through _translator.onDetectElement, which the test then calls
    // itself with one element, p1.
    assertTrue(host.getLastEvaluatedJavascript().contains("_translator.onDetectElement"));
    ((ElementDetectorJavascriptInterface) host.getJavascriptInterface("_translator"))
        .onDetectElement("[{\"id\":\"p1\",\"contents\":" + contentsJson + "}]");
    // A script naming p1 is the one that writes the translation into the page; it is returned for
    // the caller's checks.
    waitUntil(() -> host.getLastEvaluatedJavascript().contains("getElementById(\"p1\")"));
    return host.getLastEvaluatedJavascript();
  }

  private View popupItem(int id) {
    click(activity.findViewById(R.id.toolbar_more));
    PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
    assertTrue(popup.isShowing());
    return popup.getContentView().findViewById(id);
  }

  /** Types into the focused address bar and waits for suggestions with (or without) server rows. */
  private List<WebHistory> suggest(String text, boolean fromServer) throws Exception {
    address.requestFocus();
    address.setText(text);
    ListAdapter adapter = address.getAdapter();
    List<WebHistory> rows = new ArrayList<>();
    waitUntil(() -> {
      rows.clear();
      for (int i = 0; i < adapter.getCount(); i++) rows.add((WebHistory) adapter.getItem(i));
      // Type 0 marks a history row, any other type a server row. Since != binds before ==, this
      // reads (type != 0) == fromServer: with true it waits until the last row is a server row,
      // with false until it is a history row.
      return !rows.isEmpty() && rows.get(rows.size() - 1).getType() != 0 == fromServer;
    });
    return rows;
  }

  private static WebHistory visited(List<WebHistory> rows) {
    for (WebHistory row : rows) {
      // Picks the history row of the page visited in the suggestion test, failing with the row
      // count when it is missing.
      if (row.getType() == 0 && "http://help.example.com/".equals(row.getUrl())) return row;
    }
    throw new AssertionError("no history row in " + rows.size());
  }

  @Test
  public void addressBarLoadsAnAddressOrSearchesTheWords() {
    // A bare host loads over http with a trailing slash, words become a search, and an uppercase
    // scheme is lowercased while host and path keep their case; Enter does the same as Go.
    go("example.com");
    assertEquals("http://example.com/", web.getUrl());
    go("hello world");
    assertEquals(SEARCH + "hello+world", web.getUrl());
    go("HTTPS://Example.com/Path");
    assertEquals("https://Example.com/Path", web.getUrl());
    address.requestFocus();
    address.setText("example.org");
    address.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    assertEquals("http://example.org/", web.getUrl());
  }

  @Test
  public void reportedElementsComeBackTranslatedInTheEvaluatedScript() throws Exception {
    // Both strings of one element come back translated, in order, in the script's
    // translatedContents array, and the loop progress is hidden afterwards.
    String written = translatePage("[\"good morning\",\"my world\"]");
    assertTrue(written, written.contains("translatedContents = [\"bon matin\",\"mon monde\"]"));
    assertEquals(View.GONE, activity.findViewById(R.id.toolbar_progressbar_loop).getVisibility());
  }

  @Test
  public void anElementThatCannotBeTranslatedOfflineEndsTheProgress() throws Exception {
    host.performSuccessfulPageLoadClientCallbacks();
    go("hello world");
    settle(() -> host.getLastEvaluatedJavascript() != null);
    // The network is dropped after the scan ran but before the element is reported, so its
    // translation must be tried offline; one idle is then enough for the progress to end.
    shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    ((ElementDetectorJavascriptInterface) host.getJavascriptInterface("_translator"))
        .onDetectElement("[{\"id\":\"p1\",\"contents\":[\"good morning\"]}]");
    ShadowLooper.idleMainLooper();
    assertEquals(View.GONE, activity.findViewById(R.id.toolbar_progressbar_loop).getVisibility());
  }

  @Test
  public void anotherTargetLanguageReloadsThePageAndTranslatesItAgain() throws Exception {
    translatePage("[\"good night\"]");
    int reloads = host.getReloadInvocations();
    click(activity.findViewById(R.id.iv_target));
    ((TextView) activity.findViewById(R.id.et_search_language)).setText("German");
    settle(() -> ((TextView) activity.findViewById(R.id.tv_country_name)).getText().toString().startsWith("German"));
    View row = activity.findViewById(R.id.tv_country_name);
    while (!row.hasOnClickListeners()) row = (View) row.getParent();
    click(row);
    // Choosing German both stores de-DE as the website target and reloads the page.
    assertEquals("de-DE", DataManager.getInstance().getPreferences().getWebsiteTargetLanguage());
    assertTrue(host.getReloadInvocations() > reloads);
    // the reloaded page reports the same element again: it is translated into the new language
    ((ElementDetectorJavascriptInterface) host.getJavascriptInterface("_translator"))
        .onDetectElement("[{\"id\":\"p1\",\"contents\":[\"good night\"]}]");
    waitUntil(() -> host.getLastEvaluatedJavascript().contains("[\"gut Nacht\"]"));
  }

  @Test
  public void suggestionsMergeHistoryAndServerAndOpenTheChosenOne() throws Exception {
    go("help.example.com");
    // The title arrives through the WebChromeClient, so the history row carries it.
    host.getWebChromeClient().onReceivedTitle(web, "Help page");
    List<WebHistory> rows = suggest("hel", true);
    assertEquals("hello", rows.get(rows.size() - 1).getText());
    assertEquals("Help page", visited(rows).getTitle());
    // without the server the history is still suggested
    TranslationServer.stop();
    try {
      assertEquals("Help page", visited(suggest("hel", false)).getTitle());
    } finally {
      TestSupport.startServer();
    }
    rows = suggest("hel", true);
    // The position is the row's index in the adapter: the last, server row loads a search for its
    // text, and the history row loads its address.
    address.getOnItemClickListener().onItemClick(null, null, rows.size() - 1, 0);
    assertEquals(SEARCH + "hello", web.getUrl());
    address.getOnItemClickListener().onItemClick(null, null, rows.indexOf(visited(rows)), 0);
    assertEquals("http://help.example.com/", web.getUrl());
  }

  /** Typing on before the first search answers: that late answer does not replace the newer rows. */
  @Test
  public void anEarlierSearchAnsweringLastIsDropped() throws Exception {
    List<Runnable> searches = new CopyOnWriteArrayList<>();
    // The IO scheduler only queues work, so the test decides when each search runs; each change of
    // text queues one search.
    RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.from(searches::add));
    try {
      address.requestFocus();
      address.setText("he");
      waitUntil(() -> searches.size() == 1);
      address.setText("goo");
      waitUntil(() -> searches.size() == 2);
      // The newer search for "goo" answers first and the older one for "he" last.
      searches.get(1).run();
      searches.get(0).run();
    } finally {
      // Reset in finally so other tests get the real schedulers even when a wait times out.
      RxJavaPlugins.reset();
    }
    ShadowLooper.idleMainLooper();
    ListAdapter rows = address.getAdapter();
    assertTrue(rows.getCount() > 0);
    // Any row left from the late "he" answer would fail here.
    for (int i = 0; i < rows.getCount(); i++) assertTrue(((WebHistory) rows.getItem(i)).getText().startsWith("goo"));
  }

  @Test
  public void moreMenuCopiesSharesAndOpensTheLink() {
    go("example.com");
    click(popupItem(R.id.ll_action_copy_link));
    ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
    assertEquals("http://example.com/", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    click(popupItem(R.id.ll_action_share));
    Intent chooser = shadowOf(activity).getNextStartedActivity();
    Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, share.getAction());
    assertEquals("http://example.com/", share.getStringExtra(Intent.EXTRA_TEXT));
    click(popupItem(R.id.ll_action_open_in_browser));
    Intent open = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, open.getAction());
    assertEquals("http://example.com/", open.getDataString());
  }

  @Test
  public void backGoesBackInThePageBeforeClosingTheScreen() {
    // Two pages are in the history: the first back returns to the earlier one, and the second,
    // with no history left, closes the screen and empties the container.
    go("example.com");
    go("hello world");
    activity.onBackPressed();
    assertEquals("http://example.com/", web.getUrl());
    assertFalse(web.canGoBack());
    activity.onBackPressed();
    ShadowLooper.idleMainLooper();
    assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.container));
  }
}
