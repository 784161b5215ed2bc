package com.dravovel.app.ui;

import com.dravovel.app.MqtApplication;
import com.dravovel.app.webservice.keyword.KeywordServices;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;

import kotlin.Metadata;
import kotlin.jvm.functions.Function1;

import me.alzz.base.DebugLog;

/**
 * Receives the keyword lookup result and passes on its short keyword.
 */
@Metadata final class SimilarProductDialogActivity$Companion$KeywordCallback<T> implements Consumer<List<? extends HashMap<Object, Object>>> {
  private final Function1 onKeyword;

  @Override public final void accept(List<? extends HashMap<Object, Object>> it) {
    String keyword = KeywordServices.Companion.toShortKeyword(it);
    DebugLog.d(MqtApplication.Companion.getContext(), "short keyword: " + keyword);
    // An empty short keyword ends the chain, so onKeyword is never called. The keyword is logged
    // before this check.
    if (keyword.length() == 0) {
      return;
    }
    onKeyword.invoke(keyword);
  }

  SimilarProductDialogActivity$Companion$KeywordCallback(Function1 onKeyword) {
    super();
    this.onKeyword = onKeyword;
  }
}
