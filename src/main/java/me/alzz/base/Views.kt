/*
 * Makes a view visible, whatever its visibility was before.
 */
@file:JvmName("Views")

package me.alzz.base

import android.view.View

fun show(view: View) {
  view.visibility = View.VISIBLE
}
