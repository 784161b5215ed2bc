/*
 * Checks the app's start and its product data under AppTestRunner. It covers the toasts left by
 * SDK init, the taoke params, the refresh header and footer that a new SmartRefreshLayout gets,
 * the bundled config after the remote one is merged in, Config.update's merge rules, and what the
 * product API answers from StandInServer. The API checks block with blockingFirst, while the
 * config check pumps the main looper until the merge lands.
 */
package com.dravovel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.dravovel.app.entity.Brand;
import com.dravovel.app.entity.Config;
import com.dravovel.app.entity.Product;
import com.dravovel.app.webservice.lanlanlife.ProductApi;
import com.dravovel.app.webservice.lanlanlife.ProductServices;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class MqtApplicationTest {

  @Test public void startUpInitsTheSdksAndTaokeParams() {
    // Both toasts are expected: trade SDK init reports success and the X5 view init reports no
    // core.
    assertTrue(ShadowToast.showedToast("初始化成功"));
    assertTrue(ShadowToast.showedToast("X5 内核加载失败"));
    AlibcTaokeParams params = MqtApplication.Companion.getTaokeParams();
    assertEquals("mm_000000000_00000000_000000000", params.pid);
    assertEquals(params.pid, params.subPid);
    assertEquals("000000000", params.adzoneid);
    assertEquals("YOUR_TAOKE_APPKEY", params.extraParams.get("taokeAppkey"));

    // The layout sets no header or footer itself, so the two types checked must come from what the
    // app set up at start.
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    SmartRefreshLayout layout = new SmartRefreshLayout(activity);
    activity.setContentView(layout);
    assertTrue(layout.getRefreshHeader() instanceof ClassicsHeader);
    assertTrue(layout.getRefreshFooter() instanceof BallPulseFooter);
  }

  @Test public void configIsBundledThenMergedWithTheRemoteOne() throws Exception {
    // config is the app's one static instance: it may have been merged in an earlier test already.
    Config config = MqtApplication.Companion.getConfig();
    // Polls every 20 ms for up to 10 s, running the main looper, until the remote merge marks the
    // config updated.
    assertTrue(AppTestRunner.idleUntil(10000, config::getUpdated));
    // Bundled values that the stand-in's config leaves as they are
    assertEquals(1, config.getBanners().size());
    assertEquals(2, config.getBrands().size());
    assertEquals(1, config.getDefaultProductStyle());
    assertEquals(3, config.getMainProductStyle());
    assertEquals(3, config.getCategoryProductStyle());
    assertEquals(5, config.getTab2ProductStyle());
    assertEquals(3, config.getTab5ProductStyle());
    assertFalse(config.getShowCoupon());
  }

  /**
   * Expected rules: an incoming style of -1 keeps the old one (6 stays), an unset style keeps it
   * too (4 stays), brands are replaced by the incoming two rather than added to, showCoupon is
   * taken over, and updated turns true.
   */
  @Test public void configUpdateKeepsUnsetStylesAndReplacesLists() {
    Config config = new Config();
    config.setMainProductStyle(4);
    config.setTab4ProductStyle(6);
    config.getBrands().add(new Brand());
    Config incoming = new Config();
    incoming.setTab4ProductStyle(-1);
    incoming.setShowCoupon(true);
    incoming.getBrands().add(new Brand());
    incoming.getBrands().add(new Brand());

    config.update(incoming);
    assertEquals(4, config.getMainProductStyle());
    assertEquals(6, config.getTab4ProductStyle());
    assertEquals(incoming.getBrands(), config.getBrands());
    assertTrue(config.getShowCoupon());
    assertTrue(config.getUpdated());
  }

  @Test public void productApiAnswersFromTheProductHost() {
    ProductApi api = ProductServices.holder.getProductSrv();
    // getColumnProducts(2, 1, 2) is expected to give two products and getItemList(1, 1, 2) three,
    // in the order the host answers.
    assertEquals("[硅胶手机壳, 磁吸手机壳]", titles(api.getColumnProducts(2, 1, 2).blockingFirst().getResult()));
    assertEquals("[硅胶手机壳, 透明手机壳, 磁吸手机壳]", titles(api.getItemList(1, 1, 2).blockingFirst().getResult()));
    Product item = api.getItemInfo("1002").blockingFirst().getResult();
    assertEquals("保温杯", item.getShortTitle());
    assertEquals(10.5, item.getCouponMoney(), 0);
    // An unknown id gives an envelope whose result is null, not an error.
    assertEquals(null, api.getItemInfo("9999").blockingFirst().getResult());
  }

  @Test public void itemListDefaultsTheOmittedSortToOne() {
    ProductApi api = ProductServices.holder.getProductSrv();
    // The mask 4 sets bit 2, so the third argument (2 here) is ignored and its default of 1 is
    // sent. The order differs from getItemList(1, 1, 2) above, which shows the sort changed.
    Object answer = ProductApi.ProductApiDefaults.getItemList(api, 1, 1, 2, 4, null).blockingFirst();
    assertEquals("[透明手机壳, 磁吸手机壳, 硅胶手机壳]",
        titles(((com.dravovel.app.webservice.lanlanlife.HttpResult<List<Product>>) answer).getResult()));
    try {
      // A non-null last argument must throw UnsupportedOperationException.
      ProductApi.ProductApiDefaults.getItemList(api, 1, 1, 2, 4, new Object());
      throw new AssertionError("a super marker must throw");
    } catch (UnsupportedOperationException expected) {
    }
  }

  /**
   * Shared with SimilarProductSearchTest, so product lists compare as their titles in list form,
   * such as [a, b].
   */
  public static String titles(List<Product> products) {
    List<String> titles = new ArrayList<>();
    for (Product product : products) {
      titles.add(product.getShortTitle());
    }
    return titles.toString();
  }
}
