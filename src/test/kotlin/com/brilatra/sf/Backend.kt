package com.brilatra.sf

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
    val server: BackendServer by lazy { BackendServer.start(0) }

    /** A new install, online, whose settings point the app at the stand-in. */
    fun freshInstall(): BackendServer {
        SpUtil.clearAll()
        DataSaveUtil.saveBaseUrl(server.baseUrl())
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        return server
    }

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
