/*
 * Shows a short toast of the given text from any Context.
 */
package me.alzz.base

import android.content.Context
import android.widget.Toast

fun Context.toast(text: CharSequence) {
  Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
}
