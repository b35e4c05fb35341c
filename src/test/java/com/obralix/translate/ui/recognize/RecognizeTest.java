/*
 * Robolectric tests, with native graphics, of the camera screen opened from Home. Each test writes
 * a PNG into the cache directory, names it in a CameraView system property, and opens the camera.
 * Setup grants the camera and storage permissions and clears the first-time recognize flag;
 * teardown stops the app and removes the property. until runs the main looper with its clock
 * moving. view finds the topmost shown view by id. linesOnTheCrop reads the translated result back
 * by running the on-device text recognizer over a rendering of the crop view. The tests cover text
 * capture from the camera and from the gallery, object labels, the detection quota and an auto
 * source language.
 */
package com.obralix.translate.ui.recognize;

import static com.obralix.translate.TestSupport.stopApp;
import static com.obralix.translate.TestSupport.startApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.cameraview.CameraView;
import com.google.android.gms.tasks.Task;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.ml.vision.FirebaseVision;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;
import com.google.firebase.ml.vision.text.FirebaseVisionText;
import com.obralix.translate.R;
import com.obralix.translate.TestSupport;
import com.obralix.translate.data.DataManager;
import com.obralix.translate.data.config.ConfigData;
import com.obralix.translate.data.config.ConfigManager;
import com.obralix.translate.data.models.Favorite;
import com.obralix.translate.data.preferences.PreferenceStore;
import com.obralix.translate.ui.fullscreen.FullScreenActivity;
import com.obralix.translate.ui.languages.ListLanguagesFragment;
import com.obralix.translate.ui.main.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The camera screen opened from Home, with the camera stand-in pointed at pictures made here. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RecognizeTest {
  /**
   * Taken from the DataManager singleton. Tests set the source language and the first-time flag
   * through it before the camera screen opens.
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
    // Granted before the app starts, so the camera and storage permission checks pass without a
    // request.
    shadowOf(RuntimeEnvironment.getApplication())
        .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE);
    // Cleared before launch, so the screen treats recognition as already used.
    preferences.setFirstTimeUseRecognize(false);
    controller = startApp();
    activity = controller.get();
  }

  @After
  public void stop() {
    stopApp(controller);
    // Removed so the next test does not read a picture path left over from this one.
    System.clearProperty(CameraView.PICTURE_PROPERTY);
  }

  /** Runs the main thread with its clock moving until the condition holds. */
  private static void until(BooleanSupplier condition) throws InterruptedException {
    // At most 300 rounds. Each round moves the main clock 100 ms, checks the condition, then
    // sleeps 25 ms of real time for background threads. That gives up to 30 s of looper time and
    // at least 7.5 s of real sleep before the test fails.
    for (int i = 0; i < 300; i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      if (condition.getAsBoolean()) return;
      Thread.sleep(25);
    }
    fail("condition not met in time");
  }

  /** The last shown view with that id, so a screen on top wins over the one below it. */
  private static View find(View view, int id) {
    // A hidden view ends the search of its whole subtree. The walk is depth first: a match inside
    // a child replaces the current view, and a match in a later child replaces one in an earlier
    // child.
    if (!view.isShown()) return null;
    View found = view.getId() == id ? view : null;
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        View child = find(((ViewGroup) view).getChildAt(i), id);
        if (child != null) found = child;
      }
    }
    return found;
  }

  private View view(int id) {
    // Returns null when no shown view has the id, so text(id) and tap would then throw.
    return find(activity.getWindow().getDecorView(), id);
  }

  /** A user's tap: past the screens' click debounce, then the main thread runs. */
  private void click(int id) {
    tap(view(id));
  }

  private static void tap(View view) {
    // Same steps as click, for views found through a RecyclerView child rather than by id.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    view.performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  private String text(int id) {
    return ((TextView) view(id)).getText().toString();
  }

  private CameraView openCamera() throws InterruptedException {
    click(R.id.btn_camera);
    CameraView camera = activity.findViewById(R.id.camera_kit_view);
    // A capture before the camera reports it is open would be ignored or fail, so the tap helpers
    // only run after this wait.
    until(camera::isCameraOpened);
    return camera;
  }

  /** A portrait photo as the camera stand-in hands it over, drawn by the given painter. */
  private File picture(String name, Consumer<Canvas> painter) throws Exception {
    // A 600 by 800 canvas, taller than it is wide, written losslessly as a PNG so the recognizer
    // sees the exact pixels.
    Bitmap bitmap = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888);
    painter.accept(new Canvas(bitmap));
    File file = new File(activity.getCacheDir(), name);
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    return file;
  }

  private File twoLinesOfText() throws Exception {
    // Both lines are drawn at x 120 in 60 px text, at y 350 and y 480, so they read top to bottom
    // as "hello world", then "good morning".
    return picture("text.png", canvas -> {
      canvas.drawColor(Color.WHITE);
      Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
      paint.setTextSize(60);
      canvas.drawText("hello world", 120, 350, paint);
      canvas.drawText("good morning", 120, 480, paint);
    });
  }

  /** The lines a reader sees on the crop view (read back with the app's own text recognizer). */
  private List<String> linesOnTheCrop() {
    View crop = view(R.id.image_view);
    // The crop view must be laid out; a zero width or height would make createBitmap throw.
    Bitmap screen = Bitmap.createBitmap(crop.getWidth(), crop.getHeight(), Bitmap.Config.ARGB_8888);
    crop.draw(new Canvas(screen));
    // The recognition task is spun on until it completes, on the calling thread and without
    // running the looper. Each text block becomes one list entry, so the checks match whole block
    // strings.
    Task<FirebaseVisionText> read = FirebaseVision.getInstance().getOnDeviceTextRecognizer()
        .processImage(FirebaseVisionImage.fromBitmap(screen));
    while (!read.isComplete()) Thread.onSpinWait();
    List<String> lines = new ArrayList<>();
    for (FirebaseVisionText.TextBlock block : read.getResult().getTextBlocks()) lines.add(block.getText());
    return lines;
  }

  /** Crops the shown picture and sees both of its lines translated over it, in their order. */
  private void cropAndSeeTheTranslation() throws InterruptedException {
    // The crop button is tapped only once the crop view is shown and holds the picture.
    until(() -> view(R.id.image_view) != null && ((ImageView) view(R.id.image_view)).getDrawable() != null);
    click(R.id.iv_crop);
    // Polls until the second translated line appears, then checks that the first line's
    // translation comes before it, which matches the order of the lines in the picture.
    until(() -> linesOnTheCrop().contains("bon matin"));
    List<String> lines = linesOnTheCrop();
    assertTrue(lines.toString(), lines.indexOf("bonjour monde") >= 0
        && lines.indexOf("bonjour monde") < lines.indexOf("bon matin"));
  }

  /** The last shown dialog with a positive button (not the loading one). */
  private MaterialDialog shownDialog() {
    // Walks every dialog Robolectric saw. Among those still showing with a visible positive
    // button, the last one wins. Returns null when none qualifies.
    MaterialDialog latest = null;
    for (Dialog dialog : ShadowDialog.getShownDialogs()) {
      if (dialog.isShowing() && dialog instanceof MaterialDialog
          && ((MaterialDialog) dialog).getActionButton(DialogAction.POSITIVE).isShown()) latest = (MaterialDialog) dialog;
    }
    return latest;
  }

  @Test
  public void textInAMadePictureIsRecognizedAndTranslated() throws Exception {
    File picture = twoLinesOfText();
    // The property must be set before the camera opens, so the capture hands over this picture.
    System.setProperty(CameraView.PICTURE_PROPERTY, picture.getPath());
    openCamera();
    click(R.id.iv_take_picture);
    cropAndSeeTheTranslation();

    // Back to the camera, then the same picture chosen in the gallery.
    click(R.id.iv_take_picture);
    // After the shutter button returns to the camera, the gallery button must be shown before it
    // is tapped.
    until(() -> view(R.id.iv_pick_image) != null);
    click(R.id.iv_pick_image);
    ShadowActivity host = shadowOf(activity);
    // The gallery opens a chooser that wraps a GET_CONTENT intent. receiveResult hands the file
    // Uri back as the picked image, which the screen then shows for cropping.
    ShadowActivity.IntentForResult chooser = host.getNextStartedActivityForResult();
    assertEquals(Intent.ACTION_GET_CONTENT,
        ((Intent) chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    host.receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    cropAndSeeTheTranslation();
  }

  /** Mostly red, then blue, a little yellow (apple, sea, sun), captured on the objects tab. */
  private void captureColoursOnTheObjectsTab() throws Exception {
    // Areas: red 600x350 = 210,000 px, blue 600x250 = 150,000 px, yellow 600x200 = 120,000 px, so
    // red leads blue and blue leads yellow.
    File picture = picture("colours.png", canvas -> {
      canvas.drawColor(Color.RED);
      Paint paint = new Paint();
      paint.setColor(Color.BLUE);
      canvas.drawRect(0, 0, 600, 250, paint);
      paint.setColor(Color.YELLOW);
      canvas.drawRect(0, 600, 600, 800, paint);
    });
    // Tab 1 is the objects tab, selected before the capture below.
    System.setProperty(CameraView.PICTURE_PROPERTY, picture.getPath());
    openCamera();
    ((TabLayout) view(R.id.tab_layout)).getTabAt(1).select();
    click(R.id.iv_take_picture);
    // The wait ends once the first label's translation, "pomme", shows in the target view.
    until(() -> view(R.id.tv_text_target) != null && text(R.id.tv_text_target).equals("pomme"));
  }

  @Test
  public void objectsTabShowsTranslatedLabels() throws Exception {
    captureColoursOnTheObjectsTab();
    // The labels are read in the RecyclerView's child order, which the assert expects to be apple,
    // sea, sun.
    RecyclerView chips = (RecyclerView) view(R.id.rv_objects_recognized);
    List<String> labels = new ArrayList<>();
    for (int i = 0; i < chips.getChildCount(); i++) {
      labels.add(((TextView) chips.getChildAt(i).findViewById(R.id.tv_name_object)).getText().toString());
    }
    assertEquals(List.of("apple", "sea", "sun"), labels);

    // Tapping a label makes it the shown source and loads its translation.
    tap(chips.getChildAt(1).findViewById(R.id.tv_name_object));
    assertEquals("sea", text(R.id.tv_object_source));
    assertEquals("mer", text(R.id.tv_text_target));
    tap(chips.getChildAt(2).findViewById(R.id.tv_name_object));
    assertEquals("soleil", text(R.id.tv_text_target));

    click(R.id.fl_copy);
    ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
    assertEquals("soleil", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    click(R.id.iv_favourite);
    AtomicReference<List<Favorite>> favourites = new AtomicReference<>();
    // Each round requests the favourites page again and idles the main looper so a callback posted
    // there can run. The round succeeds once the sun/soleil pair is stored.
    until(() -> {
      DataManager.getInstance().getLocalDatabase().getFavoritePage(0, 100, favourites::set);
      shadowOf(Looper.getMainLooper()).idle();
      return favourites.get() != null && favourites.get().stream()
          .anyMatch(f -> "sun".equals(f.getSourceText()) && "soleil".equals(f.getTranslatedText()));
    });
    click(R.id.fl_full_screen);
    Intent fullScreen = shadowOf(activity).getNextStartedActivity();
    assertEquals(FullScreenActivity.class.getName(), fullScreen.getComponent().getClassName());
    assertEquals("soleil", fullScreen.getStringExtra("TEXT"));
    click(R.id.iv_share);
    Intent shared = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    // (?s) lets .* span line breaks, so the language names may be anything while the texts and
    // layout are fixed.
    assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).matches("(?s).*:\nsun\n.*:\nsoleil"));
  }

  @Test
  public void objectsWithTheSameLanguageOnBothSidesShowOnBoth() throws Exception {
    // With fr-FR as the source, the source view shows the French word "pomme", the same word the
    // helper waits for as the translation.
    preferences.setSourceLanguage("fr-FR");
    captureColoursOnTheObjectsTab();
    assertEquals("pomme", text(R.id.tv_object_source));
  }

  /** A capture on the text tab, then back twice at once while the detection quota runs out. */
  @Test
  public void leavingRightAfterATextCaptureLeavesNothingToFail() throws Exception {
    System.setProperty(CameraView.PICTURE_PROPERTY, twoLinesOfText().getPath());
    openCamera();
    RecognizeFragment camera = (RecognizeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    // The tap is done by hand, without the idle that follows it in tap. Single tasks then run only
    // until the recognize child fragment is added, so its work is still in progress.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    view(R.id.iv_take_picture).performClick();
    while (camera.getChildFragmentManager().findFragmentById(R.id.frame_recognize) == null) {
      shadowOf(Looper.getMainLooper()).runOneTask();
    }
    // Raising the stored detect count to the limit uses up the quota while that work is still
    // running.
    ConfigData data = ConfigManager.getInstance().loadConfigData();
    data.setDetectCount(ConfigManager.getInstance().getDetectLimit());
    ConfigManager.getInstance().saveConfigData(data);
    // Two back presses in a row, then 2 s of looper time, let the pending work run out. The
    // container must then be empty.
    activity.onBackPressed();
    activity.onBackPressed();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.container));
  }

  @Test
  public void theDetectionLimitStopsACapture() throws Exception {
    System.setProperty(CameraView.PICTURE_PROPERTY, twoLinesOfText().getPath());
    CameraView camera = openCamera();
    // The counter starts at a value the wait never accepts. The wait ends only once
    // checkDetectLimit's callback reports 1, before the quota is used up below.
    AtomicInteger allowed = new AtomicInteger(-2);
    ConfigManager.getInstance().checkDetectLimit(allowed::set);
    until(() -> allowed.get() == 1);
    ConfigData data = ConfigManager.getInstance().loadConfigData();
    data.setDetectCount(ConfigManager.getInstance().getDetectLimit());
    ConfigManager.getInstance().saveConfigData(data);

    // Tab 0 is text and tab 1 is objects. On each, a capture shows the out-of-quota dialog. Its
    // negative button leaves the camera shown with no recognize child fragment.
    for (int tab = 0; tab < 2; tab++) {
      ((TabLayout) view(R.id.tab_layout)).getTabAt(tab).select();
      click(R.id.iv_take_picture);
      until(() -> shownDialog() != null);
      assertEquals(activity.getString(R.string.msg_out_of_detect_objects),
          shownDialog().getContentView().getText().toString());
      shownDialog().getActionButton(DialogAction.NEGATIVE).performClick();
      assertTrue(camera.isShown());
      assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.container)
          .getChildFragmentManager().findFragmentById(R.id.frame_recognize));
    }
    // No photo file is written to the cache by either refused capture.
    assertFalse(new File(activity.getCacheDir(), "photo.jpg").exists());
  }

  @Test
  public void anAutoSourceAsksForASourceLanguageFirst() throws Exception {
    preferences.setSourceLanguage("auto");
    System.setProperty(CameraView.PICTURE_PROPERTY, twoLinesOfText().getPath());
    openCamera();
    // With an "auto" source, opening the camera shows a notice. Its positive button opens the
    // language list.
    MaterialDialog notice = shownDialog();
    assertEquals(activity.getString(R.string.title_detect_language_not_available), notice.getTitleView().getText());
    notice.getActionButton(DialogAction.POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    Fragment top = activity.getSupportFragmentManager().findFragmentById(R.id.container);
    assertTrue(top instanceof ListLanguagesFragment);
    // Back on the camera without a choice, a capture asks again and takes no picture.
    activity.onBackPressed();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof RecognizeFragment);
    click(R.id.iv_take_picture);
    assertTrue(shownDialog() != null && shownDialog() != notice);
    assertFalse(new File(activity.getCacheDir(), "photo.jpg").exists());
  }
}
