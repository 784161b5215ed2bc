package com.dravovel.app.ui;

import com.dravovel.app.entity.Product;
import com.dravovel.app.webservice.lanlanlife.HttpResult;

import io.reactivex.functions.Consumer;

import java.util.List;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

@Metadata final class SimilarProductDialogActivity$Companion$ProductsResultCallback<T> implements Consumer {

    @Override
    public void accept(Object o) {
      handleResult((HttpResult) o);
    }

    /**
     * Calls onProducts only with a non-null, non-empty result. Otherwise it calls onEmpty.
     */
    public final void handleResult(HttpResult<List<Product>> it) {
      if (it.getResult() != null) {
        List<Product> products = (List) it.getResult();

        if (!products.isEmpty()) {
          onProducts.invoke(it.getResult());
          return;
        }
      }

      // onEmpty is null on the retry search, so an empty result there does nothing.
      if (onEmpty != null) {
        Unit result = (Unit) onEmpty.invoke();
      }
    }
    
    
  final Function0 onEmpty;
  final Function1 onProducts;

  SimilarProductDialogActivity$Companion$ProductsResultCallback(Function0 onEmpty, Function1 onProducts) {
    super();
    this.onEmpty = onEmpty;
    this.onProducts = onProducts;
  }
}
