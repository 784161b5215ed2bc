package com.dravovel.app.ui;

import android.util.Log;

import io.reactivex.functions.Consumer;

import kotlin.Metadata;

/**
 * Logs a failed products lookup; the chain ends there.
 */
@Metadata final class SimilarProductDialogActivity$Companion$ProductsErrorCallback<T> implements Consumer<Throwable> {
  public static final SimilarProductDialogActivity$Companion$ProductsErrorCallback INSTANCE = new SimilarProductDialogActivity$Companion$ProductsErrorCallback();

  @Override public final void accept(Throwable it) {
    Log.w("SimilarProduct", "products lookup failed", it);
  }
}
