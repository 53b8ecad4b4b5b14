/*
 * Explains why permissions are needed in a bottom sheet and requests them through XXPermissions
 * when the user confirms. The vararg constructor checks whether the permissions are already
 * granted; if they are, it calls onConfirm at once and show() does nothing. Otherwise the right
 * button starts the request and dismisses straight away, with onConfirm coming from the grant
 * callback, while the left button only dismisses.
 */
package com.brilatra.sf.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.brilatra.sf.R
import com.brilatra.sf.databinding.DialogPermissionBinding

class PermissionDialog(
    context: Context,
    var title: String,
    var tip: String,
    var mCallback: DialogCallback
) : Dialog(context) {
    lateinit var binding: DialogPermissionBinding

    /**
     * Stays null with the primary constructor, in which case confirming calls onConfirm without
     * requesting anything.
     */
    private var permissions: Array<out String>? = null

    private var show = true

    constructor(context: Context, title: String, tip: String, mCallback: DialogCallback, vararg permissions: String) : this(context, title, tip, mCallback) {
        this.permissions = permissions
        show = !XXPermissions.isGranted(context, permissions)
        // 已全部授权时不再弹窗，直接回调
        if (!show) {
            // Runs during construction, before the caller can call show.
            mCallback.onConfirm()
        }
    }

    override fun show() {
        if (show) {
            super.show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =  DialogPermissionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
        window!!.setGravity(Gravity.BOTTOM)
        window!!.setWindowAnimations(R.style.BottomAnimStyle)
        setCanceledOnTouchOutside(false)

        binding.tvLeftBtn.setOnClickListener { dismiss() }

        binding.tvTitle.text = title
        binding.tvTip.text = tip

        binding.tvRightBtn.setOnClickListener {
            if (permissions != null) {
                XXPermissions.with(context).permission(permissions!!)
                    .request(object : OnPermissionCallback {
                        override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                            // The all flag is not checked, so a partial grant still confirms;
                            // denial calls nothing.
                            mCallback.onConfirm()
                        }
                        override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                        }
                    })
            } else {
                mCallback.onConfirm()
            }
            // Runs as soon as the request starts, not after its result.
            dismiss()
        }


    }

    interface DialogCallback {
        fun onConfirm()
    }
}
