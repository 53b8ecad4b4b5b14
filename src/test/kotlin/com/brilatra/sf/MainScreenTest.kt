/*
 * Drives MainActivity through Robolectric, resetting the app before each test and signing in a
 * mobile number before building the screen. The tests cover the tabs, the home grid and figures,
 * message dialogs, the update download through to the installer, the expiry reminder, the company
 * QR code and assisted scanning. Results arrive after the triggering click, so each test polls
 * with Backend.waitUntil instead of asserting at once. Server answers are set through
 * Backend.server before the activity is built, because the screen asks for them as it starts.
 */
package com.brilatra.sf

import android.app.AlertDialog
import android.app.Dialog
import android.app.DownloadManager
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.Environment
import android.webkit.WebView
import android.widget.TextView
import com.brilatra.sf.h5.H5Act
import com.brilatra.sf.h5.H5URLBean
import com.brilatra.sf.model.data.DataFrag
import com.brilatra.sf.model.home.CompanyScanAct
import com.brilatra.sf.model.home.HelpScanAct
import com.brilatra.sf.model.home.HomeFrag
import com.brilatra.sf.model.mine.MineFrag
import com.brilatra.sf.model.scan.ScanFrag
import com.brilatra.sf.view.AppVersionTipDialog
import com.brilatra.sf.view.NoTitleTipDialog
import com.brilatra.sf.utils.DataSaveUtil
import java.io.File
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The main screen after signing in, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DeviceContextShadow::class])
class MainScreenTest {
    /**
     * Robolectric's application, used for system services, the package manager and the content
     * resolver in the update test.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Runs before every test, so each test starts from the state freshInstall sets up rather
        // than from whatever an earlier test left.
        Backend.freshInstall()
    }


    /**
     * Sign-in must come first: setup() takes the activity through create, start and resume, and
     * the screen reads the session as it starts.
     */
    private fun open(mobile: String): MainActivity {
        Backend.signIn(mobile)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /**
     * Takes every dialog Robolectric recorded as shown in this test, keeps those of type T and
     * returns the last one still showing. An earlier, dismissed dialog of the same type is
     * skipped, and the result is null when none shows; reified keeps T available for the runtime
     * filter.
     */
    private inline fun <reified T : Dialog> shown(): T? = ShadowDialog.getShownDialogs().filterIsInstance<T>().lastOrNull { it.isShowing }

    @Test
    fun eachTabShowsItsScreen() {
        // This number is the boss account in these tests; it is the one whose grid gets the
        // distributor tile further down.
        val act = open("13800000001")
        val fm = act.supportFragmentManager
        // Recomputed on each call; exactly one fragment class is expected per selected tab.
        fun visible() = fm.fragments.filter { it.isVisible }.map { it.javaClass }
        assertEquals(listOf(HomeFrag::class.java), visible())
        act.binding.llScan.performClick()
        assertEquals(listOf(ScanFrag::class.java), visible())
        act.binding.llData.performClick()
        assertEquals(listOf(DataFrag::class.java), visible())
        // single() fails unless exactly one DataFrag exists, and its web view must have loaded the
        // bundled asset page.
        val board = fm.fragments.filterIsInstance<DataFrag>().single().requireView().findViewById<WebView>(R.id.webview)
        assertEquals("file:///android_asset/web/index.html#/", shadowOf(board).lastLoadedUrl)
        act.binding.llMine.performClick()
        assertEquals(listOf(MineFrag::class.java), visible())
        // No assertion follows: the line passes as long as setting the hint on a fragment that has
        // no view does not throw.
        ScanFrag().userVisibleHint = true // a pager may mark it visible before its view exists
        // a tab's view rebuilt while the tab lives on takes its events again
        fm.fragments.filter { it !is DataFrag }.forEach {
            // Each commitNow runs synchronously, so the view is destroyed and rebuilt before the
            // next fragment is handled; the loop leaves DataFrag out. The test passes if no
            // rebuild throws.
            fm.beginTransaction().detach(it).commitNow()
            fm.beginTransaction().attach(it).commitNow()
        }
    }

    @Test
    fun homeShowsTheWorkersFiguresAndTheGridTheirPowerAllows() {
        // the figures come after the user's powers, as on a slow network
        val figures = Backend.server.hold("garment/product/orders/my")
        val act = open("13800000002")
        val home = act.supportFragmentManager.fragments.filterIsInstance<HomeFrag>().single()
        // Checked while the figures are still held back, which proves the grid does not wait for
        // them.
        Backend.waitUntil("grid before figures") { (home.binding.recycler.adapter?.itemCount ?: 0) > 0 }
        figures.countDown()
        Backend.waitUntil("figures") { home.binding.tvMoney.text.isNotEmpty() && home.binding.recycler.adapter!!.itemCount > 0 }
        // Money and piece count as formatted by the home screen from the server's figures for this
        // worker.
        assertEquals("¥18.00", home.binding.tvMoney.text.toString())
        assertEquals("30 件", home.binding.tvNum.text.toString())
        val grid = home.binding.recycler
        // the unread message's count sits on the notification tile of the grid the powers filter
        Backend.waitUntil("unread badge") {
            ((grid.adapter as com.brilatra.sf.model.home.adapter.HomeFunctionAdapter).data.filter { it.type == -4 }.singleOrNull()?.wait ?: 0) > 0
        }
        // Reads every tile the adapter holds, not only the ones laid out on screen.
        val titles = (0 until grid.adapter!!.itemCount).map {
            (grid.adapter as com.brilatra.sf.model.home.adapter.HomeFunctionAdapter).getItem(it)
        }
        // power "1,2,30": staff management (1), pay (2) and the entries every user has
        assertTrue(titles.all { it.type in listOf(1, 2, 30) || it.type < 0 })
        // Guards against a filter that drops every powered tile, which the check above would still
        // pass.
        assertTrue(titles.any { it.type == 1 })
        // not a distributor: the promotion page (-2), where a distributor has the distribution page (-1)
        assertTrue(titles.any { it.type == -2 } && titles.none { it.type == -1 })

        // A view holder for position 0 exists only after layout, so the click has to wait for it.
        Backend.waitUntil("rows") { grid.findViewHolderForAdapterPosition(0) != null }
        val first = titles[0]
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // nextStartedActivity removes the intent from the shadow's queue, so it can be read only
        // once.
        val page = shadowOf(act).nextStartedActivity
        assertEquals(H5Act::class.java.name, page.component!!.className)
        // The tapped tile's title travels to the web page in the serialized "h5URLBean" extra.
        assertEquals(first.title, (page.getSerializableExtra("h5URLBean") as H5URLBean).title)

        // A second MainActivity signed in as the boss, built in the same test after the worker's.
        val boss = open("13800000001").supportFragmentManager.fragments.filterIsInstance<HomeFrag>().single()
        val bossGrid = boss.binding.recycler
        Backend.waitUntil("distributor's grid") {
            (0 until (bossGrid.adapter?.itemCount ?: 0)).any { (bossGrid.adapter as com.brilatra.sf.model.home.adapter.HomeFunctionAdapter).getItem(it).type == -1 }
        }
    }

    @Test
    fun unreadAndArrivingMessagesShowAndMarkingReadClearsThem() {
        // The controller is kept rather than the activity, because recreate is needed later.
        Backend.signIn("13800000002")
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The unread message on the server shows as an AlertDialog once the screen has started.
        Backend.waitUntil("unread message") { shown<android.app.AlertDialog>() != null }
        val dialog = shown<android.app.AlertDialog>()!!
        assertEquals("欢迎使用", dialog.findViewById<TextView>(R.id.tv_title).text.toString())
        dialog.findViewById<TextView>(R.id.btn_mark_read).performClick()
        // The dialog closes only after the mark-read call has finished, hence the wait.
        Backend.waitUntil("marked read") { !dialog.isShowing }

        // A new message for company "1" pushed while the screen is open; it must appear without
        // reopening the screen.
        Backend.server.postMessage("1", "明日停工", "设备检修，明日停工一天。")
        Backend.waitUntil("streamed message") {
            shown<android.app.AlertDialog>()?.findViewById<TextView>(R.id.tv_title)?.text?.toString() == "明日停工"
        }
        // Kept to tell the rebuilt screen's dialog apart by identity, not by content.
        val before = shown<android.app.AlertDialog>()
        // recreate destroys and rebuilds the activity. The wait below needs a different dialog
        // instance, so the new activity must show the message itself.
        screen.recreate()
        Backend.waitUntil("shown again by the rebuilt screen") { shown<android.app.AlertDialog>().let { it != null && it !== before } }
        screen.get().finish()
    }

    @Test
    fun aNewerVersionOnTheServerIsDownloadedAndHandedToTheInstaller() {
        // The bytes of the built package, which must reach the installer unchanged through the
        // download and copy.
        val apk = File("target/resources.ap_").readBytes() // this app's own package, as built
        // The server advertises a newer version with these bytes as its file.
        Backend.server.setAppVersion("9.9.9", true, apk)
        val main = open("13800000002")
        Backend.waitUntil("update dialog") { shown<AppVersionTipDialog>() != null }
        // Confirming makes the app enqueue a download and save its id through DataSaveUtil.
        shown<AppVersionTipDialog>()!!.findViewById<TextView>(R.id.tv_confirm).performClick()

        // the device's download service: fetch the enqueued request to its destination, then report it done
        val manager = app.getSystemService(DownloadManager::class.java)
        // The id the app stored when it enqueued the request.
        val id = DataSaveUtil.getDownloadId()
        // Robolectric's DownloadManager transfers nothing, so the test plays the download: it
        // reads the enqueued request from the shadow.
        val request = shadowOf(shadowOf(manager).getRequest(id))
        // Fetches the request's URI and writes the bytes to the destination the app chose,
        // creating its folders first.
        val downloaded = File(request.destination.path!!).apply { parentFile!!.mkdirs(); writeBytes(URL(request.uri.toString()).readBytes()) }
        request.status = DownloadManager.STATUS_SUCCESSFUL
        // An app opening the downloaded file's URI through the content resolver gets the bytes
        // just written.
        shadowOf(app.contentResolver).registerInputStream(manager.getUriForDownloadedFile(id), downloaded.inputStream())
        // the device's package parser reads the copy as this app, signed as the installed one
        val signed = arrayOf(Signature("0a0b0c"))
        val packages = shadowOf(app.packageManager)
        // Allows installs from this app, so the flow goes to the installer instead of asking for
        // the permission.
        packages.setCanRequestPackageInstalls(true)
        // The installed package and the archive below get the same signatures, so a comparison
        // between them matches.
        packages.getInternalMutablePackageInfo(app.packageName).signatures = signed
        // The place where the app copies the download; the parser's answer is keyed by this
        // absolute path.
        val copy = File(File(main.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "updates"), "brilatra_update.apk")
        packages.setPackageArchiveInfo(copy.absolutePath, PackageInfo().apply { packageName = app.packageName; signatures = signed })
        // The broadcast the system sends when a download finishes, carrying the id so the app
        // knows which one.
        app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))

        var install: Intent? = null
        // Drains the started-activity queue until an ACTION_VIEW intent turns up; generateSequence
        // stops at null, so an empty queue makes waitUntil try again. Other intents drained on the
        // way are dropped.
        Backend.waitUntil("installer") { generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW }?.also { install = it } != null }
        assertEquals("application/vnd.android.package-archive", install!!.type)
        // The installer's URI must yield exactly the bytes read from the build output.
        assertArrayEquals(apk, app.contentResolver.openInputStream(install!!.data!!)!!.readBytes())
    }

    @Test
    @Config(qualifiers = "w240dp")
    fun onANarrowScreenTheUpdateButtonsStackWithTheirOwnLabels() {
        // An empty file is enough here: only the dialog's layout is checked and nothing is
        // downloaded.
        Backend.server.setAppVersion("9.9.9", false, ByteArray(0))
        open("13800000002")
        // At a width of 240dp the dialog shows its vertical button row.
        Backend.waitUntil("stacked buttons") { shown<AppVersionTipDialog>()?.binding?.llButtonsVertical?.visibility == android.view.View.VISIBLE }
        val dialog = shown<AppVersionTipDialog>()!!
        // The stacked buttons put the no-update label first and the update label second.
        assertEquals(
            listOf(dialog.context.getString(R.string.no_update), dialog.context.getString(R.string.update)),
            listOf(dialog.binding.tvCancelVertical.text.toString(), dialog.binding.tvConfirmVertical.text.toString())
        )
    }

    @Test
    fun theBossIsRemindedInTheLastWeekBeforeTheCompanyExpires() {
        // Now plus 3 × 86,400,000 = 259,200,000 ms, in the server's date format; Locale.US keeps
        // the digits ASCII.
        val inThreeDays = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date(System.currentTimeMillis() + 3 * 86_400_000L))
        // Company "1" unpaid with an expiry three days ahead, inside the last week, so the boss
        // should get the reminder.
        Backend.server.setPaid("1", false, inThreeDays)
        open("13800000001")
        Backend.waitUntil("expiry reminder") { shown<NoTitleTipDialog>() != null }
    }

    @Test
    fun theCompanyQrCodeCarriesTheCompanyIdAndAssistedScansGoOutForTheChosenEmployee() {
        open("13800000001")
        // The QR screen is opened only after sign-in has stored the company id.
        Backend.waitUntil("company") { com.brilatra.sf.utils.DataSaveUtil.getCompanyID() == "1" }
        val qr = Robolectric.buildActivity(
            CompanyScanAct::class.java, Intent(app, CompanyScanAct::class.java).putExtra("name", "闪菲服装厂").putExtra("id", "1").putExtra("sn", "SF001")
        ).setup().get()
        val bitmap = (qr.binding.ivPic.drawable as android.graphics.drawable.BitmapDrawable).bitmap
        // The decoded code must be the "id" extra, not the name or the "sn".
        assertEquals("1", com.king.zxing.util.CodeUtils.parseQRCode(bitmap))

        // No payment has been set, so the stored status turns expired once sign-in has finished.
        Backend.waitUntil("expired") { com.brilatra.sf.utils.DataSaveUtil.getUserExpire() == true }
        val refused = Robolectric.buildActivity(HelpScanAct::class.java).setup().get()
        refused.binding.scanSubmit.performClick()
        // An expired company's submit shows the renew dialog, and no page opens after it.
        assertEquals(refused.getString(R.string.go_renew), (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).text.toString())
        assertNull(Backend.nextStart(refused, H5Act::class.java))

        // Reopening the main screen after marking the company paid lets it fetch and store the new
        // status.
        Backend.server.setPaid("1", true, "2099-12-31 23:59:59")
        open("13800000001")
        Backend.waitUntil("paid") { com.brilatra.sf.utils.DataSaveUtil.getUserExpire() == false }
        val help = Robolectric.buildActivity(HelpScanAct::class.java).setup().get()
        help.binding.scanSubmit.performClick()
        // Submitting before any employee is chosen only shows this toast.
        assertEquals("请选择员工", ShadowToast.getTextOfLatestToast())
        Thread.sleep(1100)
        // Posts the selection event the employee picker would send; HelpScanAct fills the name
        // from it synchronously.
        org.greenrobot.eventbus.EventBus.getDefault().post(
            com.brilatra.sf.bean.EvenSelectInfo(com.brilatra.sf.bean.UserInfo.UserInfos().apply { id = "2"; realname = "李四" })
        )
        assertEquals("李四", help.binding.tvName.text.toString())
        help.binding.editScan.setText("SF001-12-1")
        help.binding.scanSubmit.performClick()
        var page: Intent? = null
        Backend.waitUntil("ticket page") { Backend.nextStart(help, H5Act::class.java)?.also { page = it } != null }
        // The page's query joins the typed number with the chosen employee's id.
        assertEquals("&no=SF001-12-1&staff_id=2", (page!!.getSerializableExtra("h5URLBean") as H5URLBean).value)
    }
}
