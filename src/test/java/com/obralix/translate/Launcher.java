package com.obralix.translate;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.obralix.translate.ui.main.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (not part of the test run): starts the translation server stand-in and
 * MainActivity under Robolectric, runs the steps, and after each prints the visible views and
 * saves target/launcher/step-N.png.
 *   mvn -q test -Dtest=Launcher -Dsteps="click:tv_text_source,type:et_input_text=hello,back,wait:1000,page:1"
 * Steps: click:<id>, type:<id>=<text>, page:<n>, back, wait:<ms>.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
  /** Before the app starts, so its server setting points at the stand-in. */
  @BeforeClass
  public static void server() throws Exception {
    TestSupport.startServer();
  }

  @Test
  public void launch() throws Exception {
    Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    idle(500);
    show(activity, 0, "start");
    int n = 0;
    for (String step : System.getProperty("steps", "").split(",")) {
      if (step.isBlank()) continue;
      String[] kv = step.trim().split(":", 2);
      switch (kv[0]) {
        case "click": find(activity, kv[1]).performClick(); break;
        case "type": {
          String[] idText = kv[1].split("=", 2);
          ((TextView) find(activity, idText[0])).setText(idText[1]);
          break;
        }
        case "page": ((ViewPager) find(activity, "view_pager")).setCurrentItem(Integer.parseInt(kv[1])); break;
        case "back": activity.onBackPressed(); break;
        case "wait": idle(Long.parseLong(kv[1])); break;
        default: throw new IllegalArgumentException("unknown step " + step);
      }
      idle(500);
      show(activity, ++n, step);
    }
  }

  static View find(Activity a, String idName) {
    int id = a.getResources().getIdentifier(idName, "id", a.getPackageName());
    View v = id == 0 ? null : find(a.getWindow().getDecorView(), id);
    if (v == null) throw new IllegalArgumentException("no visible view with id " + idName);
    return v;
  }

  /** The last shown view with that id, so a screen on top wins over the one below it. */
  static View find(View v, int id) {
    if (!v.isShown()) return null;
    View found = v.getId() == id ? v : null;
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        View child = find(((ViewGroup) v).getChildAt(i), id);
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
