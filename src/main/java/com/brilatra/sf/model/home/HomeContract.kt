/*
 * Splits the home tab into six presenter requests and the view callbacks that receive the header
 * figures, the user, the app version and three badge counts.
 */
package com.brilatra.sf.model.home

import com.brilatra.sf.base.BaseView
import com.brilatra.sf.bean.AppVersion
import com.brilatra.sf.bean.HomeInfoBean
import com.brilatra.sf.bean.UserInfo
import com.brilatra.sf.net.IClear

/**
 * The home tab: header figures, the user, the app version and the three badges.
 */
interface HomeContract {
    interface View : BaseView {
        fun success(homeInfoBean: HomeInfoBean)
        fun userInfoSuccess(userInfo: UserInfo)
        fun appVersionSuccess(appVersion: AppVersion)
        fun showUnReadMsgCount(unreadCount: Int)
        fun showPreReceiveCount(count: Int)
        fun showOutgoingPendingCount(count: Int)
    }

    /**
     * Also an IClear, like the other presenter contracts here.
     */
    interface Presenter : IClear {
        fun requestOrderMy()
        fun requestUserInfo()
        fun requestAppVersion()
        fun requestUnReadMsgCount()
        fun requestPreReceiveCount()
        fun requestOutgoingPendingCount()
    }
}
