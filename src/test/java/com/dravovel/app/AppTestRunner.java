package com.dravovel.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/**
 * Robolectric, with the stand-in server started and the app's hosts pointed at it before
 * Robolectric makes the app (whose onCreate already fetches the config).
 */
public class AppTestRunner extends RobolectricTestRunner {

  public AppTestRunner(Class<?> testClass) throws InitializationError {
    super(testClass);
    try {
      StandInServer.start();
    } catch (java.io.IOException e) {
      throw new InitializationError(e);
    }
  }

  /** Runs the main looper until the condition holds, while requests go on. */
  public static boolean idleUntil(long millis, BooleanSupplier condition) throws InterruptedException {
    for (long i = 0; i < millis / 20; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      if (condition.getAsBoolean()) {
        return true;
      }
      Thread.sleep(20);
    }
    return false;
  }
}
