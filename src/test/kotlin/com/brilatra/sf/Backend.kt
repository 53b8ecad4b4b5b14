package com.brilatra.sf

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import backend.BackendServer
import com.brilatra.sf.utils.DataSaveUtil
import com.brilatra.sf.utils.SpUtil
import org.junit.Assert.fail
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Test helper: one backend stand-in for the test run, a fresh app store pointed at it, and a wait
 * that lets the main looper run the app's callbacks.
 */
object Backend {
    lateinit var server: BackendServer

    /** A new install, online, whose settings point the app at a new stand-in with the seed data. */
    fun freshInstall(): BackendServer {
        if (::server.isInitialized) server.stop()
        server = BackendServer.start(0)
        SpUtil.clearAll()
        DataSaveUtil.saveBaseUrl(server.baseUrl())
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        return server
    }

    /** The next start of cls by the app (reading what it started since last asked), or null. */
    fun nextStart(activity: Activity, cls: Class<*>): Intent? =
        generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.component?.className == cls.name }

    fun started(activity: Activity, cls: Class<*>) = nextStart(activity, cls) != null

    fun waitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        fail("timed out waiting for $what")
    }
}
