/*
 * Extends the scan contract, so this screen can also look up a scanned company and bind to it. It
 * adds listing a mobile number's companies and signing in to one.
 */
package com.brilatra.sf.model.mine.user.contract

import com.brilatra.sf.bean.FToken
import com.brilatra.sf.bean.PickerBean

/**
 * The user's companies and signing in to one of them.
 */
interface ChangeCompanyContract {
    interface View : PersonalScanContract.View {
        fun companysSuccess(list: MutableList<PickerBean>)
        fun companyLoginSuccess(info: FToken)
        fun companyLoginFail(string: String)
        fun changeStatusSuccess(info: Any)
    }

    interface Presenter : PersonalScanContract.Presenter {
        fun companys(mobile: String)
        fun companyLogin(mobile: String, companyId: String, token: String)
    }
}
