/*
 * Turns media picked in PictureSelector into files from their real paths and hands them to fji's
 * upload with the theme and callback name.
 */
package com.brilatra.sf.h5

import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import java.io.File

/**
 * Callback handler supplied to PictureSelector when starting upload.
 */
class UploadPictureCallback(
    private val fji: FazJavascriptInterface,
    private val theme: String,
    private val method: String
) : OnResultCallbackListener<LocalMedia> {

    override fun onResult(result: ArrayList<LocalMedia>) {
        val fileList = ArrayList<File>()
        result.forEach { media ->
            fileList.add(File(media.realPath))
        }
        // theme is passed twice, as both of the first two upLoad arguments.
        fji.upLoad(theme, theme, fileList, method)
    }

    override fun onCancel() {
        // Do nothing
    }
}
