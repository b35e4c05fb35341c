package com.obralix.translate;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.obralix.translate.data.DataManager;
import com.obralix.translate.data.config.ConfigData;
import com.obralix.translate.data.config.ConfigManager;
import com.obralix.translate.data.preferences.PreferenceStore;
import com.obralix.translate.ui.main.MainActivity;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import server.TranslationServer;

/** Starts the translation server stand-in and waits for work that ends on the main thread. */
public final class TestSupport {
  private TestSupport() {
  }

  private static boolean portChosen;

  /** Starts the stand-in on a free port of this machine and points the app's server setting at it. */
  public static void startServer() throws Exception {
    if (!portChosen) {
      try (ServerSocket socket = new ServerSocket(0)) {
        AppConfig.SERVER_URL = "http://localhost:" + socket.getLocalPort() + "/";
      }
      portChosen = true;
    }
    TranslationServer.start();
  }

  /** Starts the app as its launcher does, past the first-run dialog, translating from English (US) to French. */
  public static ActivityController<MainActivity> startApp() {
    PreferenceStore preferences = DataManager.getInstance().getPreferences();
    preferences.setFirstTimeUse(false);
    preferences.setSourceLanguage("en-US");
    preferences.setTargetLanguage("fr-FR");
    return Robolectric.buildActivity(MainActivity.class).setup();
  }

  /** Closes the app, so its presenters leave the event bus, and gives back today's quota. */
  public static void stopApp(ActivityController<MainActivity> controller) {
    controller.pause().stop().destroy();
    ConfigData data = ConfigManager.getInstance().loadConfigData();
    data.reset();
    ConfigManager.getInstance().saveConfigData(data);
  }

  /** Runs the main looper, its clock moving on, until the condition holds (background Rx work posts back to it). */
  public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
    for (int i = 0; i < 200; i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
      if (condition.getAsBoolean()) return;
      Thread.sleep(25);
    }
    fail("condition not met in time");
  }

  /**
   * Answers the activity's latest permission request as the system's dialog does: grants the permissions to the app
   * where allowed, then hands the result back to the activity as the system's answer.
   */
  public static void answerPermissionRequest(Activity activity, boolean allow) {
    ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
    int[] results = new int[request.requestedPermissions.length];
    Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
    if (allow) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
    Intent answer = new Intent()
        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
    shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode,
        Activity.RESULT_OK, answer);
  }
}
