/*
 * Presents a bottom-anchored dialog with four choice rows and a cancel row. Each choice closes the
 * dialog and then calls the matching method on the listener fixed at construction, while cancel
 * and outside taps only close it with no callback.
 */
package com.brilatra.sf.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import com.qb.szlgps.kt.clickDelay
import com.brilatra.sf.R
import com.brilatra.sf.databinding.DialogSelectTypeBinding

class SelectTypeDialog(context: Context, val onTypeListener: OnSelectTypeListener) : Dialog(context) {

    lateinit var binding: DialogSelectTypeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogSelectTypeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        // The animation style governs the window's enter and exit transitions, which pair with the
        // bottom gravity set next.
        window!!.setWindowAnimations(R.style.BottomAnimStyle)
        window!!.setGravity(Gravity.BOTTOM)
        setCanceledOnTouchOutside(true)

        // The choice rows go through clickDelay, while the cancel row below uses a plain click
        // listener.
        binding.tvSelect1.clickDelay {
            // Dismissing before the callback means the dialog is already closing when the listener
            // runs, even if it opens other UI.
            dismiss()
            onTypeListener.select1()
        }
        binding.tvSelect2.clickDelay {
            dismiss()
            onTypeListener.select2()
        }
        binding.tvSelect3.clickDelay {
            dismiss()
            onTypeListener.select3()
        }
        binding.tvSelect4.clickDelay {
            dismiss()
            onTypeListener.select4()
        }
        binding.tvCancel.setOnClickListener { dismiss() }

    }

    interface OnSelectTypeListener {
        fun select1()
        fun select2()
        fun select3()
        fun select4()
    }
}
