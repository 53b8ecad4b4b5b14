package com.brilatra.sf.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.qb.szlgps.kt.clickDelay
import com.brilatra.sf.R
import com.brilatra.sf.databinding.PopIdCardBinding

/**
 * @Description:选择身份证图片来源
 */
class PopIdCardView(var clickListener: OnItemClickListener){

    /**
     * Binds the two choices of the inflated layout to the listener; each tap, throttled by
     * clickDelay, forwards one callback.
     */
    fun showPop(mContext: Context, parent: View) {

        val view = LayoutInflater.from(mContext).inflate(R.layout.pop_id_card, null)
        val binding = PopIdCardBinding.bind(view)
        binding.tvLocal.clickDelay {
            clickListener.local()
        }
        binding.tvPhoto.clickDelay {
            clickListener.photo()
        }
    }

    /**
     * local() is for the tvLocal option, photo() for the tvPhoto option.
     */
    interface OnItemClickListener {
        fun local()
        fun photo()
    }
}
