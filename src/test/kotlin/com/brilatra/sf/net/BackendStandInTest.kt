package com.brilatra.sf.net

import com.brilatra.sf.Backend
import com.brilatra.sf.base.BaseView
import com.brilatra.sf.bean.FToken
import com.brilatra.sf.bean.UserInfo
import com.brilatra.sf.model.mine.user.StateLoginAct
import com.brilatra.sf.model.mine.user.contract.MineContract
import com.brilatra.sf.model.mine.user.presenter.MinePresenter
import com.brilatra.sf.model.other.login.LoginContract
import com.brilatra.sf.model.other.login.LoginPresenter
import com.brilatra.sf.utils.DataSaveUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The app's own request stack (presenters, interceptors, wire encoding) against the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class BackendStandInTest {
    private val app = RuntimeEnvironment.getApplication()
    private val errors = mutableListOf<String>()

    private open inner class Recorder : BaseView {
        override fun showLoading() {}
        override fun hideLoading() {}
        override fun onError(code: Int, msg: String) {
            errors += msg
        }
    }

    @Before
    fun setUp() {
        Backend.freshInstall()
    }

    @Test
    fun loginIsCheckedByTheServerAndTheSessionKeyThenScramblesTheTraffic() {
        var loggedIn = false
        val view = object : Recorder(), LoginContract.View {
            override fun loginSuccese() {
                loggedIn = true
            }
        }
        LoginPresenter(app, view).login("13800000002", "wrong-pass", "pwd", "")
        Backend.waitUntil("refusal") { errors.isNotEmpty() }
        assertEquals("账号或密码错误", errors.single())

        LoginPresenter(app, view).login("13800000002", "123456", "pwd", "")
        Backend.waitUntil("login") { loggedIn }
        val token: FToken = DataSaveUtil.getToken()
        assertTrue(token.key.isNotEmpty())
        assertEquals("1", token.company!!.first().id)

        var info: UserInfo? = null
        MinePresenter(app, object : Recorder(), MineContract.View {
            override fun userInfoSuccess(userInfo: UserInfo) {
                info = userInfo
            }
        }).requestUserInfo()
        Backend.waitUntil("user info") { info != null }
        assertEquals("李四", info!!.user.realname)
        assertEquals("1,2,30", info!!.power)
    }

    @Test
    fun anUnknownSessionEndsAtTheLandingScreen() {
        DataSaveUtil.saveToken(FToken().apply { token = "no-such-session"; key = "k-unknown" })
        MinePresenter(app, object : Recorder(), MineContract.View {
            override fun userInfoSuccess(userInfo: UserInfo) {}
        }).requestUserInfo()
        Backend.waitUntil("logout") { DataSaveUtil.getToken().token.isEmpty() }
        val next = shadowOf(app).nextStartedActivity
        assertEquals(StateLoginAct::class.java.name, next.component!!.className)
    }
}
