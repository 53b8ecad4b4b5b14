/*
 * Shows a centered, untitled two-button prompt with caller-supplied tip and labels. Each button
 * dismisses the dialog and then calls the matching listener method, but only when a listener is
 * set; with none, taps do nothing and the dialog stays open.
 */
package com.brilatra.sf.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import com.brilatra.sf.databinding.DialogNotitleTipBinding

class NoTitleTipDialog(
    context: Context, val tip: String, val leftBtn: String, val rightBtn: String,
) : Dialog(context) {

    lateinit var binding: DialogNotitleTipBinding

    /**
     * Must be set before the user taps, or neither button responds.
     */
    var listener : DialogBtnClickListener?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =  DialogNotitleTipBinding.inflate(layoutInflater)
        setContentView(binding.root)

        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window!!.setGravity(Gravity.CENTER)
        setCanceledOnTouchOutside(false)

        binding.tvTip.text = tip

        binding.tvCancel.text = leftBtn

        binding.tvConfirm.text = rightBtn

        binding.tvCancel.setOnClickListener {
            if(listener!=null){
                // Dismissed before the callback, so the listener may open another dialog without
                // this one still on screen.
                dismiss()
                listener!!.leftClick()
            }
        }

        binding.tvConfirm.setOnClickListener {
            if(listener!=null){
                dismiss()
                listener!!.rightClick()
            }
        }
    }

    interface DialogBtnClickListener{
        fun leftClick()
        fun rightClick()
    }
}
