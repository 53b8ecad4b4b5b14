/*
 * Declares the presenter and view pair for requesting user info and receiving the loaded UserInfo.
 */
package com.brilatra.sf.model.mine.user.contract

import com.brilatra.sf.base.BaseView
import com.brilatra.sf.bean.UserInfo
import com.brilatra.sf.net.IClear

interface MineContract{
    interface Presenter : IClear {
        fun requestUserInfo()
    }

    interface View : BaseView {
        fun userInfoSuccess(userInfo: UserInfo)
    }
}
