/*
 * Opens CheckCouponActivity for an item id and checks the CouponDialog it shows. Once the dialog
 * has loaded, it checks the title and button text and that the loading indicator is hidden again.
 * After a click, it checks that the activity finishes and what it started. A known item leads to
 * its coupon link and an unknown one to the short link passed in. It also checks that
 * LoadingIndicator adds a single AVLoadingIndicatorView to the content view however often show is
 * called, and hides it.
 */
package com.dravovel.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.niangao.mmt.R;

import com.dravovel.app.AppTestRunner;
import com.dravovel.app.LoadingIndicator;
import com.wang.avi.AVLoadingIndicatorView;

import me.alzz.base.Tags;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class CheckCouponActivityTest {

  /** Opens the check for itemId, clicks the dialog's button once it has loaded, returns what it started. */
  private static Intent clickCoupon(String itemId, String title, String button) throws Exception {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckCouponActivity.class)
        .putExtra("extra.itemId", itemId)
        .putExtra("extra.shortUrl", "https://m.example/h.abc");
    CheckCouponActivity activity = Robolectric.buildActivity(CheckCouponActivity.class, intent).setup().get();
    CouponDialog[] dialog = new CouponDialog[1];
    // The dialog is found under the tag Tags.tagOf makes from the activity and the dialog class; a
    // non-empty title means showItem has run.
    assertTrue(AppTestRunner.idleUntil(10000, () -> {
      dialog[0] = (CouponDialog) activity.getSupportFragmentManager().findFragmentByTag(Tags.tagOf(activity, CouponDialog.class));
      return dialog[0] != null && ((TextView) dialog[0].getView().findViewById(R.id.titleTv)).length() > 0;
    }));
    View view = dialog[0].getView();
    assertEquals(title, ((TextView) view.findViewById(R.id.titleTv)).getText().toString());
    assertEquals(button, ((TextView) view.findViewById(R.id.buyBtn)).getText().toString());
    // showItem hides the indicator before it sets the title, so by now it must be GONE.
    assertEquals(View.GONE, loaders(activity)[0].getVisibility());

    view.findViewById(R.id.buyBtn).performClick();
    // The dialog dismisses itself on click; the activity is expected to finish within 1 s.
    AppTestRunner.idleUntil(1000, activity::isFinishing);
    assertTrue(activity.isFinishing());
    return shadowOf(activity).getNextStartedActivity();
  }

  /**
   * Scans only direct children of the content view, so an indicator nested deeper would not be
   * counted.
   */
  private static View[] loaders(Activity activity) {
    ViewGroup content = activity.findViewById(android.R.id.content);
    java.util.List<View> found = new java.util.ArrayList<>();
    for (int i = 0; i < content.getChildCount(); i++) {
      if (content.getChildAt(i) instanceof AVLoadingIndicatorView) {
        found.add(content.getChildAt(i));
      }
    }
    return found.toArray(new View[0]);
  }

  @Test public void itemWithCouponOpensTheItem() throws Exception {
    // Item 1002 has a 10.5 coupon, so formatMoney keeps the decimals in the button text.
    assertEquals("https://coupon.example/1002", clickCoupon("1002", "保温杯", "领10.5元券购买").getDataString());
  }

  @Test public void unknownItemOpensTheShortUrl() throws Exception {
    // 9999 is unknown, so the result is null and the dialog takes the no-coupon branch, whose
    // button opens the short link.
    assertEquals("https://m.example/h.abc", clickCoupon("9999", "该商品暂无优惠券", "去看看").getDataString());
  }

  @Test public void loadingIndicatorIsAddedOnceAndHides() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    LoadingIndicator.Companion.show(activity);
    // A second show must reuse the first indicator instead of adding another.
    LoadingIndicator.Companion.show(activity);
    View[] loaders = loaders(activity);
    assertEquals(1, loaders.length);
    assertEquals(View.VISIBLE, loaders[0].getVisibility());
    LoadingIndicator.Companion.hide(activity);
    assertEquals(View.GONE, loaders[0].getVisibility());
  }
}
