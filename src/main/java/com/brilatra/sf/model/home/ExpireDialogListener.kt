package com.brilatra.sf.model.home

import com.brilatra.sf.R
import com.brilatra.sf.h5.H5URLs
import com.brilatra.sf.view.NoTitleTipDialog

/**
 * The expiry reminder: cancel closes it, confirm opens the member centre to renew.
 */
class ExpireDialogListener(private val dialog: NoTitleTipDialog, private val frag: HomeFrag) :
    NoTitleTipDialog.DialogBtnClickListener {
    override fun leftClick() {
        dialog.dismiss()
    }

    override fun rightClick() {
        dialog.dismiss()
        // requireContext throws if the fragment is no longer attached when confirm is tapped.
        H5URLs.goH5Page(frag.requireContext(), frag.getString(R.string.member_center), H5URLs.PackageURL)
    }
}
