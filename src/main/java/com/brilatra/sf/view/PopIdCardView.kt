/*
 * Builds a fresh popup from R.layout.pop_id_card on every showPop call and routes its two source
 * choices, local and photo, to the OnItemClickListener given at construction. The caller alone
 * decides what each choice does, and the close icon just dismisses without any callback.
 */
package com.brilatra.sf.view

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.qb.szlgps.kt.clickDelay
import com.brilatra.sf.R
import com.brilatra.sf.databinding.PopIdCardBinding

/**
 * @Description:选择身份证图片来源
 */
class PopIdCardView(var clickListener: OnItemClickListener){

    /**
     * Shows the chooser at the bottom of parent's window; each choice, throttled by clickDelay,
     * closes it and forwards one callback.
     */
    fun showPop(mContext: Context, parent: View) {

        val view = LayoutInflater.from(mContext).inflate(R.layout.pop_id_card, null)
        val binding = PopIdCardBinding.bind(view)
        // The popup spans the full window width and wraps its height, and the final true makes it
        // focusable so it takes key events such as back while open.
        val popup = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        binding.imgClose.clickDelay { popup.dismiss() }
        binding.tvLocal.clickDelay {
            popup.dismiss()
            clickListener.local()
        }
        binding.tvPhoto.clickDelay {
            popup.dismiss()
            clickListener.photo()
        }
        // Parent only supplies the window to attach to, and offsets of 0 leave the popup flush
        // with the bottom edge.
        popup.showAtLocation(parent, Gravity.BOTTOM, 0, 0)
    }

    interface OnItemClickListener {
        fun local()
        fun photo()
    }
}
