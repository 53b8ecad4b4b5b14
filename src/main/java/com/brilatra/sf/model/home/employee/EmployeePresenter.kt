/*
 * Serves the employee screen. Each method sends one request through launchRequest, passes the
 * decoded result to the view, and hides the loading indicator in its last block. Changing a field,
 * binding a supervisor and checking the piece-work log show the indicator first. Errors go to
 * onError, except those from bindSuper, whose message goes to bindFail.
 */
package com.brilatra.sf.model.home.employee

import android.content.Context
import com.alibaba.fastjson.JSONObject
import com.google.gson.Gson
import com.brilatra.sf.base.BasePresenter
import com.brilatra.sf.bean.UserInfo
import com.brilatra.sf.net.RetrofitManager
import com.brilatra.sf.net.jsonBody

class EmployeePresenter(context: Context, v: EmployeeContract.View) :
    BasePresenter<EmployeeContract.View>(context, v), EmployeeContract.Presenter {

    override fun requestStaff(id: String) {
        launchRequest({
            RetrofitManager.getApi().requestStaff(id)
        }, {
            mView.staffSuccess(parse(it.data, UserInfo::class.java))
        }, {
            mView.onError(it.code, it.msg)
        }, {
            mView.hideLoading()
        })
    }

    override fun changeStatus(id: String, field: String, status: String) {
        mView.showLoading()
        launchRequest({
            // One generic call sets any staff field: field names the field and value carries
            // status.
            RetrofitManager.getApi().changeStatus(jsonBody("id" to id, "field" to field, "value" to status))
        }, {
            // A null payload is passed on as an empty string.
            mView.changeStatusSuccess(it.data ?: "")
        }, {
            mView.onError(it.code, it.msg)
        }, {
            mView.hideLoading()
        })
    }

    override fun bindSuper(staff_id: String, code: String) {
        mView.showLoading()
        launchRequest({
            RetrofitManager.getApi().bindSuper(jsonBody("staff_id" to staff_id, "code" to code))
        }, {
            mView.bindSuccess()
        }, {
            mView.bindFail(it.msg)
        }, {
            mView.hideLoading()
        })
    }

    /**
     * Only the total of the staff member's piece-work log is needed, so one row is asked for.
     */
    override fun checkGongfeiLog(staffId: String) {
        mView.showLoading()
        launchRequest({
            RetrofitManager.getApi().getGongfeiLogPage(jsonBody("staffId" to staffId, "page" to 1, "limit" to 1))
        }, {
            // data is serialised with Gson and reread with fastjson to reach total. For example, a
            // payload with total 37 yields 37, and a missing total reads as 0.
            val total = JSONObject.parseObject(Gson().toJson(it.data)).getIntValue("total")
            mView.checkGongfeiSuccess(total, staffId)
        }, {
            mView.onError(it.code, it.msg)
        }, {
            mView.hideLoading()
        })
    }
}
