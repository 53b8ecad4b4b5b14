/*
 * Covers the scan tab, the mine tab, the profile and ID card pictures, the settings, the employee
 * detail screen and the about screen, all through Robolectric after a fresh install. scanTab signs
 * in, opens the scan tab and waits until the worker's info has arrived before any scan action.
 * latestAlert and h5Page read the dialogs and started activities that Robolectric records, and
 * Backend.waitUntil polls for results that arrive later. Payment status is set on the server
 * before signing in, so the screens read it as they start.
 */
package com.brilatra.sf

import android.app.AlertDialog
import android.app.Dialog
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import com.alipay.android.phone.scancode.export.adapter.MPScanActivity
import com.brilatra.sf.h5.H5Act
import com.brilatra.sf.h5.H5URLBean
import com.brilatra.sf.model.home.employee.EmployeeInfoAct
import com.brilatra.sf.model.mine.MineFrag
import com.brilatra.sf.model.mine.user.AboutAct
import com.brilatra.sf.model.mine.user.IdCardAct
import com.brilatra.sf.model.mine.user.SettingAct
import com.brilatra.sf.model.mine.user.StateLoginAct
import com.brilatra.sf.model.mine.user.UpdatePwdAct
import com.brilatra.sf.model.mine.user.UserInfoAct
import com.brilatra.sf.model.scan.ScanFrag
import com.brilatra.sf.model.scan.ScanViewModel
import androidx.lifecycle.ViewModelProvider
import com.brilatra.sf.utils.DataSaveUtil
import com.brilatra.sf.view.NoTitleTipDialog
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The scan tab, the mine tab, settings, the profile and the employee detail screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DeviceContextShadow::class])
class StaffJobsTest {
    /**
     * Robolectric's application, used for permissions, popups, the package manager and the content
     * resolver.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Runs before every test, so no state carries over from an earlier one.
        Backend.freshInstall()
    }


    /**
     * Returns both the activity, which records started intents, and the fragment under test.
     */
    private fun scanTab(mobile: String): Pair<MainActivity, ScanFrag> {
        Backend.signIn(mobile)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.llScan.performClick()
        // single() fails unless the click left exactly one ScanFrag.
        val scan = main.supportFragmentManager.fragments.filterIsInstance<ScanFrag>().single()
        // the worker's power has 30 (manual entry), which the tab shows once their info is in
        Backend.waitUntil("user info") { scan.binding.manualEntryContainer.visibility == View.VISIBLE && DataSaveUtil.getCompanySN().isNotEmpty() }
        return main to scan
    }

    /** The showing dialog with buttons (the message dialog is an AlertDialog without). */
    private fun latestAlert() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
        .last { it.isShowing && (it.listView != null || it.getButton(AlertDialog.BUTTON_POSITIVE) != null) }

    /**
     * Waits for the next H5Act start recorded on main and returns its bean; intents read while
     * waiting are taken off the queue.
     */
    private fun h5Page(main: MainActivity): H5URLBean {
        var page: Intent? = null
        Backend.waitUntil("H5 page") { Backend.nextStart(main, H5Act::class.java)?.also { page = it } != null }
        return page!!.getSerializableExtra("h5URLBean") as H5URLBean
    }

    @Test
    fun anUnpaidCompanyGetsTheRenewDialogOnEveryScanAction() {
        val (main, scan) = scanTab("13800000002")
        // No payment was set, so the company counts as expired once sign-in has finished.
        Backend.waitUntil("expired") { DataSaveUtil.getUserExpire() == true }
        scan.binding.imgScan.performClick()
        // Even the scan icon is refused for an expired company, showing the renew dialog instead
        // of the scanner.
        assertEquals(main.getString(R.string.go_renew), latestAlert().getButton(AlertDialog.BUTTON_POSITIVE).text.toString())
    }

    @Test
    fun aPaidCompanysScannedTicketOpensItsPage() {
        Backend.server.setPaid("1", true, "2099-12-31 23:59:59")
        val (main, scan) = scanTab("13800000002")
        Backend.waitUntil("paid") { DataSaveUtil.getUserExpire() == false }
        scan.binding.imgScan.performClick()
        // The scan icon's dialog opens the scanner through its positive button.
        latestAlert().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        var scanner: Intent? = null
        Backend.waitUntil("scanner") { Backend.nextStart(main, MPScanActivity::class.java)?.also { scanner = it } != null }
        // The scanner activity is built from the recorded intent and hands the read code back to
        // the tab.
        Robolectric.buildActivity(MPScanActivity::class.java, scanner).setup().get().read("SF001-12-3")
        val page = h5Page(main)
        assertEquals("/pages/my/phoneScanning/phoneScanning", page.url)
        // The scanned number is passed on unchanged, with the signed-in worker's id 2.
        assertEquals("&no=SF001-12-3&staff_id=2", page.value)
    }

    @Test
    fun manualNumbersAreCheckedAndBedsAndBundlesComeFromTheServer() {
        Backend.server.setPaid("1", true, "2099-12-31 23:59:59")
        val (main, scan) = scanTab("13800000002")
        Backend.waitUntil("paid") { DataSaveUtil.getUserExpire() == false }
        // Bed 99 does not exist on the server, so the number is refused.
        scan.binding.editScan.setText("SF001-99-9")
        scan.binding.scanSubmit.performClick()
        Backend.waitUntil("refusal") { ShadowToast.getTextOfLatestToast() == "工单号不存在" }

        scan.binding.tvBed.performClick()
        // The bed list is an AlertDialog with a list view, unlike the message dialog.
        Backend.waitUntil("beds") { ShadowDialog.getShownDialogs().any { it is AlertDialog && it.isShowing && it.listView != null } }
        val beds = latestAlert().listView
        assertEquals(2, beds.adapter.count)
        // Picks the first of the two beds, whose label starts with 12.
        beds.performItemClick(beds, 0, 0)
        Backend.waitUntil("bed chosen") { scan.binding.tvBed.text.startsWith("12") }
        // With the fragment as owner, the provider returns the ViewModel instance the fragment
        // already uses.
        val state = ViewModelProvider(scan).get(ScanViewModel::class.java)
        // Choosing a bed loads its bundles, two of them.
        Backend.waitUntil("bundles loaded") { state.zhaList.value?.size == 2 }
        scan.binding.tvZha.performClick()
        Backend.waitUntil("bundles") { latestAlert().listView?.adapter?.count == 2 }
        val bundles = latestAlert().listView
        // Choosing the second bundle opens the page at once; the number is built from the company
        // SN SF001, bed 12 and bundle 3, giving SF001-12-3.
        bundles.performItemClick(bundles, 1, 1)
        assertEquals("&no=SF001-12-3&staff_id=2", h5Page(main).value)
    }

    @Test
    fun mineTabShowsTheUserAndOpensTheProfileWhereEditsAndTheAvatarPersist() {
        Backend.signIn("13800000002")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.llMine.performClick()
        val mine = main.supportFragmentManager.fragments.filterIsInstance<MineFrag>().single()
        Backend.waitUntil("user") { mine.binding.tvName.text.toString() == "李四" }
        val rows = mine.binding.recycler
        Backend.waitUntil("lower list") { rows.findViewHolderForAdapterPosition(0) != null }
        // The first row of the lower list opens the password change screen.
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertTrue(Backend.started(main, UpdatePwdAct::class.java))
        // The list creates holders only for rows that are laid out, so row 5 has to be scrolled
        // into place first.
        rows.scrollToPosition(5)
        Backend.waitUntil("settings row") { rows.findViewHolderForAdapterPosition(5) != null }
        rows.findViewHolderForAdapterPosition(5)!!.itemView.performClick()
        assertTrue(Backend.started(main, SettingAct::class.java))
        mine.binding.constraintInfo.performClick()
        // The recorded intent builds the profile activity, so it gets the same extras.
        val profileIntent = Backend.nextStart(main, UserInfoAct::class.java)!!
        val profile = Robolectric.buildActivity(UserInfoAct::class.java, profileIntent).setup().get()
        assertEquals("李四", profile.binding.tvName.text.toString())

        profile.binding.rlCard.performClick()
        val idCard = Robolectric.buildActivity(IdCardAct::class.java, Backend.nextStart(profile, IdCardAct::class.java)).setup().get()
        idCard.binding.imgCard1.performClick()
        // Tapping the card image shows a popup to choose how the picture is taken.
        val chooser = shadowOf(app).latestPopupWindow
        assertTrue(chooser.isShowing)
        // the picker ignores a start within 600 ms of the device's boot clock, which a device is long past
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        // The local option picks from the gallery and closes the popup.
        chooser.contentView.findViewById<TextView>(R.id.tv_local).performClick()
        assertFalse(chooser.isShowing)
        // An 8×8 PNG written to the cache as the file the gallery returns.
        val card = File(app.cacheDir, "card.png").apply {
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // Calls the picker's result callback directly, as the gallery screen would.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(LocalMedia().apply { realPath = card.path }))
        // the picture, fitted to the card, not the placeholder or error image
        val placeholder = idCard.getDrawable(R.mipmap.ic_avatar)!!.intrinsicWidth
        Backend.waitUntil("card shown") {
            ((idCard.binding.imgCard1.drawable as? BitmapDrawable)?.bitmap?.width ?: 0) > placeholder
        }
        // 拍照 for the second card, the camera app answering with a picture at its output address
        val camera = ComponentName("com.example.camera", "Camera")
        shadowOf(app.packageManager).addActivityIfNotPresent(camera)
        shadowOf(app.packageManager).addIntentFilterForActivity(camera, IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        // Idles past the picker's 600 ms window again before the second card's click.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        idCard.binding.imgCard2.performClick()
        shadowOf(app).latestPopupWindow.contentView.findViewById<TextView>(R.id.tv_photo).performClick()
        // Grants the permissions the screen asked for, so it goes on to start the camera.
        Backend.grantRequestedPermissions(idCard)
        val capture = shadowOf(idCard).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.action)
        // The address the app gave the camera; the test writes the photo there, as the camera
        // would.
        val output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java)!!
        app.contentResolver.openOutputStream(output)!!.use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The result carries an empty intent, so the screen has to read the photo from its own
        // output address.
        shadowOf(idCard).receiveResult(capture.intent, android.app.Activity.RESULT_OK, Intent())
        Backend.waitUntil("photo shown") {
            ((idCard.binding.imgCard2.drawable as? BitmapDrawable)?.bitmap?.width ?: 0) > placeholder
        }

        // Three bytes, not an image; the upload only needs a file to send.
        val picture = File(app.cacheDir, "face.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val picked = Intent().putParcelableArrayListExtra(
            PictureConfig.EXTRA_RESULT_SELECTION, arrayListOf(LocalMedia().apply { realPath = picture.path; path = picture.path })
        )
        // onActivityResult is protected, so reflection calls it with the picker's request code and
        // selection.
        profile.javaClass.getDeclaredMethod("onActivityResult", Int::class.java, Int::class.java, Intent::class.java)
            .apply { isAccessible = true }.invoke(profile, PictureConfig.CHOOSE_REQUEST, android.app.Activity.RESULT_OK, picked)
        // listAvatar fills once the upload returns the file's address.
        Backend.waitUntil("avatar uploaded") { profile.listAvatar.isNotEmpty() }
        assertTrue(profile.listAvatar[0].url.startsWith("http://127.0.0.1:"))

        profile.binding.tvName.setText("李四娘")
        profile.binding.tvSubmit.performClick()
        // The profile finishes after the save succeeds.
        Backend.waitUntil("saved") { profile.isFinishing }
        // A fresh profile for user "2" loads from the server, so both the name and the avatar must
        // have been saved there.
        val again = Robolectric.buildActivity(UserInfoAct::class.java, Intent().putExtra("userId", "2")).setup().get()
        Backend.waitUntil("reloaded") { again.binding.tvName.text.toString() == "李四娘" }
        assertEquals(profile.listAvatar[0].url, again.listAvatar[0].url)
    }

    @Test
    fun settingsSwitchTheLanguageAndLogOut() {
        Backend.signIn("13800000002")
        val settings = Robolectric.buildActivity(SettingAct::class.java).setup().get()
        settings.binding.rlLanguage.performClick()
        val list = settings.binding.recyclerLanguage
        Backend.waitUntil("languages") { list.findViewHolderForAdapterPosition(1) != null }
        // The second language row is English.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals("en", DataSaveUtil.getLanguage())
        // Switching the language restarts MainActivity.
        assertTrue(Backend.started(settings, MainActivity::class.java))
        // The current settings screen keeps its old label; only a new instance shows English.
        assertEquals("中文", settings.binding.rlCurrentLanguage.text.toString())
        assertEquals("English", Robolectric.buildActivity(SettingAct::class.java).setup().get().binding.rlCurrentLanguage.text.toString())

        settings.binding.tvLogout.performClick()
        // Logging out leaves the stored token empty and opens the login screen.
        assertEquals("", DataSaveUtil.getToken().token)
        assertTrue(Backend.started(settings, StateLoginAct::class.java))
    }

    @Test
    fun anEmployeeIsResignedThroughPaySettlementAndBoundAsAdminWithTheirCode() {
        Backend.signIn("13800000001")
        // The employee is passed as JSON; the screen loads the phone number from the server by the
        // id.
        val detail = Robolectric.buildActivity(
            EmployeeInfoAct::class.java,
            Intent().putExtra("staffDetail", """{"id":"2","login_status":"1","create_time":"2024-02-01","pos":{"name":"车工"}}""")
        ).setup().get()
        Backend.waitUntil("staff") { detail.binding.tvPhone.text.toString() == "13800000002" }
        // Neither the reset nor the delete button shows for this employee.
        assertFalse(detail.binding.reset.isShown || detail.binding.delete.isShown)

        detail.binding.tvSubmit.performClick()
        // The action dialog's four options, in this order.
        assertEquals(listOf("分配职务", "权限", "离职", "绑定管理员"), listOf(R.id.tv_select1, R.id.tv_select2, R.id.tv_select3, R.id.tv_select4)
            .map { ShadowDialog.getLatestDialog().findViewById<TextView>(it).text.toString() })
        // The third option, resignation, asks for confirmation and then opens the pay settlement
        // page.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_select3).performClick()
        (ShadowDialog.getLatestDialog() as NoTitleTipDialog).findViewById<TextView>(R.id.tv_confirm).performClick()
        val settle = Backend.run {
            var page: Intent? = null
            waitUntil("pay settlement page") { nextStart(detail, H5Act::class.java)?.also { page = it } != null }
            page!!.getSerializableExtra("h5URLBean") as H5URLBean
        }
        // The settlement page is keyed by the employee id from the JSON.
        assertEquals("/pages/resign/salary-detail?id=2", settle.url)

        Thread.sleep(1100)
        detail.binding.tvSubmit.performClick()
        // The fourth option opens the dialog that binds the employee as admin.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_select4).performClick()
        val bind = ShadowDialog.getLatestDialog() as Dialog
        bind.findViewById<TextView>(R.id.edit_phone).text = "13800000002"
        bind.findViewById<TextView>(R.id.tv_send_code).performClick()
        // Once the code is sent, the button switches to a countdown ending in "S".
        Backend.waitUntil("countdown") { bind.findViewById<TextView>(R.id.tv_send_code).text.endsWith("S") }
        // The code field is not filled in for the user.
        assertEquals("", bind.findViewById<TextView>(R.id.edit_code).text.toString())
        // The code the server sent to this number by SMS.
        bind.findViewById<TextView>(R.id.edit_code).text = Backend.server.lastSms("13800000002")
        bind.findViewById<TextView>(R.id.next).performClick()
        // A successful binding restarts MainActivity.
        Backend.waitUntil("bound") { Backend.started(detail, MainActivity::class.java) }
    }

    @Test
    fun aboutUsDialsTheCompanyOnceCallsAreAllowed() {
        // With the call permission granted, the tap goes straight to the dialer.
        shadowOf(app).grantPermissions(android.Manifest.permission.CALL_PHONE)
        val about = Robolectric.buildActivity(AboutAct::class.java).setup().get()
        about.binding.tvCallPhone.performClick()
        val dial = shadowOf(about).nextStartedActivity
        // The dialer is opened with the company number rather than placing the call.
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:4000000000", dial.data.toString())
    }
}
