/*
 * Pairs the login view, told when login succeeds, with a clearable presenter taking mobile,
 * password, type and code.
 */
package com.brilatra.sf.model.other.login

import com.brilatra.sf.base.BaseView
import com.brilatra.sf.net.IClear

interface LoginContract {
    interface View : BaseView {
        fun loginSuccese()
    }
    interface Presenter : IClear {
        fun login(mobile: String, pwd: String, type: String, code: String)
    }
}
