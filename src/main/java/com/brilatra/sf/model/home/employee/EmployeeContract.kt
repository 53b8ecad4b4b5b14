/*
 * Declares the view and presenter roles for the employee detail screen. The presenter takes staff
 * ids and sends each result back through the matching View callback.
 */
package com.brilatra.sf.model.home.employee

import com.brilatra.sf.base.BaseView
import com.brilatra.sf.bean.UserInfo
import com.brilatra.sf.net.IClear

interface EmployeeContract {
    interface View : BaseView {
        fun staffSuccess(userInfo: UserInfo)
        fun changeStatusSuccess(info : Any)
        fun bindSuccess()
        fun bindFail(msg : String)
        fun checkGongfeiSuccess(total : Int,staffId : String)
    }

    interface Presenter : IClear {
        fun requestStaff(id: String)
        fun changeStatus(id : String,field: String,status : String)
        fun bindSuper(staff_id : String,code : String)
        /**
         * The result comes back through checkGongfeiSuccess, which is given the same staff id.
         */
        fun checkGongfeiLog(staffId : String)
    }
}
