/*
 * Runs a personal sign-up screen. init wires every view, and the form's state lives in those views
 * plus sexType and selectCalendar. Tapping send code checks the mobile number and asks
 * RegPresenter for an SMS; sendCodeSuccess then starts a 60-second timer that locks the button.
 * Submit checks the agreement box and then each text field before calling regInfo, and regSuccess
 * opens PersonalScanAct. init must run before these callbacks, because timer and regPresenter are
 * only assigned there.
 */
package com.brilatra.sf.model.mine.user

import android.content.Intent
import android.graphics.Color
import android.os.CountDownTimer
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import com.gyf.immersionbar.ImmersionBar
import com.qb.szlgps.kt.clickDelay
import com.brilatra.sf.R
import com.brilatra.sf.base.BaseActivity
import com.brilatra.sf.databinding.ActRegPersonalBinding
import com.brilatra.sf.model.mine.user.contract.RegContract
import com.brilatra.sf.model.mine.user.presenter.RegPresenter
import com.brilatra.sf.utils.AgreementText
import com.brilatra.sf.utils.LanguageUtil
import com.brilatra.sf.utils.PickerViewUtil
import java.util.Calendar

class RegPersonalAct : BaseActivity<ActRegPersonalBinding>(), RegContract.View {

    /**
     * Assigned in init, started only from sendCodeSuccess and cancelled in onDestroy.
     */
    lateinit var timer: CountDownTimer
    private lateinit var regPresenter: RegPresenter

    /**
     * Unselected and selected styles for the two gender options; the click handlers swap between
     * these sets.
     */
    private val unselectedDrawableId = R.drawable.shape_reg_per_edit
    private val unSelectedColor = Color.parseColor("#999999")
    private val unBoyIcon = R.mipmap.boy
    private val unGirlIcon = R.mipmap.gril

    private val selectedDrawableId = R.drawable.shape_reg_per_edit_select
    private val selectedColor = Color.parseColor("#FFFFFF")
    private val selectBoyIcon = R.mipmap.icon_nan_select
    private val selectGirlIcon = R.mipmap.icon_nv_select

    override fun init() {
        // Stores the configuration locale in local, which the title lookup below uses.
        local = mContext.resources.configuration.locale
        ImmersionBar.with(this).titleBar(binding.llTitleBar)
            .statusBarDarkFont(true)
            .init()
        binding.viewTitle.tvTitle.text =
            LanguageUtil.getStringWithLocale(
                mContext,
                R.string.personal_registration,
                local
            );
        AgreementText.setAgreementText(binding.tvAgreement, mContext)
        regPresenter = RegPresenter(this, this)
        // Both options start unselected, which matches sexType starting at -1, so no gender is
        // sent unless one is tapped.
        binding.llNan.setBackgroundResource(unselectedDrawableId)
        binding.llNv.setBackgroundResource(unselectedDrawableId)
        binding.imgBoy.setImageResource(unBoyIcon)
        binding.imgGril.setImageResource(unGirlIcon)
        binding.nan.setTextColor(unSelectedColor)
        binding.nv.setTextColor(unSelectedColor)
        // Each option sets sexType and restyles both options, so at most one ever looks selected.
        binding.llNan.clickDelay {
            sexType = 1
            binding.llNan.setBackgroundResource(selectedDrawableId)
            binding.nan.setTextColor(selectedColor)
            binding.imgBoy.setImageResource(selectBoyIcon)
            binding.imgGril.setImageResource(unGirlIcon)
            binding.llNv.setBackgroundResource(unselectedDrawableId)
            binding.nv.setTextColor(unSelectedColor)
        }
        binding.llNv.clickDelay {
            sexType = 2
            binding.llNv.setBackgroundResource(selectedDrawableId)
            binding.nv.setTextColor(selectedColor)
            binding.imgBoy.setImageResource(unBoyIcon)
            binding.imgGril.setImageResource(selectGirlIcon)
            binding.llNan.setBackgroundResource(unselectedDrawableId)
            binding.nan.setTextColor(unSelectedColor)
        }
        binding.llDate.clickDelay {
            // Passes the currently shown date text and a listener that writes the picked date back
            // into tvDate and selectCalendar.
            PickerViewUtil.setPickerViewTime(
                mContext,
                binding.tvDate.text.toString(),
                RegPersonalActDateListener(this),
                booleanArrayOf(
                    true,
                    true,
                    true,
                    false,
                    false,
                    false
                )
            )
        }
        // Counts 60000 ms in 1000 ms steps; a tick with 59990 ms left shows 59990 / 1000 = "59S"
        // because of integer division.
        timer = object : CountDownTimer(1000 * 60.toLong(), 1000) {
            override fun onTick(l: Long) {
                binding.tvSendCode.text = "${l / 1000}S"
                // The button stays disabled for the whole countdown, so another code cannot be
                // requested until onFinish runs.
                binding.tvSendCode.isEnabled = false
            }

            override fun onFinish() {
                binding.tvSendCode.text = getString(R.string.send_verification_code)
                binding.tvSendCode.isEnabled = true
            }
        }
        binding.viewTitle.ivBack.clickDelay {
            finish()
        }
        binding.ivShowHidePwd.setOnClickListener {
            binding.ivShowHidePwd.setSelected(!binding.ivShowHidePwd.isSelected)
            // When selected, the password is shown as plain text; otherwise it is masked again.
            if (binding.ivShowHidePwd.isSelected()) {
                val method = HideReturnsTransformationMethod
                    .getInstance()
                binding.editPwd.setTransformationMethod(method)
            } else {
                val method = PasswordTransformationMethod
                    .getInstance()
                binding.editPwd.setTransformationMethod(method)
            }
            val length = binding.editPwd.getText().toString().length
            // Moves the cursor to the end of the text after the display mode changes.
            binding.editPwd.setSelection(length)
        }
        binding.ivAgreement.setOnClickListener {
            binding.ivAgreement.setSelected(!binding.ivAgreement.isSelected)
        }
        binding.tvSendCode.clickDelay {
            val mobile = binding.etMobile.text.toString().trim()
            // The number is trimmed first, so input that is only spaces counts as empty and its
            // hint is shown as the toast.
            if (mobile.isNullOrEmpty()) {
                showToast(binding.etMobile.hint.toString())
                return@clickDelay
            }
            regPresenter.sendSmsCode(mobile)
        }
        binding.imgSubmit.clickDelay {
            // The agreement box is checked before any field, and then name, mobile, password and
            // code in that order; only the first failure is reported.
            if (!binding.ivAgreement.isSelected) {
                onError(-1, binding.tvAgreement.text.toString().trim())
                return@clickDelay
            }
            val loginName = binding.editName.text.toString().trim()
            if (loginName.isNullOrEmpty()) {
                showToast(binding.editName.hint.toString())
                return@clickDelay
            }
            val mobile = binding.etMobile.text.toString().trim()
            if (mobile.isNullOrEmpty()) {
                showToast(binding.etMobile.hint.toString())
                return@clickDelay
            }
            val pwd = binding.editPwd.text.toString().trim()
            if (pwd.isNullOrEmpty()) {
                showToast(binding.editPwd.hint.toString())
                return@clickDelay
            }
            val code = binding.editCode.text.toString().trim()
            if (code.isNullOrEmpty()) {
                showToast(binding.editCode.hint.toString())
                return@clickDelay
            }
            // An unchosen gender (-1) is sent as an empty string, while a choice is sent as "1" or
            // "2". The date is sent as whatever tvDate shows.
            regPresenter.regInfo(
                1,
                "", loginName, mobile, code, pwd,
                if (sexType > 0) sexType.toString() else "",
                binding.tvDate.text.toString().trim()
            )
        }
    }

    override fun loginSuccese() {
    }

    // 1 = male, 2 = female, -1 = not chosen
    private var sexType: Int = -1
    /**
     * Assigned by RegPersonalActDateListener each time a date is picked.
     */
    var selectCalendar: Calendar? = null


    override fun regSuccess(info: Any) {
        // The mobile and login name are read from the fields again here, untrimmed, rather than
        // reusing the trimmed values sent with regInfo.
        startActivity(
            Intent(this, PersonalScanAct::class.java).putExtra(
                "code", info.toString()
            ).putExtra("mobile", binding.etMobile.text.toString())
                .putExtra("loginName", binding.editName.text.toString())
        )
    }

    override fun sendCodeSuccess(sendCode: String) {
        timer.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        timer.cancel()
    }


}
