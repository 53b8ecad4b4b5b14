package com.brilatra.sf

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.brilatra.sf.model.mine.user.StateLoginAct
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * The host's part of starting the app (README: start command): the backend stand-in starts and
 * the app's server setting points at it, Robolectric creates App and launches the launcher
 * activity; the texts on screen are printed, the open dialog last.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {

    /**
     * Hidden views add nothing, and neither do their children, because a hidden group returns
     * before it recurses. Blank texts are dropped, so only readable text is printed.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun start() {
        // This must run before the activity is built, so the saved server address is in place when
        // the app first reads it.
        println("== backend stand-in: " + Backend.freshInstall().baseUrl())
        val activity = Robolectric.buildActivity(StateLoginAct::class.java).setup().get()
        println("== ${activity.javaClass.simpleName}: " + texts(activity.window.decorView).joinToString(" | "))
        // A dismissed latest dialog is skipped: only a dialog still showing is printed.
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let {
            println("== dialog: " + texts(it.window!!.decorView).joinToString(" | "))
        }
    }
}
