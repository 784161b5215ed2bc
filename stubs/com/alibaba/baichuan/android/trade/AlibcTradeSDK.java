/*
 * Stand-in for the Alibaba trade SDK, which no registry serves: init always succeeds, and the
 * taoke settings it is given are kept here.
 */
package com.alibaba.baichuan.android.trade;

import android.app.Application;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;

public final class AlibcTradeSDK {
  static boolean syncForTaoke;
  static AlibcTaokeParams taokeParams;

  public static void asyncInit(Application application, AlibcTradeInitCallback callback) {
    callback.onSuccess();
  }

  public static void setSyncForTaoke(boolean sync) {
    syncForTaoke = sync;
  }

  public static void setTaokeParams(AlibcTaokeParams params) {
    taokeParams = params;
  }
}
