/*
 * Hosts a CouponDialog built from the item id and short URL in the launching intent and sets no
 * layout of its own. It finishes itself once the dialog is dismissed.
 */
package com.dravovel.app.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import java.util.HashMap;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;

import me.alzz.base.Tags;

@Metadata
public final class CheckCouponActivity extends BaseActivity implements DialogInterface.OnDismissListener {

  public static final Companion Companion = new Companion(null);
  private HashMap<Integer, View> viewCache;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    String itemId = getIntent().getStringExtra("extra.itemId");
    String shortUrl = getIntent().getStringExtra("extra.shortUrl");
    CouponDialog dialog = CouponDialog.Companion.newInstance(itemId, shortUrl);
    // Ties the activity's lifetime to the dialog; without this listener the activity would stay
    // open with nothing shown after the dialog closes.
    dialog.setOnDismissListener(this);
    dialog.show(getSupportFragmentManager(), Tags.tagOf(this, CouponDialog.class));
  }

  @Override public void onDismiss(DialogInterface dialog) {
    finish();
  }

  @Override public void _$_clearFindViewByIdCache() {
    if (viewCache != null) {
      viewCache.clear();
    }
  }

  /**
   * Creates the id-to-view cache on first use. A stored null reads as absent, so a view that is
   * not found is searched for again on each call.
   */
  @Override public View _$_findCachedViewById(int id) {
    if (viewCache == null) {
      viewCache = new HashMap<>();
    }
    View view = viewCache.get(id);
    if (view == null) {
      view = findViewById(id);
      viewCache.put(id, view);
    }
    return view;
  }

  public static final class Companion {

    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
