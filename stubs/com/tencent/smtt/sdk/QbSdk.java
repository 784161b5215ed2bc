/*
 * Stand-in for Tencent's X5 web core SDK, which no registry serves. No X5 core exists here, so the
 * view init is reported as failed.
 */
package com.tencent.smtt.sdk;

import android.content.Context;

public final class QbSdk {

  public interface PreInitCallback {
    void onCoreInitFinished();

    void onViewInitFinished(boolean loaded);
  }

  public static void initX5Environment(Context context, PreInitCallback callback) {
    callback.onCoreInitFinished();
    callback.onViewInitFinished(false);
  }
}
