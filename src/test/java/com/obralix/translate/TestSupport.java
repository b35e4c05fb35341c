package com.obralix.translate;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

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

  /** Runs the main looper, its clock moving on, until the condition holds (background Rx work posts back to it). */
  public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
    for (int i = 0; i < 200; i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
      if (condition.getAsBoolean()) return;
      Thread.sleep(25);
    }
    fail("condition not met in time");
  }
}
