package com.brilatra.sf.h5

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.widget.FrameLayout

/**
 * In a full-screen window the content does not shrink when the keyboard opens; this sizes the
 * content to the visible part of the window instead, so the page's inputs stay above the keyboard.
 */
class AndroidBug5497Workaround private constructor(activity: Activity) {
    private val child: View = (activity.findViewById<FrameLayout>(android.R.id.content)).getChildAt(0)
    private val params = child.layoutParams as FrameLayout.LayoutParams
    private var usedHeight = 0

    init {
        child.viewTreeObserver.addOnGlobalLayoutListener { resize() }
    }

    private fun resize() {
        // Bottom of the visible frame in window coordinates, which moves up when the keyboard
        // covers part of the window.
        val visible = Rect().also { child.getWindowVisibleDisplayFrame(it) }.bottom
        // Skipping unchanged heights stops requestLayout from re-triggering this global-layout
        // listener in a loop.
        if (visible == usedHeight) return
        val full = child.rootView.height
        // More than a quarter hidden counts as a keyboard: root 2000, bottom 1200 hides 800 > 500,
        // giving height 1200; bottom 1900 hides 100, so MATCH_PARENT.
        params.height = if (full - visible > full / 4) visible else FrameLayout.LayoutParams.MATCH_PARENT
        child.requestLayout()
        usedHeight = visible
    }

    companion object {
        fun assistActivity(activity: Activity) {
            AndroidBug5497Workaround(activity)
        }
    }
}
