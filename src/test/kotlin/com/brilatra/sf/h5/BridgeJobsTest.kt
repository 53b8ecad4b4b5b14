/*
 * Drives the H5 screen's JavaScript bridge the way the web page does. Each test builds H5Act from
 * an H5URLBean and takes the object registered as android from the shadow WebView. It calls that
 * object's methods with JSON strings, then checks what the activity started, saved or evaluated
 * back into the page. Answers to the page are read from the last evaluated script; upload and
 * payment callbacks appear as FAZApp_ followed by the method name the page passed. Every test
 * starts from a fresh install signed in as one number, and uploads, downloads and payments are
 * awaited with Backend.waitUntil before anything is checked.
 */
package com.brilatra.sf.h5

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import com.alipay.sdk.app.PayTask
import com.brilatra.sf.Backend
import com.brilatra.sf.DeviceContextShadow
import com.brilatra.sf.R
import com.brilatra.sf.model.home.employee.EmployeeInfoAct
import com.brilatra.sf.model.mine.user.StateLoginAct
import com.brilatra.sf.utils.DataSaveUtil
import com.brilatra.sf.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.modelpay.PayResp
import java.io.File
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The H5 screen and its bridge, called the way the page calls window.android.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DeviceContextShadow::class])
class BridgeJobsTest {
    /**
     * The Robolectric application, used as the context for intents, the cache directory for test
     * files and the content resolver that reads shared downloads.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // A wiped install plus a session for this number, so the bridge's token call has a token
        // to return and login has one to clear.
        Backend.freshInstall()
        Backend.signIn("13800000002")
    }

    @After
    fun unpaid() = PayTask.answerWith("6001")

    /**
     * Builds H5Act through create, start and resume with the route as the bean's second argument
     * and an extra query as its fourth; route /pages/remuneration/salary-detail with &id=2 loads
     * index.html#/pages/remuneration/salary-detail?id=2, the leading & coming out as ?.
     */
    private fun page(url: String, value: String? = null): H5Act = Robolectric.buildActivity(
        H5Act::class.java, Intent(app, H5Act::class.java).putExtra("h5URLBean", H5URLBean("T", url, "id", value))
    ).setup().get()

    private fun H5Act.web(): WebView = findViewById(R.id.webview)
    /**
     * The object the activity registered under the name android, so calling it here is calling it
     * as window.android would.
     */
    private fun H5Act.bridge() = shadowOf(web()).getJavascriptInterface("android") as FazJavascriptInterface
    /**
     * Empty rather than null when nothing was evaluated yet, so the waitUntil predicates can call
     * contains directly.
     */
    private fun H5Act.lastScript(): String = shadowOf(web()).lastEvaluatedJavascript ?: ""

    @Test
    fun aRouteOpensInTheBundledPageWhoseBridgeAnswersForTheSession() {
        val act = page("/pages/remuneration/salary-detail", "&id=2")
        assertEquals("file:///android_asset/web/index.html#/pages/remuneration/salary-detail?id=2", shadowOf(act.web()).lastLoadedUrl)
        val bridge = act.bridge()
        // With an argument of {} language answers zh for this install, token answers a string
        // containing the saved session token, and playController answers OFF for a command sent
        // with enable false.
        assertEquals("zh", bridge.language("{}"))
        assertTrue(bridge.token("{}").contains(DataSaveUtil.getToken().token))
        assertEquals("OFF", bridge.playController("""{"command":"scan_work_log","enable":false}"""))
        bridge.showToast("""{"title":"已保存"}""")
        // The toast is checked through waitUntil, so the test does not depend on showToast showing
        // it before the call returns.
        Backend.waitUntil("toast") { ShadowToast.getTextOfLatestToast() == "已保存" }
        // a link off the app's pages opens in the system, not in the page that has the bridge
        val web = act.web()
        // A hand-built request for an outside https link, top-level and with a gesture, handed
        // straight to the screen's WebViewClient.
        val link = object : android.webkit.WebResourceRequest {
            override fun getUrl() = Uri.parse("https://example.com/x")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, link)
        // The outside link must come out as the data of a started activity while the WebView keeps
        // the bundled page as its last load.
        assertEquals(link.url, shadowOf(act).nextStartedActivity.data)
        assertEquals("file:///android_asset/web/index.html#/pages/remuneration/salary-detail?id=2", shadowOf(web).lastLoadedUrl)
        // when the renderer dies, a new view in its place reopens the page with its own bridge
        val frame = web.parent as android.view.ViewGroup
        // The old view's slot in its parent, so its replacement can be found at the same index
        // after the renderer crash.
        val at = frame.indexOfChild(web)
        // Simulates the renderer dying; the detail argument is null here.
        shadowOf(web).webViewClient.onRenderProcessGone(web, null)
        val renewed = frame.getChildAt(at) as WebView
        // The replacement must be a different WebView with its own android interface, loaded with
        // the same URL as the dead view.
        assertTrue(renewed !== web && shadowOf(renewed).getJavascriptInterface("android") != null)
        assertEquals(shadowOf(web).lastLoadedUrl, shadowOf(renewed).lastLoadedUrl)

        // bridge still refers to the first view's interface, and login through it must still empty
        // the saved token and start StateLoginAct.
        bridge.login("{}")
        assertEquals("", DataSaveUtil.getToken().token)
        assertTrue(Backend.started(act, StateLoginAct::class.java))
    }

    @Test
    fun aPageOpenedByNavigateToHandsItsResultBackOnQuit() {
        val parent = page("/pages/staff-management/index")
        // navigateTo starts a child H5Act for a result; the loop drains the started-for-result
        // queue until it reaches an intent aimed at H5Act.
        parent.bridge().navigateTo("""{"url":"/pages/staff-management/assign"}""")
        var opened: ShadowActivity.IntentForResult? = null
        Backend.waitUntil("child page") {
            generateSequence { shadowOf(parent).nextStartedActivityForResult }
                .firstOrNull { it.intent.component?.className == H5Act::class.java.name }?.also { opened = it } != null
        }
        // The child is built from the exact intent the parent sent, so it receives whatever extras
        // navigateTo put in it.
        val child = Robolectric.buildActivity(H5Act::class.java, opened!!.intent).setup().get()
        // quit's msg field is itself a JSON string; the child must finish and leave a result
        // intent carrying it.
        child.bridge().quit("""{"msg":"{\"id\":5}"}""")
        assertTrue(child.isFinishing)
        // The child's result intent is handed to the parent with result code 2000, and the parent
        // must evaluate FAZApp_callback with the msg {"id":5}.
        shadowOf(parent).receiveResult(opened!!.intent, 2000, shadowOf(child).resultIntent)
        Backend.waitUntil("callback") { parent.lastScript().contains("FAZApp_callback") }
        assertTrue(parent.lastScript().contains("{\"id\":5}"))

        // a malformed argument still closes the page
        val broken = page("/pages/x")
        // Text that is not JSON must still finish the activity, so a parse failure may not stop
        // the close.
        broken.bridge().quit("not json")
        assertTrue(broken.isFinishing)
    }

    @Test
    fun pickedFilesLandOnTheServerAndTheirUrlsGoBackToThePage() {
        val act = page("/pages/my/feedback/feedback")
        // With accept file and count 2, uploadFile opens the system content picker for a result;
        // method names the callback the page waits for.
        act.bridge().uploadFile("""{"accept":"file","method":"uploaded","count":2}""")
        val picker = shadowOf(act).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        // Two small files with distinct bytes, written to the cache directory so each uploaded
        // copy can be matched to its source.
        val files = listOf("note.txt" to byteArrayOf(9, 8, 7), "list.csv" to byteArrayOf(1, 2))
            .map { (name, bytes) -> Uri.fromFile(File(app.cacheDir, name).apply { writeBytes(bytes) }) }
        // Several picks come back as ClipData items; the single-pick case later in this test uses
        // the intent's data instead.
        val picked = ClipData.newRawUri("", files[0]).apply { addItem(ClipData.Item(files[1])) }
        shadowOf(act).receiveResult(picker.intent, Activity.RESULT_OK, Intent().apply { clipData = picked })
        Backend.waitUntil("upload callback") { act.lastScript().contains("FAZApp_uploaded") }
        val urls = Regex("http://127\\.0\\.0\\.1:\\d+/files/[A-Za-z0-9_.]+").findAll(act.lastScript()).map { it.value }.toList()
        assertEquals(setOf(listOf<Byte>(9, 8, 7), listOf<Byte>(1, 2)), urls.map { URL(it).readBytes().toList() }.toSet())

        // a failed upload still answers the page, with the network error code
        DataSaveUtil.saveBaseUrl(Backend.server.baseUrl().substringBefore("/api/") + "/")
        act.bridge().uploadFile("""{"accept":"file","method":"refused","count":1}""")
        val again = shadowOf(act).nextStartedActivityForResult
        shadowOf(act).receiveResult(again.intent, Activity.RESULT_OK, Intent().apply { data = files[0] })
        Backend.waitUntil("failure callback") { act.lastScript().contains("FAZApp_refused") }
        assertTrue(act.lastScript().contains("\"code\":3000"))
    }

    @Test
    fun aDownloadArrivesAsAFileAndIsShared() {
        val act = page("/pages/remuneration/list")
        // appDownload fetches the export for staffId 2, the data field being a JSON string, and
        // offers the file through a chooser whose EXTRA_INTENT holds the share intent and whose
        // EXTRA_STREAM the test reads back as CSV.
        act.bridge().appDownload("""{"url":"garment/product/gongfei/log/export","data":"{\"staffId\":\"2\"}"}""")
        var share: Intent? = null
        Backend.waitUntil("share") { shadowOf(act).nextStartedActivity?.also { share = it } != null }
        val sent = share!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val stream = sent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        val csv = app.contentResolver.openInputStream(stream)!!.bufferedReader().readText()
        assertTrue(csv.startsWith("no,qty,price,create_time"))
        assertTrue(csv.contains("SF001-12-3,10,0.8"))

        // With the base URL cut back the export request fails; the loading dialog taken right
        // after the call must close and no share intent may follow.
        DataSaveUtil.saveBaseUrl(Backend.server.baseUrl().substringBefore("/api/") + "/")
        act.bridge().appDownload("""{"url":"garment/product/gongfei/log/export","data":"{\"staffId\":\"2\"}"}""")
        val loading = ShadowDialog.getLatestDialog()
        Backend.waitUntil("not found") { !loading.isShowing }
        assertNull("an error page is no download", shadowOf(act).nextStartedActivity)
    }

    @Test
    fun paymentsAnswerUnpaidUnlessThePaymentServiceSaysPaid() {
        val act = page("/pages/my/vipCenter/vipCenter")
        // The data field is a JSON string naming the payment type and the signMap handed to it;
        // the page is answered as FAZApp_ plus method, with (0) for unpaid and (1) for paid.
        act.bridge().app_pay("""{"method":"paid","data":"{\"type\":\"alipayApp\",\"signMap\":\"order=1\"}"}""")
        Backend.waitUntil("alipay answer") { act.lastScript().contains("FAZApp_paid") }
        assertTrue(act.lastScript().contains("(0)"))

        PayTask.answerWith("9000")
        act.bridge().app_pay("""{"method":"paid2","data":"{\"type\":\"alipayApp\",\"signMap\":\"order=2\"}"}""")
        Backend.waitUntil("alipay paid") { act.lastScript().contains("FAZApp_paid2") }
        assertTrue(act.lastScript().contains("(1)"))

        // WeChat answers through its entry screen
        act.bridge().app_pay("""{"method":"wx","data":"{\"type\":\"wechat\",\"signMap\":\"{}\"}"}""")
        // The WeChat answer arrives by building WXPayEntryActivity and calling onResp with errCode
        // 0, which must reach the page as FAZApp_wx with (1).
        Robolectric.buildActivity(WXPayEntryActivity::class.java).setup().get().onResp(PayResp().apply { errCode = 0 })
        Backend.waitUntil("wechat paid") { act.lastScript().contains("FAZApp_wx") && act.lastScript().contains("(1)") }
    }

    @Test
    fun staffDetailOpensTheEmployeeScreen() {
        val act = page("/pages/staff-management/index")
        act.bridge().staffDetail("""{"id":"2"}""")
        assertTrue(Backend.started(act, EmployeeInfoAct::class.java))
    }

    @Test
    fun aScannedCodeGoesBackToThePage() {
        // Camera permission is granted up front, so the only prompt left is the app's own consent
        // dialog, whose positive button is clicked next.
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA)
        val act = page("/pages/quality-control/qcAdministration")
        act.bridge().openScanQR("""{"method":"scanned"}""")
        val consent = org.robolectric.shadows.ShadowDialog.getLatestDialog() as android.app.AlertDialog
        consent.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        var scanner: Intent? = null
        Backend.waitUntil("scanner") {
            // The scanner is found among started activities by class, built from that intent and
            // fed a code through read; the code and the method name must both reach the page.
            Backend.nextStart(act, com.alipay.android.phone.scancode.export.adapter.MPScanActivity::class.java)?.also { scanner = it } != null
        }
        Robolectric.buildActivity(com.alipay.android.phone.scancode.export.adapter.MPScanActivity::class.java, scanner)
            .setup().get().read("SF001-12-1")
        Backend.waitUntil("page callback") { act.lastScript().contains("FAZApp_") && act.lastScript().contains("SF001-12-1") }
        assertTrue(act.lastScript().contains("scanned"))
    }
}
