package com.brilatra.sf.utils

import android.content.Context
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.permissions.PermissionChecker
import com.luck.picture.lib.utils.SdkVersionUtils
import com.brilatra.sf.utils.glide.GlideEngine
import com.brilatra.sf.utils.glide.ImageCompressEngine
import com.brilatra.sf.view.PermissionDialog

object PictureSelectorUtil {

    /**
     * 打开相册选择图片，没有读取权限时先弹出权限说明弹框
     * - signle 是否单选
     * - max 最多可选数量
     */
    fun selectPic(context: Context,signle:Boolean,max: Int) {
        // Android 13 and above use the image read permission, and older versions use external
        // storage read.
        var permition = false
        permition = if (SdkVersionUtils.isTIRAMISU()) {
            PermissionChecker.isCheckReadImages(context)
        } else {
            PermissionChecker.isCheckReadExternalStorage(context)
        }
        // Without permission, the explanation dialog opens first and the gallery opens only on
        // confirm. Declining never opens it.
        if (!permition) {
            val dialog = PermissionDialog(
                context,
                "文件权限",
                "云禾需要文件权限读取上传用户图片",
                object : PermissionDialog.DialogCallback {
                    override fun onConfirm() {
                        // This chain is repeated in the else branch, so both must be changed
                        // together.
                        PictureSelector.create(context)
                            .openGallery(SelectMimeType.ofImage())
                            .isDisplayCamera(false) //设置不显示相机的样式
                            .setImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                            .setSelectionMode(if (signle) 1 else 2) // 1 单选 2 多选
                            .setMaxSelectNum(max)
                            .setCompressEngine(ImageCompressEngine()) // 设置图片压缩引擎
                            .forResult(188)
                    }
                }
            )
            dialog.show()
        } else {//有权限直接打开相册
            PictureSelector.create(context)
                .openGallery(SelectMimeType.ofImage())
                .isDisplayCamera(false) //设置不显示相机的样式
                .setImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .setSelectionMode(if (signle) 1 else 2) // 1 单选 2 多选
                .setMaxSelectNum(max)
                .setCompressEngine(ImageCompressEngine()) // 设置图片压缩引擎
                .forResult(188)
        }
    }

}
