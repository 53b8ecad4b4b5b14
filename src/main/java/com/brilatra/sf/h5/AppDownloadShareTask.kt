package com.brilatra.sf.h5

import android.content.Intent
import com.brilatra.sf.utils.ToolUtils
import java.io.File

/**
 * Opens a share chooser for a downloaded file.
 */
class AppDownloadShareTask(
    private val file: File?,
    private val fji: FazJavascriptInterface
) {
    fun run() {
        // Without a file there is nothing to share.
        val shareIntent: Intent = file
            ?.let { ToolUtils.createShareFileIntent(it.absolutePath, fji.context) } ?: return
        fji.context.startActivity(Intent.createChooser(shareIntent, "分享文件"))
    }
}

/**
 * Shares the downloaded file (see AppDownloadShareTask).
 */
fun downloadSuccessBlock(file: File?, fji: FazJavascriptInterface) = AppDownloadShareTask(file, fji).run()
