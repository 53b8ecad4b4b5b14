/*
 * Requests an SMS code for a mobile number; the result string returns through sendCodeSuccess.
 */
package com.brilatra.sf.model.mine.user.contract

import com.brilatra.sf.base.BaseView
import com.brilatra.sf.net.IClear

interface BindAdminContract {
    interface View : BaseView {
        fun sendCodeSuccess(sendCode: String)
    }

    interface Presenter : IClear {
        fun sendSmsCode(mobile: String)
    }
}
