/*
 * Copies share texts to the clipboard and checks what the app opens in answer. A text with a 【…】
 * title starts SimilarProductDialogActivity with that title, the first link and the found products
 * as JSON. A title with no direct match is searched by its short keyword instead, and a text
 * without a title starts nothing.
 */
package com.dravovel.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.dravovel.app.AppTestRunner;
import com.dravovel.app.entity.Product;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class SimilarProductSearchTest {
  private final Application app = RuntimeEnvironment.getApplication();

  /**
   * Waits up to 10 s for the app to start an activity after the clip changes, and returns null if
   * none was started.
   */
  private Intent copy(String text) throws InterruptedException {
    ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
    clipboard.setPrimaryClip(ClipData.newPlainText("share", text));
    Intent[] started = new Intent[1];
    AppTestRunner.idleUntil(10000, () -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
    return started[0];
  }

  /**
   * The products travel as fastjson text and are parsed back here into Product objects.
   */
  private static String titles(Intent intent) {
    return com.dravovel.app.MqtApplicationTest.titles(
        JSON.parseArray(intent.getStringExtra("extra.productJson"), Product.class));
  }

  @Test public void copiedTitleThatMatchesOpensItsProducts() throws Exception {
    Intent intent = copy("【透明防摔手机壳 适用苹果15】https://m.example/h.abc 打开查看");
    assertEquals(SimilarProductDialogActivity.class.getName(), intent.getComponent().getClassName());
    assertEquals("透明防摔手机壳 适用苹果15", intent.getStringExtra("extra.keyWord"));
    assertEquals("https://m.example/h.abc", intent.getStringExtra("extra.shortUrl"));
    assertEquals("[透明手机壳]", titles(intent));
  }

  @Test public void titleWithoutMatchIsSearchedByItsShortKeyword() throws Exception {
    Intent intent = copy("【手机壳 新款上市】https://m.example/h.def");
    assertEquals("手机壳 新款上市", intent.getStringExtra("extra.keyWord"));
    assertEquals("[透明手机壳, 磁吸手机壳, 硅胶手机壳]", titles(intent));
  }

  @Test public void textWithoutTitleOpensNothing() throws Exception {
    ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
    clipboard.setPrimaryClip(ClipData.newPlainText("share", "手机壳 https://m.example/h.abc"));
    // Gives the app a second in which any start would have happened; none may.
    AppTestRunner.idleUntil(1000, () -> false);
    assertNull(shadowOf(app).getNextStartedActivity());
  }
}
