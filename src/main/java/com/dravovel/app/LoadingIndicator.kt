/*
 * Shows and hides one centered animated loading view per activity, adding it to the activity's
 * content frame the first time it is needed. Both show and hide go through findLoader, which
 * checks a cache of weak references keyed by the activity's toString and, if that is empty or
 * cleared, searches the content frame by id. Only show creates a view, and only when the lookup
 * finds none. hide does nothing when no view is found.
 */
package com.dravovel.app

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import cn.niangao.mmt.R

import com.wang.avi.AVLoadingIndicatorView

import java.lang.ref.WeakReference

class LoadingIndicator {

    companion object {

        /**
         * Weak references keep these entries from holding the view, and through it the activity,
         * alive. Once a reference is cleared, findLoader falls back to searching the view tree.
         */
        private val loaders: MutableMap<String, WeakReference<AVLoadingIndicatorView>> = mutableMapOf()

        private fun findLoader(activity: Activity): AVLoadingIndicatorView? {
            var key = activity.toString()
            return loaders[key]?.get() ?: activity.findViewById<View>(android.R.id.content).let {
                it as FrameLayout
            }.findViewById(R.id.loading)
        }

        private fun registerLoader(activity: Activity, loader: AVLoadingIndicatorView) {
            loaders[activity.toString()] = WeakReference(loader)
        }

        fun show(activity: Activity?) {
            if (activity == null) {
                return
            }
            var content = activity.findViewById<View>(android.R.id.content) as FrameLayout
            // A new view is inflated, centered at wrap-content size and added to the content frame
            // only when findLoader returns null. The result is registered either way, which
            // refreshes the cache entry.
            val loader = findLoader(activity) ?: let {
                val loader =
                    View.inflate(activity, R.layout.loading, null) as AVLoadingIndicatorView
                val lp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    gravity = Gravity.CENTER
                }
                content.addView(loader, lp)
                loader
            }.also {
                registerLoader(activity, it)
            }
            // The isShown check keeps a visible loader from restarting its show animation on
            // repeated calls.
            if (!loader.isShown) {
                loader.smoothToShow()
            }
        }

        fun hide(activity: Activity?) {
            if (activity == null) {
                return
            }
            findLoader(activity)?.let {
                if (it.isShown) {
                    it.smoothToHide()
                }
            }
        }
    }
}
