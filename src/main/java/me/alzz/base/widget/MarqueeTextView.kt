package me.alzz.base.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.TextView

// A one-line TextView whose text scrolls as a marquee, without waiting for focus.
class MarqueeTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
  TextView(context, attrs) {

  init {
    setSingleLine()
    ellipsize = TextUtils.TruncateAt.MARQUEE
    marqueeRepeatLimit = -1
  }

  override fun isFocused(): Boolean = true
}
