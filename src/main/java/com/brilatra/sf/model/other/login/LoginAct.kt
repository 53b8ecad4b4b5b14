/*
 * Runs the password login screen. The submit button is enabled only while both the phone and
 * password fields hold non-blank text. The agreement checkbox must be ticked before submitting,
 * and the eye toggle switches password masking. A submit passes the phone, the trimmed password,
 * the type "pwd" and an empty code to LoginPresenter, which reports back through loginSuccese or
 * onError.
 */
package com.brilatra.sf.model.other.login

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import com.gyf.immersionbar.ImmersionBar
import com.qb.szlgps.kt.clickDelay
import com.brilatra.sf.MainActivity
import com.brilatra.sf.R
import com.brilatra.sf.base.AcitivityManager
import com.brilatra.sf.base.BaseActivity
import com.brilatra.sf.databinding.ActLoginBinding
import com.brilatra.sf.h5.H5Act
import com.brilatra.sf.model.mine.user.ForgetPwdAct
import com.brilatra.sf.utils.AgreementText
import com.brilatra.sf.utils.LanguageUtil

class LoginAct : BaseActivity<ActLoginBinding>(), TextWatcher, LoginContract.View {
    lateinit var presenter: LoginPresenter
    override fun init() {
        // Stores the current locale so the strings below are looked up in it.
        local = mContext.resources.configuration.locale
        ImmersionBar.with(this)
            .titleBar(binding.viewStatus).statusBarDarkFont(true)
            .init()
        binding.viewTitle.tvTitle.text = LanguageUtil.getStringWithLocale(mContext,R.string.welcome_login,local)

        AgreementText.setAgreementText(binding.tvAgreement, mContext)
        // Both fields share this activity as watcher, so every edit re-evaluates the button
        // through onTextChanged.
        binding.editPhone.addTextChangedListener(this)
        binding.editPwd.addTextChangedListener(this)
        presenter = LoginPresenter(mContext, this)
        // Run once at start so the button begins disabled while the fields are empty.
        updateButtonState()

        binding.viewTitle.ivBack.clickDelay {
            finish()
        }
        binding.ivAgreement.setOnClickListener {
            // The agreement state lives only in this view's selected flag, which the submit
            // handler reads.
            binding.ivAgreement.isSelected = !binding.ivAgreement.isSelected
        }
        binding.eyeState.setOnClickListener {
            binding.eyeState.isSelected = !binding.eyeState.isSelected
            // Selected means the password is shown in plain text.
            if (binding.eyeState.isSelected) {
                binding.editPwd.transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
            } else {
                binding.editPwd.transformationMethod =
                    PasswordTransformationMethod.getInstance()
            }
            // Puts the cursor back at the end of the text after the transformation changes.
            binding.editPwd.setSelection(binding.editPwd.text.toString().length)
        }
        binding.tvForgetPwd.clickDelay {
            startActivity(
                Intent(
                    this,
                    ForgetPwdAct::class.java
                ).putExtra("title", LanguageUtil.getStringWithLocale(mContext,R.string.forget_pwd,local))
            )
        }
        binding.loginSubmit.clickDelay {
            if (!binding.ivAgreement.isSelected) {
                // Without agreement, the agreement text itself is shown through onError with code
                // -1, and no request is sent.
                onError(-1, binding.tvAgreement.text.toString().trim())
                return@clickDelay
            }
            // The phone is sent untrimmed while the password is trimmed.
            presenter.login(
                binding.editPhone.text.toString(),
                binding.editPwd.text.toString().trim(), "pwd", ""
            )
        }
    }

    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        updateButtonState()
    }

    private fun updateButtonState() {
        val phone = binding.editPhone.text.toString().trim()
        val pwd = binding.editPwd.text.toString().trim()
        // Trimming means whitespace-only input keeps the button disabled; for example, phone "138"
        // and password " " gives false.
        val isEnabled = phone.isNotEmpty() && pwd.isNotEmpty()
        binding.loginSubmit.isEnabled = isEnabled
        binding.loginSubmit.setBackgroundResource(
            if (isEnabled) R.mipmap.button_bg else R.mipmap.button_disabled_bg
        )
    }

    override fun loginSuccese() {
        // Closes any open H5Act before this screen finishes and the main screen opens.
        AcitivityManager.getInstance().finishActivity(H5Act::class.java)
        finish()
        startActivity(Intent(this, MainActivity::class.java))
    }

    /**
     * Hides the loading indicator before the toast so a failed request does not leave it on
     * screen.
     */
    override fun onError(code: Int, message: String) {
        hideLoading()
        showToast(message)
    }
}
