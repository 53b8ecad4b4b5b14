package com.brilatra.sf.model.home

import com.brilatra.sf.bean.AppVersion
import com.brilatra.sf.view.AppVersionTipDialog

/**
 * The update offer: later closes it, the market button opens the app store, update downloads and
 * installs the new version (a forced update keeps the dialog up).
 */
class AppVersionDialogListener(
    private val dialog: AppVersionTipDialog,
    private val frag: HomeFrag,
    private val appVersion: AppVersion
) : AppVersionTipDialog.DialogBtnClickListener {
    override fun leftClick() {
        dialog.dismiss()
    }

    override fun middleClick() {
        frag.openAppInMarket()
    }

    override fun rightClick() {
        // The dialog stays up only when is_force_update is exactly "1"; the download starts in
        // either case.
        if (appVersion.is_force_update != "1") dialog.dismiss()
        frag.downloadAndInstallUpgradeApk(appVersion.url)
    }
}
