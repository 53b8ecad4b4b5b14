package com.brilatra.sf.model.mine.user.contract

import com.brilatra.sf.bean.ComplanyInfo
import com.brilatra.sf.net.IClear

/**
 * Looking up the company whose QR code was scanned; its content is the company id.
 */
interface PersonalScanContract {
    /**
     * Inherits bindFail, which also reports a failed company lookup.
     */
    interface View : CompanyInfoContract.View {
        fun getCompanyInfo(complanyInfo: ComplanyInfo)
    }

    interface Presenter : IClear {
        fun setCompanyInfo(qrContent: String)
    }
}
