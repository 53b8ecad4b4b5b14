/*
 * Password reset screen: the user enters a phone number, requests an SMS code, then enters the
 * code and a new password twice and submits. The send-code click checks the phone field and calls
 * sendSmsCode. Only when the presenter calls sendCodeSuccess does the 60-second countdown start,
 * which keeps the send button disabled until onFinish restores it. The submit click checks each
 * field in order and then calls findPwd. forgetPwdSuccess opens LoginAct. The timer is created in
 * init and must exist before sendCodeSuccess or onDestroy use it.
 */
package com.brilatra.sf.model.mine.user

import android.content.Intent
import android.os.CountDownTimer
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import com.gyf.immersionbar.ImmersionBar
import com.qb.szlgps.kt.clickDelay
import com.brilatra.sf.R
import com.brilatra.sf.base.BaseActivity
import com.brilatra.sf.databinding.ActForgetPwdBinding
import com.brilatra.sf.model.mine.user.contract.ForgetPwdContract
import com.brilatra.sf.model.mine.user.presenter.ForgetPwdPresenter
import com.brilatra.sf.model.other.login.LoginAct
import com.brilatra.sf.utils.LanguageUtil

class ForgetPwdAct : BaseActivity<ActForgetPwdBinding>(), ForgetPwdContract.View {
    private lateinit var forgetPwdPresenter: ForgetPwdPresenter
    override fun init() {
        local = mContext.resources.configuration.locale
        ImmersionBar.with(this)
            .titleBar(binding.viewStatus)//解决状态栏和布局重叠问题
            .statusBarDarkFont(true)              //状态栏字体是深色，不写默认为亮色
            .init()
        forgetPwdPresenter = ForgetPwdPresenter(this,this)
        binding.viewTitle.tvTitle.text =intent.getStringExtra("title")
        // The countdown runs for 60000 ms with one tick per 1000 ms; integer division truncates,
        // so 59400 ms remaining shows "59S".
        timer = object : CountDownTimer(60 * 1000, 1000) {
            override fun onTick(l: Long) {
                binding.tvSendCode.text = (l / 1000).toString() + "S"
                // Disabling the button on every tick stops a new code request during the
                // countdown; onFinish turns it back on with the localized label.
                binding.tvSendCode.isEnabled = false
            }

            override fun onFinish() {
                binding.tvSendCode.text = LanguageUtil.getStringWithLocale(
                    mContext,
                    R.string.send_verification_code,
                    local
                )
                binding.tvSendCode.isEnabled = true
            }
        }
        binding.viewTitle.ivBack.clickDelay {
            finish()
        }
        // The icon's selected state is the visibility flag: selected shows the password as plain
        // text, unselected masks it.
        binding.ivShowHidePwd.setOnClickListener {
            binding.ivShowHidePwd.isSelected = !binding.ivShowHidePwd.isSelected
            if (binding.ivShowHidePwd.isSelected) {
                binding.editPwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                binding.editPwd.transformationMethod = PasswordTransformationMethod.getInstance()
            }
            // After the display mode changes, the cursor is put back at the end of the text.
            binding.editPwd.setSelection(binding.editPwd.text.toString().length)
        }
        // This mirrors the toggle above for the confirmation field.
        binding.eyeAgainState.setOnClickListener {
            binding.eyeAgainState.isSelected = !binding.eyeAgainState.isSelected
            if (binding.eyeAgainState.isSelected) {
                binding.editAgainPwd.transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
            } else {
                binding.editAgainPwd.transformationMethod =
                    PasswordTransformationMethod.getInstance()

            }
            binding.editAgainPwd.setSelection(binding.editAgainPwd.text.toString().length)
        }
        binding.tvSendCode.clickDelay {
            val mobile = binding.editPhone.text.toString().trim()
            if (mobile.isEmpty()) {
                // The field's hint doubles as the error toast, so it has to describe the missing
                // input.
                showToast(binding.editPhone.hint.toString())
                return@clickDelay
            }
            forgetPwdPresenter.sendSmsCode(mobile)
        }
        binding.imgSubmit.clickDelay {
            val mobile = binding.editPhone.text.toString().trim()
            // Fields are checked in screen order, and only the first empty one is reported.
            if (mobile.isEmpty()) {
                showToast(binding.editPhone.hint.toString())
                return@clickDelay
            }
            val smsCode = binding.editCode.text.toString().trim()
            if (smsCode.isEmpty()) {
                showToast(binding.editCode.hint.toString())
                return@clickDelay
            }
            // Both passwords are trimmed, so leading and trailing spaces are dropped before the
            // comparison and before sending.
            val password = binding.editPwd.text.toString().trim()
            if (password.isEmpty()) {
                showToast(binding.editPwd.hint.toString())
                return@clickDelay
            }
            val confirmPwd = binding.editAgainPwd.text.toString().trim()
            if (confirmPwd.isEmpty()) {
                showToast(binding.editAgainPwd.hint.toString())
                return@clickDelay
            }
            // The match check runs only after both fields are non-empty, and a mismatch stops the
            // request.
            if (confirmPwd != password) {
                showToast(
                    LanguageUtil.getStringWithLocale(
                        mContext,
                        R.string.pwd_confirm_pwd_not_same,
                        local
                    )
                )
                return@clickDelay
            }
            // Both the password and its confirmation are passed to the presenter.
            forgetPwdPresenter.findPwd(mobile, smsCode, password, confirmPwd)
        }
    }

    lateinit var timer: CountDownTimer
    override fun forgetPwdSuccess() {
        // The login screen is opened, but this screen is not finished here.
        startActivity(Intent(this, LoginAct::class.java))
    }

    override fun sendCodeSuccess(sendCode: String) {
        // The returned code is not used; the callback only starts the resend countdown.
        timer.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops any pending ticks from updating views after the activity is destroyed.
        timer.cancel()
    }
}
