/*
 * Collects an old password and a new one entered twice, checks them locally, then hands them to
 * UpdatePwdPresenter. Each of the three fields has its own eye toggle that switches between plain
 * and masked text. The presenter reports back through the UpdatePwdContract.View callbacks. On
 * success the app restarts at LoginAct with a cleared task, and on failure the given message is
 * shown.
 */
package com.brilatra.sf.model.mine.user

import android.content.Intent
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.utils.ToastUtils
import com.qb.szlgps.kt.clickDelay
import com.brilatra.sf.base.BaseActivity
import com.brilatra.sf.databinding.ActUpdatePwdBinding
import com.brilatra.sf.model.mine.user.contract.UpdatePwdContract
import com.brilatra.sf.model.mine.user.presenter.UpdatePwdPresenter
import com.brilatra.sf.model.other.login.LoginAct

class UpdatePwdAct : BaseActivity<ActUpdatePwdBinding>(), UpdatePwdContract.View {

    /**
     * Created in init before the submit listener that uses it is attached.
     */
    private lateinit var updatePwdPresenter: UpdatePwdPresenter

    override fun init() {
        ImmersionBar.with(this)
            .titleBar(binding.viewStatus)
            .statusBarDarkFont(true)
            .init()

        updatePwdPresenter = UpdatePwdPresenter(this, this)

        // The caller supplies the heading through the "title" extra; if it is absent,
        // getStringExtra returns null and the title shows nothing.
        binding.viewTitle.tvTitle.text = intent.getStringExtra("title")

        binding.viewTitle.ivBack.clickDelay {
            finish()
        }

        binding.ivShowHideOldPwd.setOnClickListener {

            // The eye icon's selected state records whether the password is visible; each tap
            // flips it and applies the matching transformation.
            binding.ivShowHideOldPwd.isSelected = !binding.ivShowHideOldPwd.isSelected

            if (binding.ivShowHideOldPwd.isSelected) { //显示密码
                binding.editOldPwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else { // 隐藏密码
                binding.editOldPwd.transformationMethod =
                    PasswordTransformationMethod.getInstance()
            }
            //切换后将EditText光标置于末尾
            val charSequence: CharSequence = binding.editOldPwd.text.toString()
            // Swapping the transformation method resets the cursor, so it is moved back to the end
            // of the current text.
            binding.editOldPwd.setSelection(charSequence.length)
        }

        binding.ivShowHidePwd.setOnClickListener {

            // Same toggle as the old-password field, applied to the new password.
            binding.ivShowHidePwd.isSelected = !binding.ivShowHidePwd.isSelected

            if (binding.ivShowHidePwd.isSelected){ //显示密码
                binding.editPwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
            }else{ // 隐藏密码
                binding.editPwd.transformationMethod = PasswordTransformationMethod.getInstance()
            }
            //切换后将EditText光标置于末尾
            val charSequence: CharSequence = binding.editPwd.text.toString()
            binding.editPwd.setSelection(charSequence.length)
        }
        binding.eyeAgainState.setOnClickListener {

            // Same toggle again, for the repeated new password.
            binding.eyeAgainState.isSelected = !binding.eyeAgainState.isSelected

            if (binding.eyeAgainState.isSelected){ //显示密码
                binding.editAgainPwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
            }else{ // 隐藏密码
                binding.editAgainPwd.transformationMethod = PasswordTransformationMethod.getInstance()
            }
            //切换后将EditText光标置于末尾
            val charSequence: CharSequence = binding.editAgainPwd.text.toString()
            binding.editAgainPwd.setSelection(charSequence.length)
        }

        binding.imgSubmit.clickDelay {

            // Fields are trimmed and checked in screen order, and the first empty one shows its
            // own hint as the toast, so the message follows the layout text.
            val oldPassword = binding.editOldPwd.text.toString().trim()

            if (oldPassword.isEmpty()) {
                showToast(binding.editOldPwd.hint.toString())
                return@clickDelay
            }

            val password = binding.editPwd.text.toString().trim()

            if (password.isEmpty()) {
                showToast(binding.editPwd.hint.toString())
                return@clickDelay
            }

            val againPassword = binding.editAgainPwd.text.toString().trim()

            if (againPassword.isEmpty()) {
                showToast(binding.editAgainPwd.hint.toString())
                return@clickDelay
            }

            when{
                // The comparison runs after trimming, so "abc " and "abc" count as matching; the
                // presenter receives all three trimmed values.
                againPassword != password -> showToast("两次密码不一致")
                else -> updatePwdPresenter.updatePwd(oldPassword, password, againPassword)
            }
        }
    }

    override fun updateSuccess() {
        // CLEAR_TASK with NEW_TASK drops every activity in the task, this one included, leaving
        // LoginAct as the only screen without a finish call.
        val intent = Intent(this, LoginAct::class.java)
        intent.addFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TASK
                    or Intent.FLAG_ACTIVITY_NEW_TASK
        )
        startActivity(intent)
    }

    override fun updateFail(msg: String) {
        // The failure text comes from the presenter unchanged and is shown with ToastUtils, unlike
        // the showToast calls used for the local checks.
        ToastUtils.showToast(mContext, msg)
    }
}
