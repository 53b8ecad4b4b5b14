/*
 * Shows a list of image URLs in a full-screen, swipeable dialog. show inflates the viewer layout
 * into a title-less Dialog and makes its window transparent and screen-sized. It then hands the
 * URLs to an ImageViewerAdapter on a ViewPager2 opened at initialPosition and wires the close
 * button to dismiss. The dialog is cancelable, so the back key also closes it.
 */
package com.brilatra.sf.utils

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import androidx.viewpager2.widget.ViewPager2
import com.brilatra.sf.R
import com.brilatra.sf.adapter.ImageViewerAdapter

/**
 * 图片查看对话框工具类
 */
object ImageViewerDialog {

    /**
     * 显示图片查看对话框
     * @param context 上下文
     * @param imageUrls 图片URL列表
     * @param initialPosition 初始显示位置
     */
    fun show(context: Context, imageUrls: List<String>, initialPosition: Int = 0) {
        val dialog = Dialog(context)
        // This must come before setContentView, because Android rejects window features requested
        // after content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)

        // 加载布局
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_image_viewer, null)
        dialog.setContentView(view)

        // 设置对话框背景为透明
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Matching the parent in both directions makes the viewer fill the screen instead of
        // wrapping the layout.
        dialog.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )

        // 初始化组件
        val viewPager = view.findViewById<ViewPager2>(R.id.viewPager)
        val btnClose = view.findViewById<ImageView>(R.id.btnClose)

        // 创建适配器
        val adapter = ImageViewerAdapter(imageUrls)
        viewPager.adapter = adapter
        // Runs after the adapter is set so that the pager has items to move to.
        viewPager.setCurrentItem(initialPosition)

        // 点击关闭按钮
        btnClose.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }
}
