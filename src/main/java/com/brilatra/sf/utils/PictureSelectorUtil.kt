/*
 * Opens the image gallery through PictureSelector for single or multiple selection, with Glide
 * loading and a compression engine. It first checks read access, using the image permission on
 * Android 13 and later and external storage before that. Without access it shows a
 * PermissionDialog and opens the gallery only from its confirm callback. The result comes back
 * under PictureConfig.CHOOSE_REQUEST, so the calling screen must handle that request code.
 */
package com.brilatra.sf.utils

import android.content.Context
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.permissions.PermissionChecker
import com.luck.picture.lib.utils.SdkVersionUtils
import com.brilatra.sf.utils.glide.GlideEngine
import com.brilatra.sf.utils.glide.ImageCompressEngine
import com.brilatra.sf.view.PermissionDialog

object PictureSelectorUtil {

    /**
     * 打开相册选择图片，没有读取权限时先弹出权限说明弹框
     * - single 是否单选
     * - max 最多可选数量
     */
    fun selectPic(context: Context,single:Boolean,max: Int) {
        // isTIRAMISU means API 33 or higher, where reading images uses its own media permission
        // instead of external storage.
        val permission = if (SdkVersionUtils.isTIRAMISU()) {
            PermissionChecker.isCheckReadImages(context)
        } else {
            PermissionChecker.isCheckReadExternalStorage(context)
        }
        // Without access, only the explanation dialog appears, and closing it without confirming
        // opens nothing.
        if (!permission) {
            val dialog = PermissionDialog(
                context,
                "文件权限",
                "云禾需要文件权限读取上传用户图片",
                object : PermissionDialog.DialogCallback {
                    override fun onConfirm() {
                        // Same builder chain as the else branch, so changes to one must be copied
                        // to the other.
                        PictureSelector.create(context)
                            .openGallery(SelectMimeType.ofImage())
                            .isDisplayCamera(false) //设置不显示相机的样式
                            .setImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                            .setSelectionMode(if (single) SelectModeConfig.SINGLE else SelectModeConfig.MULTIPLE)
                            .setMaxSelectNum(max)
                            .setCompressEngine(ImageCompressEngine()) // 设置图片压缩引擎
                            .forResult(PictureConfig.CHOOSE_REQUEST)
                    }
                }
            )
            dialog.show()
        } else {//有权限直接打开相册
            PictureSelector.create(context)
                .openGallery(SelectMimeType.ofImage())
                .isDisplayCamera(false) //设置不显示相机的样式
                .setImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .setSelectionMode(if (single) SelectModeConfig.SINGLE else SelectModeConfig.MULTIPLE)
                .setMaxSelectNum(max)
                .setCompressEngine(ImageCompressEngine()) // 设置图片压缩引擎
                .forResult(PictureConfig.CHOOSE_REQUEST)
        }
    }

}
