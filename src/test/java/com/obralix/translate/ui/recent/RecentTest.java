/*
 * Robolectric tests that drive MainActivity through its Recent and Favorites list screens. Before
 * each test, setup deletes the stored recent translations and favourites returned by one page
 * query each. It then launches the app and posts three TRANSLATE_TEXT events, so Recent starts
 * with three rows. The helpers share the activity field. open taps a button and waits until the
 * list is drawn. row, column and shows then read the bound row views by adapter position. The
 * tests tap row and toolbar actions and check the clipboard, toasts, started intents, dialogs and
 * the rows left after deletes.
 */
package com.obralix.translate.ui.recent;

import static com.obralix.translate.TestSupport.stopApp;
import static com.obralix.translate.TestSupport.startApp;
import static com.obralix.translate.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obralix.translate.R;
import com.obralix.translate.TestSupport;
import com.obralix.translate.data.DataManager;
import com.obralix.translate.data.database.LocalRepository;
import com.obralix.translate.event.Event;
import com.obralix.translate.event.EventType;
import com.obralix.translate.ui.fullscreen.FullScreenActivity;
import com.obralix.translate.ui.main.MainActivity;
import com.obralix.translate.util.CommonUtils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Recent and Favorites opened from MainActivity's buttons, over translations made on Home. */
@RunWith(RobolectricTestRunner.class)
public class RecentTest {
  /**
   * Created by startApp in each test's setup and handed to stopApp in teardown.
   */
  private ActivityController<MainActivity> controller;
  private MainActivity activity;

  /**
   * Runs once, before any test in the class.
   */
  @BeforeClass
  public static void server() throws Exception {
    TestSupport.startServer();
  }

  /** Hides what earlier tests left in Recent and removes their favourites, then starts on Home. */
  @Before
  public void start() throws Exception {
    // Each page query's callback either sets its flag right away for an empty list, or passes the
    // list to the matching delete call, which sets the flag from its own result. A false result
    // leaves the flag unset, so the wait below does not end on it.
    LocalRepository repository = DataManager.getInstance().getLocalDatabase();
    AtomicBoolean hidden = new AtomicBoolean();
    AtomicBoolean removed = new AtomicBoolean();
    repository.getRecentTranslatePage(0, 100, list -> {
      if (list.isEmpty()) hidden.set(true);
      else repository.deleteRecentTranslates(list, hidden::set);
    });
    repository.getFavoritePage(0, 1000, list -> {
      if (list.isEmpty()) removed.set(true);
      else repository.deleteFavorites(list, removed::set);
    });
    waitUntil(() -> hidden.get() && removed.get());
    // The app starts only after both deletes are done, so the three rows added next are the only
    // ones in Recent.
    controller = startApp();
    activity = controller.get();
    // Posted oldest first, so the newest-first list reads good morning, thanks, hello.
    translate("hello", "bonjour");
    translate("thanks", "merci");
    translate("good morning", "bon matin");
  }

  @After
  public void stop() {
    stopApp(controller);
  }

  /**
   * Blocks until Home shows the expected translation, so each translation is done before the next
   * event is posted, which keeps the Recent order fixed.
   */
  private void translate(String text, String translation) throws InterruptedException {
    EventBus.getDefault().post(new Event(EventType.TRANSLATE_TEXT, text));
    waitUntil(() -> text(activity.findViewById(R.id.tv_text_target)).equals(translation));
  }

  private static String text(View view) {
    return ((TextView) view).getText().toString();
  }

  /** A user's tap: past the screens' click debounce, then the main thread runs. */
  private void click(View view) {
    // Moving the clock by 600 ms clears the debounce. The idle() after the click runs what the
    // click posted, without moving the clock again.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    view.performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  private void click(int id) {
    click(activity.findViewById(id));
  }

  /**
   * Matching the child count as well as the adapter count means every row is laid out, so row()
   * can find a view holder for each position.
   */
  private void open(int button, int rows) throws InterruptedException {
    click(button);
    waitUntil(() -> list().isShown() && list().getAdapter().getItemCount() == rows && list().getChildCount() == rows);
  }

  private RecyclerView list() {
    return activity.findViewById(R.id.list_item);
  }

  private View row(int position) {
    // The holder is null for a position that is not laid out, which would throw here. Callers rely
    // on open having waited for every row.
    return list().findViewHolderForAdapterPosition(position).itemView;
  }

  /**
   * Reads the given TextView from each row, in adapter order.
   */
  private List<String> column(int id) {
    List<String> texts = new ArrayList<>();
    for (int i = 0; i < list().getAdapter().getItemCount(); i++) texts.add(text(row(i).findViewById(id)));
    return texts;
  }

  private boolean shows(View image, int drawable) {
    // Views showing the same drawable resource share one constant state, so identity of the
    // constant states tells which icon an ImageView shows.
    return ((ImageView) image).getDrawable().getConstantState() == activity.getDrawable(drawable).getConstantState();
  }

  private AlertDialog dialog() {
    // Takes the dialog most recently created under Robolectric, cast to the AppCompat AlertDialog
    // the delete confirmation uses.
    return (AlertDialog) ShadowDialog.getLatestDialog();
  }

  @Test
  public void listsTranslationsNewestFirstWithRowActionsAndHidesDeletedOnes() throws Exception {
    open(R.id.btn_recent, 3);
    assertEquals("Recent (3 items)", text(activity.findViewById(R.id.toolbar_title)));
    assertEquals(Arrays.asList("good morning", "thanks", "hello"), column(R.id.tv_source_text));
    assertEquals(Arrays.asList("bon matin", "merci", "bonjour"), column(R.id.tv_target_text));

    // Row 1 is the middle row, "thanks"/"merci". It is tapped before its action icons are clicked.
    click(row(1));
    click(row(1).findViewById(R.id.iv_action_copy));
    ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
    assertEquals("merci", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    assertEquals(activity.getString(R.string.message_copy_to_clipboard_success), ShadowToast.getTextOfLatestToast());
    click(row(1).findViewById(R.id.iv_action_share));
    Intent chooser = shadowOf(activity).getNextStartedActivity();
    String shared = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
    // The shared text lays out the source language name, source text, target language name and
    // target text, each on its own line.
    assertEquals("English (United States):\nthanks\nFrench (France):\nmerci", shared);
    click(row(1).findViewById(R.id.iv_action_full));
    Intent full = shadowOf(activity).getNextStartedActivity();
    assertEquals(FullScreenActivity.class.getName(), full.getComponent().getClassName());
    assertEquals("merci", full.getStringExtra("TEXT"));

    // A long press selects row 1. Delete then asks for confirmation, and the positive button
    // removes that row only.
    row(1).performLongClick();
    click(R.id.toolbar_delete_action);
    click(dialog().getButton(DialogInterface.BUTTON_POSITIVE));
    waitUntil(() -> list().getAdapter().getItemCount() == 2);
    assertEquals(activity.getString(R.string.message_delete_success), ShadowToast.getTextOfLatestToast());
    assertEquals(Arrays.asList("good morning", "hello"), column(R.id.tv_source_text));

    // Back removes the screen from the container. Reopening still shows two rows, so the delete
    // reached the repository and not just the adapter.
    click(R.id.toolbar_back);
    assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.container));
    open(R.id.btn_recent, 2);
    assertEquals(Arrays.asList("good morning", "hello"), column(R.id.tv_source_text));

    // The host takes the screen's view down and builds it again (as on a return from the back stack).
    FragmentManager manager = activity.getSupportFragmentManager();
    Fragment recent = manager.findFragmentById(R.id.container);
    // Detaching and attaching again rebuilds the fragment's view. The wait checks that the new
    // RecyclerView gets an adapter and lays out both rows again.
    manager.beginTransaction().detach(recent).commitNow();
    manager.beginTransaction().attach(recent).commitNow();
    waitUntil(() -> list().getAdapter() != null && list().getChildCount() == 2);
  }

  @Test
  public void favouriteFromRecentShowsInFavoritesAndRemovingItThereClearsTheStar() throws Exception {
    open(R.id.btn_recent, 3);
    click(row(1));
    // Before the tap, the star shows the plain blue icon. After the tap, the wait is for the
    // active icon, since saving the favourite finishes later.
    assertTrue(shows(row(1).findViewById(R.id.iv_action_favorite), R.drawable.ic_favourite_blue));
    click(row(1).findViewById(R.id.iv_action_favorite));
    waitUntil(() -> shows(row(1).findViewById(R.id.iv_action_favorite), R.drawable.ic_option_fav_actived));
    click(R.id.toolbar_back);

    open(R.id.btn_favorite, 1);
    // With one row, the title uses the singular "item".
    assertEquals("Favorites (1 item)", text(activity.findViewById(R.id.toolbar_title)));
    assertEquals(Arrays.asList("thanks"), column(R.id.tv_source_text));
    assertEquals(Arrays.asList("merci"), column(R.id.tv_target_text));
    // The flags come from the same CommonUtils lookup the screen uses, for the en-US source and
    // fr-FR target of the setup translations.
    assertTrue(shows(row(0).findViewById(R.id.iv_source_flag), CommonUtils.getFlagResId(activity, "en-US")));
    assertTrue(shows(row(0).findViewById(R.id.iv_target_flag), CommonUtils.getFlagResId(activity, "fr-FR")));
    click(row(0));
    click(row(0).findViewById(R.id.iv_action_copy));
    ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
    assertEquals("merci", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    click(row(0).findViewById(R.id.iv_action_share));
    Intent chooser = shadowOf(activity).getNextStartedActivity();
    String shared = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
    assertEquals("English (United States):\nthanks\nFrench (France):\nmerci", shared);
    click(row(0).findViewById(R.id.iv_action_full));
    assertEquals("merci", shadowOf(activity).getNextStartedActivity().getStringExtra("TEXT"));
    // In Favorites, tapping the star removes the favourite. With no rows left, the empty view and
    // its no-item message show.
    click(row(0).findViewById(R.id.iv_action_favorite));
    waitUntil(() -> activity.findViewById(R.id.ll_empty_view).isShown());
    assertEquals(activity.getString(R.string.message_no_item), text(activity.findViewById(R.id.list_empty)));
    click(R.id.toolbar_back);

    open(R.id.btn_recent, 3);
    click(row(1));
    // Back in Recent, the same row shows the plain icon again, so removing the favourite elsewhere
    // also cleared it here.
    assertTrue(shows(row(1).findViewById(R.id.iv_action_favorite), R.drawable.ic_favourite_blue));
  }

  @Test
  public void selectionCountsRowsAndDeleteAsksFirst() throws Exception {
    open(R.id.btn_recent, 3);
    // Long press is not wrapped in the click helper, so the looper is idled by hand before the
    // selection title is read.
    row(0).performLongClick();
    shadowOf(Looper.getMainLooper()).idle();
    TextView title = activity.findViewById(R.id.toolbar_title_action);
    assertEquals("Delete (1 of 3)", text(title));
    // Later long presses add to the selection: rows 0 and 2 make two of three.
    row(2).performLongClick();
    assertEquals("Delete (2 of 3)", text(title));
    // A tap on a selected row in selection mode deselects it.
    click(row(0));
    assertEquals("Delete (1 of 3)", text(title));
    // Select-all selects every row and swaps its own icon to the deselect-all one.
    click(R.id.toolbar_toggle_select_action);
    assertEquals("Delete (3 of 3)", text(title));
    assertTrue(shows(activity.findViewById(R.id.toolbar_toggle_select_action), R.drawable.ic_deselect_all_white));

    // Cancelling the confirmation dialog leaves all three rows.
    click(R.id.toolbar_delete_action);
    assertEquals(activity.getString(R.string.alert_delete_items), text(dialog().findViewById(android.R.id.message)));
    click(dialog().getButton(DialogInterface.BUTTON_NEGATIVE));
    assertEquals(3, list().getAdapter().getItemCount());

    // Pressed again, the toggle deselects every row. Delete with nothing selected shows a toast
    // instead of a dialog.
    click(R.id.toolbar_toggle_select_action);
    assertEquals("Delete (0 of 3)", text(title));
    click(R.id.toolbar_delete_action);
    assertEquals(activity.getString(R.string.alert_please_select_item_to_delete), ShadowToast.getTextOfLatestToast());

    // Back leaves selection mode first and keeps the screen open.
    activity.onBackPressed();
    // The normal toolbar is visible again, so back only left selection mode.
    assertTrue(activity.findViewById(R.id.rl_toolbar_normal).isShown());
    // The toolbar delete button enters selection mode again. Select-all and confirm then empty the
    // list.
    click(R.id.toolbar_delete);
    click(R.id.toolbar_toggle_select_action);
    click(R.id.toolbar_delete_action);
    click(dialog().getButton(DialogInterface.BUTTON_POSITIVE));
    waitUntil(() -> activity.findViewById(R.id.ll_empty_view).isShown());
    // With no rows, the toolbar delete button shows a toast instead of entering selection mode.
    click(R.id.toolbar_delete);
    assertEquals(activity.getString(R.string.message_no_item_to_action), ShadowToast.getTextOfLatestToast());
  }
}
