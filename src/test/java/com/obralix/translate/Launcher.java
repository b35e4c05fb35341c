package com.obralix.translate;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.obralix.translate.ui.main.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.Predicate;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (not part of the test run): starts the translation server stand-in and
 * MainActivity under Robolectric, runs the steps, and after each prints the visible views and
 * saves target/launcher/step-N.png. A dialog or popup window on top is printed above the activity's views,
 * and click and tap act on it.
 *   mvn -q test -Dtest=Launcher -Dsteps="tap:Done,allow,click:tv_text_source,type:et_input_text=hello,back,wait:1000,page:1"
 * Steps: click:<id>, tap:<text>, type:<id>=<text>, page:<n>, back, wait:<ms>, allow, deny.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
  /** Before the app starts, so its server setting points at the stand-in. */
  @BeforeClass
  public static void server() throws Exception {
    TestSupport.startServer();
  }

  private static ShadowActivity.PermissionsRequest answered;

  @Test
  public void launch() throws Exception {
    System.setProperty("robolectric.useRealSpinnerSelection", "true");
    Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    idle(500);
    show(activity, 0, "start");
    int n = 0;
    for (String step : System.getProperty("steps", "").split(",")) {
      if (step.isBlank()) continue;
      String[] kv = step.trim().split(":", 2);
      switch (kv[0]) {
        case "click": find(activity, kv[1]).performClick(); break;
        case "tap": tap(activity, kv[1]); break;
        case "type": {
          String[] idText = kv[1].split("=", 2);
          ((TextView) find(activity, idText[0])).setText(idText[1]);
          break;
        }
        case "page": ((ViewPager) find(activity, "view_pager")).setCurrentItem(Integer.parseInt(kv[1])); break;
        case "back": activity.onBackPressed(); break;
        case "wait": idle(Long.parseLong(kv[1])); break;
        case "allow": answer(activity, true); break;
        case "deny": answer(activity, false); break;
        default: throw new IllegalArgumentException("unknown step " + step);
      }
      idle(500);
      show(activity, ++n, step);
    }
  }

  static View find(Activity a, String idName) {
    int id = a.getResources().getIdentifier(idName, "id", a.getPackageName());
    View v = id == 0 ? null : findLast(root(a), view -> view.getId() == id);
    if (v == null) throw new IllegalArgumentException("no visible view with id " + idName);
    return v;
  }

  /** The dialog or popup window that shows on top, or null. */
  static View top() {
    PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    if (popup != null && popup.isShowing()) return popup.getContentView().getRootView();
    Dialog dialog = ShadowDialog.getLatestDialog();
    if (dialog != null && dialog.isShowing()) return dialog.getWindow().getDecorView();
    return null;
  }

  /** The window that steps act on: the one on top, else the activity's. */
  static View root(Activity a) {
    View top = top();
    return top != null ? top : a.getWindow().getDecorView();
  }

  /** Clicks the last shown view with exactly that text, or its nearest clickable parent; a list row as its list does. */
  static void tap(Activity a, String text) {
    View v = findLast(root(a), view -> view instanceof TextView && text.equals(((TextView) view).getText().toString()));
    if (v == null) throw new IllegalArgumentException("no visible view with text " + text);
    while (!v.isClickable() && v.getParent() instanceof View) {
      if (v.getParent() instanceof AdapterView) {
        AdapterView<?> list = (AdapterView<?>) v.getParent();
        int position = list.getPositionForView(v);
        list.performItemClick(v, position, list.getItemIdAtPosition(position));
        return;
      }
      v = (View) v.getParent();
    }
    v.performClick();
  }

  /** Answers the pending permission request as the system's dialog does. */
  static void answer(Activity a, boolean allow) {
    ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
    if (request == null || request == answered) throw new IllegalStateException("no pending permission request");
    answered = request;
    TestSupport.answerPermissionRequest(a, allow);
  }

  /** The last shown view that matches, so a screen on top wins over the one below it. */
  static View findLast(View v, Predicate<View> match) {
    if (!v.isShown()) return null;
    View found = match.test(v) ? v : null;
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        View child = findLast(((ViewGroup) v).getChildAt(i), match);
        if (child != null) found = child;
      }
    }
    return found;
  }

  /** Lets the main thread and the background work (server answers, database) run for a while. */
  static void idle(long millis) throws InterruptedException {
    for (long waited = 0; waited < millis; waited += 50) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      Thread.sleep(50);
    }
  }

  static void show(Activity a, int n, String label) throws Exception {
    View root = a.getWindow().getDecorView();
    System.out.println("=== " + n + ": " + label + " ===");
    if (a.isFinishing()) System.out.println("(the activity has finished)");
    View top = top();
    if (top != null) {
      System.out.println("on top:");
      dump(top, "  ");
      System.out.println("activity:");
    }
    dump(root, "");
    Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bmp));
    File dir = new File("target/launcher");
    dir.mkdirs();
    File f = new File(dir, "step-" + n + ".png");
    try (FileOutputStream out = new FileOutputStream(f)) {
      bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("screenshot: " + f.getAbsolutePath());
  }

  static void dump(View v, String indent) {
    if (!v.isShown()) return;
    String id = "";
    if (v.getId() != View.NO_ID) {
      try {
        id = " #" + v.getResources().getResourceEntryName(v.getId());
      } catch (Resources.NotFoundException ignored) {
      }
    }
    String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
    if (!id.isEmpty() || !text.isEmpty()) {
      System.out.println(indent + v.getClass().getSimpleName() + id + text);
    }
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ");
    }
  }
}
