/*
 * Builds SimilarProductDialogActivity straight from an intent holding a keyword and a product list
 * as JSON, then checks what it shows and does. Each product gets a card with its title and coupon
 * button. The count drops as cards are swiped away, and the screen closes with the last one. A buy
 * button opens that product's coupon link and closes the screen. A single product shows the more
 * text instead of a count, and a missing list closes the screen at once.
 */
package com.dravovel.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.widget.Button;
import android.widget.TextView;

import cn.niangao.mmt.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import com.dravovel.app.AppTestRunner;

@RunWith(AppTestRunner.class)
public class SimilarProductDialogActivityTest {
  /**
   * Amounts of 5.0, 5.5 and 2 cover formatMoney's whole and fractional cases in the button text.
   */
  private static final String THREE = "[{\"shortTitle\":\"甲\",\"couponMoney\":5.0,\"couponUrl\":\"https://coupon.example/a\"},"
      + "{\"shortTitle\":\"乙\",\"couponMoney\":5.5,\"couponUrl\":\"https://coupon.example/b\"},"
      + "{\"shortTitle\":\"丙\",\"couponMoney\":2,\"couponUrl\":\"https://coupon.example/c\"}]";

  private static SimilarProductDialogActivity open(String productJson) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), SimilarProductDialogActivity.class)
        .putExtra("extra.keyWord", "手机壳")
        .putExtra("extra.productJson", productJson);
    return Robolectric.buildActivity(SimilarProductDialogActivity.class, intent).setup().get();
  }

  private static String text(RecyclerView.ViewHolder holder, int id) {
    return ((TextView) holder.itemView.findViewById(id)).getText().toString();
  }

  @Test public void cardsCountDownAsTheyAreSwipedAway() {
    SimilarProductDialogActivity activity = open(THREE);
    TextView numTv = activity.findViewById(com.dravovel.R.id.numTv);
    RecyclerView productRv = activity.findViewById(com.dravovel.R.id.productRv);
    assertEquals("手机壳", ((TextView) activity.findViewById(com.dravovel.R.id.searchTv)).getText().toString());
    assertEquals("3", numTv.getText().toString());
    // All three cards are laid out after setup, so each position has a holder to read.
    assertEquals(3, productRv.getChildCount());
    String[][] cards = {{"甲", "领5元券购买"}, {"乙", "领5.5元券购买"}, {"丙", "领2元券购买"}};
    for (int i = 0; i < cards.length; i++) {
      assertEquals(cards[i][0], text(productRv.findViewHolderForAdapterPosition(i), R.id.titleTv));
      assertEquals(cards[i][1], text(productRv.findViewHolderForAdapterPosition(i), R.id.buyBtn));
    }

    // ItemTouchHelper attaches itself as the RecyclerView's item decoration; its mCallback field
    // gives the callback, so swipes can be fired without touch events.
    ItemTouchHelper.Callback swipe = ReflectionHelpers.getField(productRv.getItemDecorationAt(0), "mCallback");
    // Each swipe removes the front card, so 3 drops to 2 and then 1, and the screen stays open
    // while any card is left.
    for (String left : new String[] {"2", "1"}) {
      swipe.onSwiped(productRv.findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT);
      assertEquals(left, numTv.getText().toString());
      assertFalse(activity.isFinishing());
      // Runs posted work before the next swipe reads position 0 again.
      shadowOf(android.os.Looper.getMainLooper()).idle();
    }
    // The last card is swiped right this time, and the screen still closes, so either direction
    // removes a card.
    swipe.onSwiped(productRv.findViewHolderForAdapterPosition(0), ItemTouchHelper.RIGHT);
    assertTrue(activity.isFinishing());
  }

  @Test public void buyOpensTheProductAndCloses() {
    SimilarProductDialogActivity activity = open(THREE);
    RecyclerView productRv = activity.findViewById(com.dravovel.R.id.productRv);
    ((Button) productRv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.buyBtn)).performClick();
    Intent started = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, started.getAction());
    assertEquals("https://coupon.example/a", started.getDataString());
    assertTrue(activity.isFinishing());
  }

  @Test public void oneProductShowsMoreAndNoneCloses() {
    // One product without a couponUrl, enough to show the more text instead of a count.
    SimilarProductDialogActivity activity = open("[{\"shortTitle\":\"甲\",\"couponMoney\":5.0}]");
    TextView numTv = activity.findViewById(com.dravovel.R.id.numTv);
    assertEquals("更多", numTv.getText().toString());
    numTv.performClick();
    assertEquals("即将支持", ShadowToast.getTextOfLatestToast());

    // A null product JSON makes the screen finish during setup.
    assertTrue(open(null).isFinishing());
  }
}
