package com.dravovel.app.ui;

import android.util.Log;

import io.reactivex.functions.Consumer;

import kotlin.Metadata;

/**
 * Logs a failed keyword lookup; the chain ends there.
 */
@Metadata final class SimilarProductDialogActivity$Companion$KeywordErrorCallback<T> implements Consumer<Throwable> {
  public static final SimilarProductDialogActivity$Companion$KeywordErrorCallback INSTANCE = new SimilarProductDialogActivity$Companion$KeywordErrorCallback();

  @Override public final void accept(Throwable it) {
    Log.w("SimilarProduct", "keyword lookup failed", it);
  }
}
