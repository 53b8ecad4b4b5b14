/*
 * Password reset: send an SMS code to the mobile, then call findPwd with that code and the new
 * password twice.
 */
package com.brilatra.sf.model.mine.user.contract

import com.brilatra.sf.base.BaseView
import com.brilatra.sf.net.IClear

interface ForgetPwdContract {
    interface View : BaseView {
        fun sendCodeSuccess(sendCode: String)
        fun forgetPwdSuccess()
    }

    interface Presenter : IClear {
        fun sendSmsCode(mobile: String)
        fun findPwd(mobile: String, code: String, pwd: String, confirmPwd: String)
    }
}
