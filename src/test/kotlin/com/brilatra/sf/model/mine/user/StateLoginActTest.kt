/*
 * Covers the landing screen on first start: the privacy dialog, the language switch and the jump
 * to the main screen when a token is saved. Each test first calls SpUtil.clearAll, and every
 * launch builds StateLoginAct through create, start and resume.
 */
package com.brilatra.sf.model.mine.user

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.brilatra.sf.MainActivity
import com.brilatra.sf.R
import com.brilatra.sf.model.other.login.LoginAct
import com.brilatra.sf.bean.FToken
import com.brilatra.sf.utils.DataSaveUtil
import com.brilatra.sf.utils.SpUtil
import com.brilatra.sf.view.PrivacyDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The landing screen as the app starts it (App first, then the launcher activity).
 */
@RunWith(RobolectricTestRunner::class)
class StateLoginActTest {

    @Before
    fun freshInstall() = SpUtil.clearAll()

    private fun launch() = Robolectric.buildActivity(StateLoginAct::class.java).setup().get()

    /**
     * Null rather than a cast error when the latest dialog is not a PrivacyDialog, so the third
     * launch can assert that none was shown.
     */
    private fun privacyDialog() = ShadowDialog.getLatestDialog() as? PrivacyDialog

    @Test
    fun privacyConsentIsAskedOnceAndDeclineClosesTheScreen() {
        val declined = launch()
        val dialog = privacyDialog()!!
        assertTrue(dialog.isShowing)
        // Declining must finish the screen and leave the privacy value empty; accepting must close
        // the dialog, keep the screen and store 1.
        dialog.findViewById<TextView>(R.id.tv_jujue).performClick()
        assertTrue(declined.isFinishing)
        assertEquals("", DataSaveUtil.getPrivacy())

        // Reset so getLatestDialog sees only dialogs from the next launch.
        ShadowDialog.reset()
        val accepted = launch()
        privacyDialog()!!.findViewById<TextView>(R.id.tv_tongyi).performClick()
        assertFalse(privacyDialog()!!.isShowing)
        assertFalse(accepted.isFinishing)
        assertEquals("1", DataSaveUtil.getPrivacy())
        assertEquals(accepted.getString(R.string.login), accepted.binding.tvLogin.text.toString())

        ShadowDialog.reset()
        // Once privacy is accepted, a later launch must show no privacy dialog.
        launch()
        assertNull(privacyDialog())
    }

    @Test
    fun languageSwitchSavesEnglishAndRestartsTheScreenInIt() {
        // Privacy is saved first, so no dialog covers the switch.
        DataSaveUtil.savePrivacy()
        val activity = launch()
        assertEquals("中文", activity.binding.ivLanguageText.text.toString())
        activity.binding.ivLanguageSwitch.performClick()
        assertEquals("en", DataSaveUtil.getLanguage())
        assertTrue(activity.isFinishing)
        // The switch must store en, finish the screen and start a new StateLoginAct, which is
        // built here from that same intent.
        val restart = shadowOf(activity).nextStartedActivity
        assertEquals(StateLoginAct::class.java.name, restart.component!!.className)

        val relaunched = Robolectric.buildActivity(StateLoginAct::class.java, restart).setup().get()
        assertEquals("English", relaunched.binding.ivLanguageText.text.toString())
        assertEquals("Sign in", relaunched.binding.tvLogin.text.toString())

        // and back: the screens built in English must not keep Chinese ones in English
        relaunched.binding.ivLanguageSwitch.performClick()
        assertEquals("zh", DataSaveUtil.getLanguage())
        val back = Robolectric.buildActivity(StateLoginAct::class.java, shadowOf(relaunched).nextStartedActivity).setup().get()
        assertEquals("中文", back.binding.ivLanguageText.text.toString())
        assertEquals("登录", back.binding.tvLogin.text.toString())
        // A LoginAct built afterwards must resolve R.string.login in Chinese too, so switching
        // back has to reach the resources of other screens as well.
        assertEquals("登录", Robolectric.buildActivity(LoginAct::class.java).setup().get().getString(R.string.login))
    }

    @Test
    fun aStoredTokenGoesStraightToTheMainScreen() {
        DataSaveUtil.saveToken(FToken().apply { token = "token-1" })
        val activity = launch()
        // The main looper is idled before reading the started intent, so work posted during launch
        // has run.
        shadowOf(Looper.getMainLooper()).idle()
        val next: Intent = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(activity.isFinishing)
    }
}
