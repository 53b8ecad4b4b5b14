package com.brilatra.sf.model.mine.user

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebView
import android.app.AlertDialog
import com.brilatra.sf.Backend
import com.brilatra.sf.MainActivity
import com.brilatra.sf.R
import com.brilatra.sf.bean.ChangeCompanyInfo
import com.brilatra.sf.bean.UserInfo
import com.brilatra.sf.model.mine.user.contract.MineContract
import com.brilatra.sf.model.mine.user.presenter.MinePresenter
import com.brilatra.sf.model.mine.user.protocol.ProtocolAct
import com.brilatra.sf.model.other.login.LoginAct
import com.brilatra.sf.model.scan.Scan2Act
import com.brilatra.sf.utils.DataSaveUtil
import com.brilatra.sf.view.PermissionDialog
import com.king.zxing.util.CodeUtils
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

/**
 * The account jobs, each through its screens, the app's presenters and the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        Backend.freshInstall()
    }

    /**
     * Builds any activity through create, start and resume, setting the intent's target to T so
     * callers can pass an Intent that carries only extras.
     */
    private inline fun <reified T : Activity> launch(intent: Intent = Intent()): T =
        Robolectric.buildActivity(T::class.java, intent.setClass(app, T::class.java)).setup().get()

    /**
     * Starts a new LoginAct on each call, ticks the agreement before submitting, and returns the
     * screen so the caller can wait on its finishing or on a toast.
     */
    private fun login(mobile: String, pwd: String): LoginAct {
        val act = launch<LoginAct>()
        act.binding.editPhone.setText(mobile)
        act.binding.editPwd.setText(pwd)
        act.binding.ivAgreement.performClick()
        act.binding.loginSubmit.performClick()
        return act
    }

    @Test
    fun agreementShowsTheServersText() {
        val act = launch<ProtocolAct>(Intent().putExtra("sn", "privacy"))
        Backend.waitUntil("protocol") { act.binding.viewTitle.tvTitle.text.toString() == "隐私政策" }
        // The page is put in with loadDataWithBaseURL, so the check reads the HTML data given to
        // the WebView rather than a loaded URL.
        val html = shadowOf(act.findViewById<WebView>(R.id.webview)).lastLoadDataWithBaseURL.data
        assertTrue(html.contains("我们只收集提供服务所需的信息"))
    }

    @Test
    fun loginNeedsTheTickAndTheRightPasswordThenOpensTheMainScreen() {
        val unticked = launch<LoginAct>()
        unticked.binding.editPhone.setText("13800000002")
        unticked.binding.editPwd.setText("123456")
        assertTrue(unticked.binding.tvAgreement.text.toString().endsWith("《用户服务协议》及《隐私政策》"))
        unticked.binding.loginSubmit.performClick()
        // Without the tick, submitting must toast the agreement text, trimmed.
        assertEquals(unticked.binding.tvAgreement.text.toString().trim(), ShadowToast.getTextOfLatestToast())

        login("13800000002", "654321")
        Backend.waitUntil("refusal") { ShadowToast.getTextOfLatestToast() == "账号或密码错误" }
        DataSaveUtil.saveBaseUrl("http://127.0.0.1:1/")
        login("13800000002", "123456")
        Backend.waitUntil("unreachable server") { ShadowToast.getTextOfLatestToast() == "网络异常，请检查网络" }
        DataSaveUtil.saveBaseUrl(Backend.server.baseUrl())

        val act = login("13800000002", "123456")
        Backend.waitUntil("main screen") { act.isFinishing }
        assertTrue(Backend.started(act, MainActivity::class.java))
        assertEquals("13800000002", DataSaveUtil.getMobile())
        assertTrue(DataSaveUtil.getToken().token.isNotEmpty())
        // No message under the OKHTTP log tag, over the whole test, may contain the password.
        assertTrue(ShadowLog.getLogsForTag("OKHTTP").none { "123456" in it.msg })
    }

    @Test
    fun forgottenPasswordIsReplacedWithTheTextedCode() {
        val act = launch<ForgetPwdAct>()
        act.binding.editPhone.setText("13800000001")
        act.binding.tvSendCode.performClick()
        // Waiting for lastSms orders the typing of the code after the send request has been
        // served.
        Backend.waitUntil("code") { Backend.server.lastSms("13800000001") != null }
        act.binding.editCode.setText(Backend.server.lastSms("13800000001"))
        act.binding.editPwd.setText("newpass1")
        act.binding.editAgainPwd.setText("newpass1")
        act.binding.imgSubmit.performClick()
        Backend.waitUntil("login screen") { Backend.started(act, LoginAct::class.java) }

        val relogin = login("13800000001", "newpass1")
        Backend.waitUntil("signed in") { relogin.isFinishing }
    }

    @Test
    fun personalSignUpThenJoiningACompanyByItsQrCode() {
        val reg = launch<RegPersonalAct>()
        reg.binding.editName.setText("王五")
        reg.binding.etMobile.setText("13900000009")
        reg.binding.editPwd.setText("secret9")
        reg.binding.tvSendCode.performClick()
        // The send button's text ends in S once the countdown has started, and the code field must
        // still be empty because the code is typed in from the text.
        Backend.waitUntil("countdown") { reg.binding.tvSendCode.text.endsWith("S") }
        assertEquals("the code is typed from the text message", "", reg.binding.editCode.text.toString())
        reg.binding.editCode.setText(Backend.server.lastSms("13900000009"))
        reg.binding.ivAgreement.performClick()
        reg.binding.imgSubmit.performClick()
        var next: Intent? = null
        Backend.waitUntil("join screen") { Backend.nextStart(reg, PersonalScanAct::class.java)?.also { next = it } != null }

        val join = Robolectric.buildActivity(PersonalScanAct::class.java, next).setup().get()
        join.binding.imgScan.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        Backend.waitUntil("camera consent") { DataSaveUtil.getPersonal() == true }
        // 相机权限: 确定, then the system's request answered as granted
        (ShadowDialog.getLatestDialog() as PermissionDialog).binding.tvRightBtn.performClick()
        Backend.grantRequestedPermissions(join)
        // The request queue is drained up to the Scan2Act request; first throws if none was
        // started.
        val scan = generateSequence { shadowOf(join).nextStartedActivityForResult }
            .first { it.intent.component?.className == Scan2Act::class.java.name }
        // the scanner reads the company's QR code from a picture picked in the gallery
        val scanner = Robolectric.buildActivity(Scan2Act::class.java, scan.intent).setup().get()
        scanner.binding.ivFile.performClick()
        val picked = File(app.cacheDir, "company.png")
        // A QR code of the text 1 is drawn with the zxing helper and saved as PNG, then returned
        // as the gallery pick; 1 is the company id the new account must end up with.
        picked.outputStream().use { CodeUtils.createQRCode("1", 300).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(scanner).receiveResult(shadowOf(scanner).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        Backend.waitUntil("code read") { scanner.isFinishing }
        // The scanner's result code and intent are handed to the join screen together with the
        // request intent it was started with.
        shadowOf(join).receiveResult(scan.intent, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)
        var info: Intent? = null
        Backend.waitUntil("company info") { Backend.nextStart(join, CompanyInfoAct::class.java)?.also { info = it } != null }
        assertEquals("闪菲服装厂", info!!.getStringExtra("companyName"))

        val confirm = Robolectric.buildActivity(CompanyInfoAct::class.java, info).setup().get()
        confirm.binding.tvSubmit.performClick()
        Backend.waitUntil("login screen") { Backend.started(confirm, LoginAct::class.java) }
        login("13900000009", "secret9")
        // The new account signs in already joined: the first company in its token has id 1.
        Backend.waitUntil("signed in") { DataSaveUtil.getToken().company?.firstOrNull()?.id == "1" }
    }

    @Test
    fun companySignUpSignsInToTheNewCompany() {
        val reg = launch<RegCompanyAct>()
        reg.binding.editName.setText("赵六")
        reg.binding.edCompany.setText("六号制衣")
        reg.binding.etMobile.setText("13900000006")
        reg.binding.editPwd.setText("secret6")
        reg.binding.tvSendCode.performClick()
        Backend.waitUntil("countdown") { reg.binding.tvSendCode.text.endsWith("S") }
        assertEquals("the code is typed from the text message", "", reg.binding.editCode.text.toString())
        reg.binding.editCode.setText(Backend.server.lastSms("13900000006"))
        reg.binding.ivAgreement.performClick()
        reg.binding.imgSubmit.performClick()
        Backend.waitUntil("main screen") { reg.isFinishing }
        assertTrue(Backend.started(reg, MainActivity::class.java))
        // Company sign-up signs in at once, and single requires the token to carry exactly one
        // company, named as typed.
        assertEquals("六号制衣", DataSaveUtil.getToken().company!!.single().name)
    }

    @Test
    fun changedPasswordReplacesTheOldOne() {
        val signedIn = login("13800000002", "123456")
        Backend.waitUntil("signed in") { signedIn.isFinishing }
        val act = launch<UpdatePwdAct>()
        act.binding.editOldPwd.setText("123456")
        act.binding.editPwd.setText("abcdef")
        act.binding.editAgainPwd.setText("abcdef")
        act.binding.imgSubmit.performClick()
        // After the change the app returns to LoginAct; the old password must then be refused and
        // the new one accepted.
        Backend.waitUntil("login screen") { Backend.started(act, LoginAct::class.java) }

        login("13800000002", "123456")
        Backend.waitUntil("refusal") { ShadowToast.getTextOfLatestToast() == "账号或密码错误" }
        val relogin = login("13800000002", "abcdef")
        Backend.waitUntil("signed in") { relogin.isFinishing }
    }

    /**
     * Set by onSwitched when EventBus delivers ChangeCompanyInfo; the switch test waits for it to
     * become non-null.
     */
    private var switched: ChangeCompanyInfo? = null

    @Subscribe
    fun onSwitched(event: ChangeCompanyInfo) {
        switched = event
    }

    @Test
    fun switchingCompanySignsInToTheChosenOne() {
        val signedIn = login("13800000002", "123456")
        Backend.waitUntil("signed in") { signedIn.isFinishing }
        val firstToken = DataSaveUtil.getToken().token
        EventBus.getDefault().register(this)
        try {
            val userInfo = Backend.server.hold("admin/user/userInfo")
            val act = launch<ChangeCompanyAc>()
            val list = act.binding.recyclerCompany
            // a row tapped before the user's own details arrive does nothing
            Backend.waitUntil("rows") { list.findViewHolderForAdapterPosition(0) != null }
            list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            userInfo.countDown()
            // the list, then the current company marked in it
            Backend.waitUntil("companies") { list.findViewHolderForAdapterPosition(1) != null && DataSaveUtil.getCompanyID() == "1" }
            val other = list.findViewHolderForAdapterPosition(1)!!.itemView
            // The second row is not the current company, so its marker is GONE; tapping it must
            // post ChangeCompanyInfo and replace the token.
            assertEquals(android.view.View.GONE, other.findViewById<android.view.View>(R.id.current_company).visibility)
            other.performClick()
            Backend.waitUntil("switched") { switched != null }
            assertTrue(DataSaveUtil.getToken().token != firstToken)
            var info: UserInfo? = null
            // A new MinePresenter asks for user info with the new token, and the reply must name
            // the company that was chosen.
            MinePresenter(app, object : MineContract.View {
                override fun userInfoSuccess(userInfo: UserInfo) {
                    info = userInfo
                }
                override fun showLoading() {}
                override fun hideLoading() {}
                override fun onError(code: Int, msg: String) {}
            }).requestUserInfo()
            Backend.waitUntil("user info") { info != null }
            assertEquals("南方制衣", info!!.user.company.name)
        } finally {
            // Unregistering in finally keeps the test object off the default EventBus even when an
            // assertion fails.
            EventBus.getDefault().unregister(this)
        }
    }
}
