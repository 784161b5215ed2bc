package com.dravovel.app.ui;

import android.content.Context;

import java.util.List;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Opens the similar product screen with the products a search found.
 */
@Metadata final class SimilarProductDialogActivity$Companion$OpenProductsCallback extends Lambda implements Function1 {
  final Context context;
  final CharSequence content;
  final String keyword;
  final String shortUrl;

  @Override public Object invoke(Object products) {
    SimilarProductDialogActivity.Companion.launchActivity(SimilarProductDialogActivity.Companion, context, content, keyword, (List) products, shortUrl);
    return Unit.INSTANCE;
  }

  SimilarProductDialogActivity$Companion$OpenProductsCallback(Context context, CharSequence content, String keyword, String shortUrl) {
    super(1);
    this.context = context;
    this.content = content;
    this.keyword = keyword;
    this.shortUrl = shortUrl;
  }
}
