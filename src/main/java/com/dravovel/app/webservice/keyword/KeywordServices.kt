package com.dravovel.app.webservice.keyword

import com.dravovel.app.configure

import io.reactivex.Observable
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query

interface KeywordApi {
  // One answer per text: {"text": ..., "words": [...]}, the words most telling first.
  @GET("keyword/extract")
  fun extractKeywords(@Query("text") texts: List<String>): Observable<List<HashMap<Any, Any>>>
}

class KeywordServices {

  companion object {
    val service: KeywordApi by lazy {
      Retrofit.Builder()
        .baseUrl(System.getProperty("mmt.keywordHost", "http://www.lanlanlife.com/"))
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .configure()
        .build()
        .create(KeywordApi::class.java)
    }

    // The first word found in the first text; "" when the service found none.
    fun toShortKeyword(list: List<HashMap<Any, Any>>): String =
      (list.firstOrNull()?.get("words") as? List<*>)?.firstOrNull()?.toString() ?: ""
  }
}
