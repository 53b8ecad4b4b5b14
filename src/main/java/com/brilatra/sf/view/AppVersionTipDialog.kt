/*
 * Shows a centered version-update prompt whose tip and button labels come from the constructor,
 * with a horizontal and a vertical button row wired to the same listener. onCreate fills both
 * rows, sets click handlers on each, then posts a width check that swaps to the vertical row when
 * the dialog is narrower than three 100dp buttons plus a 2dp divider. In force-update mode the
 * cancel button and divider are hidden, and the dialog cannot be cancelled.
 */
package com.brilatra.sf.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.brilatra.sf.databinding.DialogVersionTipBinding

class AppVersionTipDialog(
    context: Context, val forceUpdate: Boolean, val tip: String, val leftBtn: String, val rightBtn: String,
) : Dialog(context) {

    lateinit var binding: DialogVersionTipBinding

    /**
     * Clicks are ignored while this is null, and no button dismisses the dialog itself, so the
     * listener has to close it.
     */
    var listener : DialogBtnClickListener?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =  DialogVersionTipBinding.inflate(layoutInflater)
        setContentView(binding.root)

        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window!!.setGravity(Gravity.CENTER)
        setCanceledOnTouchOutside(false)

        binding.tvTip.text = tip

        // Only the horizontal cancel button and divider are hidden here, and the left labels are
        // never set; the vertical cancel button is hidden later in switchToVerticalLayout.
        if(forceUpdate){//强制更新
            binding.vLine.visibility = View.GONE
            binding.tvCancel.visibility = View.GONE
            setCancelable(false)
        }else{
            binding.tvCancel.text = leftBtn
            binding.tvCancelVertical.text = leftBtn
        }

        binding.tvConfirm.text = rightBtn
        binding.tvConfirmVertical.text = rightBtn
        
        // 设置水平布局按钮的点击监听器
        setupHorizontalButtons()
        
        // 设置垂直布局按钮的点击监听器
        setupVerticalButtons()
        
        // 检查是否需要切换到垂直布局
        checkAndSwitchToVerticalLayout()
    }

    /**
     * 设置水平布局按钮的点击监听器
     */
    private fun setupHorizontalButtons() {
        binding.tvCancel.setOnClickListener {
            listener?.leftClick()
        }

        binding.tvMarket.setOnClickListener {
            listener?.middleClick()
        }

        binding.tvConfirm.setOnClickListener {
            listener?.rightClick()
        }
    }

    /**
     * 设置垂直布局按钮的点击监听器
     */
    private fun setupVerticalButtons() {
        binding.tvCancelVertical.setOnClickListener {
            listener?.leftClick()
        }

        binding.tvMarketVertical.setOnClickListener {
            listener?.middleClick()
        }

        binding.tvConfirmVertical.setOnClickListener {
            listener?.rightClick()
        }
    }

    /**
     * 检查并切换到垂直布局
     * 当Dialog的宽度不足以横向放下3个按钮时，切换到垂直布局
     */
    private fun checkAndSwitchToVerticalLayout() {
        // 使用post确保在布局完成后执行检查
        binding.root.post {
            // Read inside post so the width is measured after layout rather than before it.
            val dialogWidth = binding.root.width
            val minRequiredWidth = dpToPx(100) * 3 + dpToPx(2) // 3个按钮最小宽度 + 分割线宽度
            
            // A width of 0 means layout has not happened yet, so it never triggers the switch; at
            // density 2.0 the threshold is 200 * 3 + 4 = 604px.
            if (dialogWidth < minRequiredWidth && dialogWidth > 0) {
                // 切换到垂直布局
                switchToVerticalLayout()
            }
        }
    }

    /**
     * 切换到垂直布局
     */
    private fun switchToVerticalLayout() {
        // 隐藏水平布局，显示垂直布局
        binding.llButtonsHorizontal.visibility = View.GONE
        binding.llButtonsVertical.visibility = View.VISIBLE
        
        // 如果强制更新，隐藏取消按钮
        if (forceUpdate) {
            binding.tvCancelVertical.visibility = View.GONE
        }
    }

    /**
     * 将dp转换为px
     */
    private fun dpToPx(dp: Int): Int {
        val density = context.resources.displayMetrics.density
        // Truncates toward zero, so 2dp at density 1.5 gives 3px and 1dp at density 1.5 gives 1px.
        return (dp * density).toInt()
    }

    /**
     * middleClick comes from the market buttons in either row.
     */
    interface DialogBtnClickListener{
        fun leftClick()
        fun middleClick()
        fun rightClick()
    }
}
