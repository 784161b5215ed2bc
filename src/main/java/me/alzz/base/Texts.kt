@file:JvmName("Texts")

package me.alzz.base

private val KEYWORD = Regex("【([^】]*)】")
private val SHORT_URL = Regex("https?://[A-Za-z0-9\\-._~:/?#\\[\\]@!$&'()*+,;=%]+")

// The title inside the first 【…】 of a share text, null when there is none.
fun extractKeyword(text: CharSequence): String? = KEYWORD.find(text)?.groupValues?.get(1)

// The first http(s) link of the text, null when there is none.
fun extractShortUrl(text: CharSequence): String? = SHORT_URL.find(text)?.value

// Whole amounts lose their decimals: 5.0 gives "5", 5.5 gives "5.5".
fun formatMoney(money: Double): String =
  if (money % 1 == 0.0) money.toLong().toString() else money.toString()
