package com.dravovel.app

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import retrofit2.Retrofit

// The client settings of the product host's client, which the keyword service uses too.
fun Retrofit.Builder.configure(): Retrofit.Builder = client(
  OkHttpClient.Builder()
    .connectTimeout(10, TimeUnit.SECONDS)
    .readTimeout(15, TimeUnit.SECONDS)
    .build()
)
