package com.brilatra.sf.model.mine.user.contract

import com.brilatra.sf.model.other.login.LoginContract

/**
 * Registering a personal (type 1) or company (type 2) account, then signing in with it.
 */
interface RegContract {
    /**
     * Extends the login contract so the new account can be signed in from the same view.
     */
    interface View : LoginContract.View {
        fun sendCodeSuccess(sendCode: String)
        fun regSuccess(info: Any)
    }

    interface Presenter : LoginContract.Presenter {
        fun sendSmsCode(mobile: String)
        fun regInfo(
            type: Int, company: String, name: String, mobile: String, code: String, pwd: String,
            sex: String, birthday: String
        )
    }
}
