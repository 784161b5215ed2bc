package com.dravovel.app.ui;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Used as the onEmpty fallback of the first product search. The field onKeyword holds the products
 * callback, which is handed to the second search.
 */
@Metadata final class SimilarProductDialogActivity$Companion$KeywordLookupAction extends Lambda implements Function0 {
  final String keyword;
  final Function1 onKeyword;

  @Override public Object invoke() {
    runLookup();
    return Unit.INSTANCE;
  }

  public final void runLookup() {
    class KeywordResultCallback extends Lambda implements Function1 {
      public final void handleKeyword(String it) {
        // Passing null as onEmpty means an empty second search ends silently instead of looping
        // back into another lookup.
        SimilarProductDialogActivity.Companion.lookupProducts(SimilarProductDialogActivity.Companion, it, onKeyword, null);
      }
  
      @Override public Object invoke(Object p1) {
        handleKeyword((String)p1);
        return Unit.INSTANCE;
      }

      KeywordResultCallback() {
        super(1);
      }
    }
    // The original keyword is sent as the lookup's url argument.
    SimilarProductDialogActivity.Companion.lookupKeyword(SimilarProductDialogActivity.Companion, keyword, (Function1) (new KeywordResultCallback()));
  }

  
  SimilarProductDialogActivity$Companion$KeywordLookupAction(String keyword, Function1 onKeyword) {
    super(0);
    this.keyword = keyword;
    this.onKeyword = onKeyword;
  }
}
