package com.dravovel.app.webservice.keyword

import com.dravovel.app.webservice.lanlanlife.ProductServices

import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface KeywordApi {
  // One answer per text: {"text": ..., "words": [...]}, the words most telling first.
  @GET("keyword/extract")
  fun extractKeywords(@Query("text") texts: List<String>): Observable<List<HashMap<Any, Any>>>
}

class KeywordServices {

  companion object {
    // The code names no keyword host, so the keyword service is asked on the product host.
    val service: KeywordApi by lazy {
      ProductServices.ProductServicesHolder.getRetrofit(ProductServices.holder).create(KeywordApi::class.java)
    }

    // The first word found in the first text; "" when the service found none.
    fun toShortKeyword(list: List<HashMap<Any, Any>>): String =
      (list.firstOrNull()?.get("words") as? List<*>)?.firstOrNull()?.toString() ?: ""
  }
}
