/*
 * The profile screen's three requests: fetch a staff record by id, save edited fields with an
 * avatar list, and upload an image file.
 */
package com.brilatra.sf.model.mine.user.contract

import com.brilatra.sf.base.BaseView
import com.brilatra.sf.bean.UserInfo
import com.brilatra.sf.net.IClear
import java.io.File

/**
 * The profile: read and edit the staff record, upload an avatar.
 */
interface UserInfoContract {
    interface View : BaseView {
        fun staffSuccess(userInfo: UserInfo)
        fun editSuccess(msg: String)
        /**
         * The list from an upload may hold null entries, unlike the list that editStaff takes.
         */
        fun uploadImgSuccess(avatar: List<UserInfo.Avatar?>)
    }

    interface Presenter : IClear {
        fun requestStaff(id: String)
        fun editStaff(
            id: String, realname: String, sex: String, mobile: String, avatar: List<UserInfo.Avatar>,
            idcard: String
        )
        fun uploadImg(file: File)
    }
}
