@file:JvmName("Extensions")

package com.dravovel.app

import android.app.Activity

import com.alibaba.baichuan.android.trade.AlibcTrade
import com.dravovel.app.entity.Product

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

// Requests run on the io scheduler and their answers arrive on the main thread.
fun <T> Observable<T>.applySchedulers(): Observable<T> =
  subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

// Opens the product's link through the trade SDK with the app's show and taoke params.
fun Activity.openProduct(product: Product) {
  AlibcTrade.openByUrl(this, product.couponUrl, MqtApplication.showParams, MqtApplication.taokeParams)
}
