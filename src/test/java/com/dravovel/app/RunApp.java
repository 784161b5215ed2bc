/*
 * Drives one session chosen by system properties. With clip set, it copies the text, waits for a
 * started screen, builds that similar-products screen from the captured intent, prints its search
 * text, count and cards, and clicks the first card's button. Otherwise, with itemId set, it opens
 * the coupon check directly and waits for the dialog to fill. clip wins when both are set, and
 * with neither only the toast line prints. Nothing is asserted; every result goes to standard
 * output with an [app] prefix.
 */
package com.dravovel.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.niangao.mmt.R;

import com.dravovel.app.ui.CheckCouponActivity;
import com.dravovel.app.ui.CouponDialog;
import com.dravovel.app.ui.SimilarProductDialogActivity;

import me.alzz.base.Tags;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: Robolectric makes the app, the stand-in server answers for its hosts, and this does
 * what a person does: copies -Dclip=... or opens the coupon check of -DitemId=... (-DshortUrl=...),
 * then prints what each screen shows and what its button starts.
 */
@RunWith(AppTestRunner.class)
public class RunApp {
  private final Application app = RuntimeEnvironment.getApplication();

  @Test public void run() throws Exception {
    String clip = System.getProperty("clip");
    if (clip != null) {
      ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("share", clip));
      // A one-element array lets the lambda hand the intent out; each poll stores what it read, so
      // a non-null value is kept once found.
      Intent[] started = new Intent[1];
      // The boolean result is ignored: on timeout started[0] stays null, which the next check
      // reports.
      AppTestRunner.idleUntil(10000, () -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
      print("copied: " + clip);
      if (started[0] == null) {
        print("no screen opened");
        return;
      }
      // The captured intent is replayed on an activity that Robolectric builds, since a started
      // intent alone creates no activity under Robolectric.
      SimilarProductDialogActivity activity = Robolectric.buildActivity(SimilarProductDialogActivity.class, started[0]).setup().get();
      print("similar products: " + text(activity.findViewById(com.dravovel.R.id.searchTv)) + " | count: " + text(activity.findViewById(com.dravovel.R.id.numTv)));
      RecyclerView cards = activity.findViewById(com.dravovel.R.id.productRv);
      for (int i = 0; i < cards.getAdapter().getItemCount(); i++) {
        // Relies on setup() having laid out every card, so each adapter position has a holder.
        View card = cards.findViewHolderForAdapterPosition(i).itemView;
        print("  card " + i + ": " + text(card.findViewById(R.id.titleTv)) + " [" + text(card.findViewById(R.id.buyBtn)) + "]");
      }
      click(activity, cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.buyBtn));
    } else if (System.getProperty("itemId") != null) {
      Intent intent = new Intent(app, CheckCouponActivity.class)
          .putExtra("extra.itemId", System.getProperty("itemId"))
          .putExtra("extra.shortUrl", System.getProperty("shortUrl"));
      CheckCouponActivity activity = Robolectric.buildActivity(CheckCouponActivity.class, intent).setup().get();
      View[] view = new View[1];
      // Looks the dialog up under the tag Tags.tagOf makes from the activity and CouponDialog. A
      // non-empty title means showItem has run, after either an answer or an error.
      AppTestRunner.idleUntil(10000, () -> {
        CouponDialog dialog = (CouponDialog) activity.getSupportFragmentManager().findFragmentByTag(Tags.tagOf(activity, CouponDialog.class));
        view[0] = dialog == null ? null : dialog.getView();
        return view[0] != null && text(view[0].findViewById(R.id.titleTv)).length() > 0;
      });
      print("coupon check: " + text(view[0].findViewById(R.id.titleTv)) + " [" + text(view[0].findViewById(R.id.buyBtn)) + "]");
      click(activity, view[0].findViewById(R.id.buyBtn));
    }
    // The count covers every toast of the run, those shown at startup included.
    print("toasts: " + ShadowToast.shownToastCount() + ", latest: " + ShadowToast.getTextOfLatestToast());
  }

  private static void click(Activity activity, View button) throws InterruptedException {
    print("click [" + text(button) + "]");
    button.performClick();
    // Pumps the main looper for about 500 ms with a condition that never holds, so work posted by
    // the click can run.
    AppTestRunner.idleUntil(500, () -> false);
    Intent started = shadowOf(activity).getNextStartedActivity();
    // The action and data show where the click led; isFinishing shows whether the screen closed
    // itself.
    print("  started: " + (started == null ? "nothing" : started.getAction() + " " + started.getDataString()) + " | screen closed: " + activity.isFinishing());
  }

  /**
   * The cast limits this to TextView and its subclasses, such as Button.
   */
  private static String text(View view) {
    return ((TextView) view).getText().toString();
  }

  private static void print(String line) {
    System.out.println("[app] " + line);
  }
}
