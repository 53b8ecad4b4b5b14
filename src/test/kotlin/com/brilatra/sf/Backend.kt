package com.brilatra.sf

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.Display
import androidx.core.content.FileProvider
import backend.BackendServer
import com.brilatra.sf.model.other.login.LoginContract
import com.brilatra.sf.model.other.login.LoginPresenter
import com.brilatra.sf.net.SseManager
import com.brilatra.sf.utils.DataSaveUtil
import com.brilatra.sf.utils.NewsMessageDialog
import com.brilatra.sf.utils.SpUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader
import java.io.IOException
import java.io.InputStream
import java.util.Locale
import org.junit.Assert.fail
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowContextImpl
import org.robolectric.shadows.ShadowDisplay
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Test helper: one backend stand-in for the test run, a fresh app store pointed at it, and a wait
 * that lets the main looper run the app's callbacks.
 */
object Backend {
    /**
     * Replaced on every freshInstall call, and the previous server is stopped first.
     */
    lateinit var server: BackendServer

    /** A new install, online, whose settings point the app at a new stand-in with the seed data. */
    fun freshInstall(): BackendServer {
        // the app's singletons outlive a test's app: close what the last one left open
        NewsMessageDialog.closeCurrentDialog()
        SseManager.release()
        // each test's app has its own folders, which a device's process keeps for life
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // On the first call of the run no server exists yet, so nothing is stopped.
        if (::server.isInitialized) server.stop()
        // Port 0 lets the system choose a free port, and baseUrl() then carries the chosen port.
        server = BackendServer.start(0)
        // Clearing comes before the base URL is saved, because clearing afterwards would wipe it.
        SpUtil.clearAll()
        // The default locale is fixed, so assertions on Chinese texts do not depend on the host's
        // locale.
        Locale.setDefault(Locale.SIMPLIFIED_CHINESE)
        DataSaveUtil.saveBaseUrl(server.baseUrl())
        // The active network reports internet capability, so the app treats the device as online.
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        LoopbackOnlyImages.install()
        return server
    }

    /** The next start of cls by the app (reading what it started since last asked), or null. */
    fun nextStart(activity: Activity, cls: Class<*>): Intent? =
        generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.component?.className == cls.name }

    /**
     * Like nextStart, this consumes every start it reads, including the starts before a match.
     */
    fun started(activity: Activity, cls: Class<*>) = nextStart(activity, cls) != null

    /** Answers the activity's pending runtime permission request as the system does: all granted. */
    fun grantRequestedPermissions(activity: Activity) {
        // Idling first lets the click's queued work issue the permission request before it is
        // looked for.
        shadowOf(Looper.getMainLooper()).idle()
        // If no permission request was started, first throws and the test fails here.
        val request = generateSequence { shadowOf(activity).nextStartedActivityForResult }
            .first { it.intent.action == PackageManager.ACTION_REQUEST_PERMISSIONS }.intent
        val names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*names)
        // The result copies the request, so it keeps the names and adds one GRANTED entry per
        // name.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent(request)
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, IntArray(names.size) { PackageManager.PERMISSION_GRANTED }))
    }

    /** Signs in through the app's login presenter, as the login screen does. */
    fun signIn(mobile: String) {
        // Set by the presenter's callback on the main looper, which waitUntil keeps running.
        var done = false
        LoginPresenter(RuntimeEnvironment.getApplication(), object : LoginContract.View {
            override fun loginSuccese() {
                done = true
            }
            override fun showLoading() {}
            override fun hideLoading() {}
            // Errors are ignored, so a failed login shows up only as the timeout in waitUntil.
            override fun onError(code: Int, msg: String) {}
        }).login(mobile, "123456", "pwd", "")
        waitUntil("signed in") { done }
    }

    fun waitUntil(what: String, condition: () -> Boolean) {
        // The limit is ten seconds of real time, polled every 20 ms. Replies come from the
        // server's threads, so idling alone cannot wait for them.
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        // The timeout message names what was awaited.
        fail("timed out waiting for $what")
    }
}

/**
 * The host here reaches no address but this machine: Glide loads of any other host (the app
 * names a remote icon) fail at once instead of trying the network.
 */
object LoopbackOnlyImages : ModelLoaderFactory<GlideUrl, InputStream> {
    /**
     * replace removes Glide's default GlideUrl loaders, so every URL load goes through this
     * factory.
     */
    fun install() {
        Glide.get(RuntimeEnvironment.getApplication()).registry
            .replace(GlideUrl::class.java, InputStream::class.java, this)
    }

    override fun build(factory: MultiModelLoaderFactory) = object : ModelLoader<GlideUrl, InputStream> {
        private val http = HttpGlideUrlLoader()

        // Every URL is accepted here; the host decides between loading and failing in
        // buildLoadData.
        override fun handles(model: GlideUrl) = true

        override fun buildLoadData(model: GlideUrl, width: Int, height: Int, options: Options) =
            if (model.toURL().host == "127.0.0.1") http.buildLoadData(model, width, height, options)
            else ModelLoader.LoadData(model, object : DataFetcher<InputStream> {
                // The failure is reported at once, with no connection attempted.
                override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) =
                    callback.onLoadFailed(IOException("offline: " + model.toStringUrl()))
                override fun cleanup() {}
                override fun cancel() {}
                override fun getDataClass() = InputStream::class.java
                override fun getDataSource() = DataSource.REMOTE
            })
    }

    override fun teardown() {}
}

/**
 * What a device's context has and the host's does not: activities made by the host are not tied
 * to a display (Context.getDisplay throws), and the host registers a receiver again for an equal
 * filter, where a device keeps the one registration. The rest is Robolectric's own context shadow.
 */
@Implements(className = "android.app.ContextImpl", isInAndroidSdk = false)
class DeviceContextShadow : ShadowContextImpl() {
    /**
     * Returns the default display instead of throwing.
     */
    @Implementation
    fun getDisplay(): Display = ShadowDisplay.getDefaultDisplay()

    /**
     * The same receiver object with an equal filter gets null and no second registration. Any
     * other receiver or filter registers as usual.
     */
    @Implementation
    override fun registerReceiver(receiver: BroadcastReceiver?, filter: IntentFilter?): Intent? =
        if (shadowOf(RuntimeEnvironment.getApplication()).registeredReceivers
                .any { it.broadcastReceiver === receiver && IntentFilter.filterEquals(it.intentFilter, filter) }) null
        else super.registerReceiver(receiver, filter)
}
