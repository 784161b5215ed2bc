/*
 * Logs a debug message tagged with the app's package name.
 */
@file:JvmName("DebugLog")

package me.alzz.base

import android.content.Context
import android.util.Log

fun d(context: Context, message: String) {
  Log.d(context.packageName, message)
}
