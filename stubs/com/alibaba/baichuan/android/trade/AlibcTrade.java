/*
 * Stand-in for the Alibaba trade SDK's open call: no trade app or page exists here, so the link is
 * handed to the system as an ACTION_VIEW intent.
 */
package com.alibaba.baichuan.android.trade;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;

public final class AlibcTrade {

  public static void openByUrl(Activity activity, String url, AlibcShowParams showParams,
      AlibcTaokeParams taokeParams) {
    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
  }
}
