/*
 * Changing the password takes the old one plus the new one twice; failure reaches the view as a
 * message.
 */
package com.brilatra.sf.model.mine.user.contract

import com.brilatra.sf.base.BaseView
import com.brilatra.sf.net.IClear

interface UpdatePwdContract {
    interface View : BaseView {
        fun updateSuccess()
        fun updateFail(msg: String)
    }

    interface Presenter : IClear {
        fun updatePwd(oldPwd: String, pwd: String, againPwd: String)
    }
}
