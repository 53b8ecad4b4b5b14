package com.brilatra.sf.net

import com.brilatra.sf.Backend
import com.brilatra.sf.base.BaseView
import com.brilatra.sf.bean.FToken
import com.brilatra.sf.bean.UserInfo
import com.brilatra.sf.model.mine.user.StateLoginAct
import com.brilatra.sf.model.mine.user.contract.MineContract
import com.brilatra.sf.model.mine.user.presenter.MinePresenter
import com.brilatra.sf.utils.DataSaveUtil
import org.junit.Assert.assertEquals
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

    /**
     * A BaseView that does nothing, so an anonymous view needs to override only its success
     * callback.
     */
    private open inner class Recorder : BaseView {
        override fun showLoading() {}
        override fun hideLoading() {}
        override fun onError(code: Int, msg: String) {}
    }

    @Before
    fun setUp() {
        Backend.freshInstall()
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
