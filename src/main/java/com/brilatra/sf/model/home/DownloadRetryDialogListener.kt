package com.brilatra.sf.model.home

import com.brilatra.sf.view.NoTitleTipDialog

/**
 * A failed update download: cancel gives up, retry downloads again.
 */
class DownloadRetryDialogListener(
    private val dialog: NoTitleTipDialog,
    private val frag: HomeFrag,
    private val downloadApkUrl: String
) : NoTitleTipDialog.DialogBtnClickListener {
    override fun leftClick() {
        dialog.dismiss()
    }

    /**
     * Retrying reuses the URL of the failed download, after closing this dialog.
     */
    override fun rightClick() {
        dialog.dismiss()
        frag.downloadAndInstallUpgradeApk(downloadApkUrl)
    }
}
