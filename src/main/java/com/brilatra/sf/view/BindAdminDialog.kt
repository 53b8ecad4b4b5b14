/*
 * Collects a phone number and SMS code for admin binding, acting as the View that
 * BindAdminPresenter reports to. Tapping send checks the phone and asks the presenter for a code,
 * and only the presenter's sendCodeSuccess callback starts the 60-second countdown that locks the
 * send button. Tapping next dismisses the dialog and hands the typed code to the listener.
 */
package com.brilatra.sf.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.ViewGroup
import com.luck.picture.lib.utils.ToastUtils
import com.qb.szlgps.kt.clickDelay
import com.brilatra.sf.R
import com.brilatra.sf.databinding.BindAdminDialogBinding
import com.brilatra.sf.model.mine.user.contract.BindAdminContract
import com.brilatra.sf.model.mine.user.presenter.BindAdminPresenter

class BindAdminDialog(
    context: Context, val title: String, val listener: OnChangeNameListener,
) : Dialog(context), BindAdminContract.View {

    lateinit var binding: BindAdminDialogBinding
    private lateinit var bindAdminPresenter: BindAdminPresenter


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BindAdminDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)

        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window!!.setGravity(Gravity.CENTER)
        setCanceledOnTouchOutside(false)
        bindAdminPresenter = BindAdminPresenter(context, this)

        // timer is lateinit and assigned only here, so sendCodeSuccess must not be called before
        // onCreate has run.
        timer =object :CountDownTimer(60000L, 1000L){
            override fun onTick(p0: Long) {
                // Ticks every second; 45300 ms left shows "45S". The button is re-enabled only in
                // onFinish.
                val time = p0 / 1000
                binding.tvSendCode.text = "$time" + "S"
                binding.tvSendCode.isEnabled = false
            }

            override fun onFinish() {
                binding.tvSendCode.text = context.getString(R.string.send_verification_code)
                binding.tvSendCode.isEnabled = true
            }
        }

        binding.tvSendCode.clickDelay {
            val phone = binding.editPhone.text.toString().trim()
            // An empty phone shows the field's hint as a toast and sends no request.
            if(phone.isEmpty()) {
                ToastUtils.showToast(context,binding.editPhone.hint.toString())
                return@clickDelay
            }
            bindAdminPresenter.sendSmsCode(phone)
        }

        binding.next.clickDelay {
            // The code is passed on as typed, even when it is empty.
            dismiss()
            listener.next(binding.editCode.text.toString().trim())
        }

        binding.close.setOnClickListener {
            dismiss()
        }

    }

    lateinit var timer :CountDownTimer

    override fun sendCodeSuccess(sendCode: String) {
        timer.start()
    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    /**
     * Errors show nothing, so a failed send leaves the button enabled with no countdown.
     */
    override fun onError(code: Int, msg: String) {

    }

    interface OnChangeNameListener {
        fun next(code:String)
    }
}
