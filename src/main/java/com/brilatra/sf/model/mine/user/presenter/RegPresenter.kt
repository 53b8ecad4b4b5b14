/*
 * Handles registration. It sends the SMS code and posts the account fields with their type. It
 * signs in by handing login to a LoginPresenter on the same view, which RegContract.View extends.
 */
package com.brilatra.sf.model.mine.user.presenter

import android.content.Context
import com.brilatra.sf.base.BasePresenter
import com.brilatra.sf.model.mine.user.contract.RegContract
import com.brilatra.sf.model.other.login.LoginPresenter
import com.brilatra.sf.net.RetrofitManager
import com.brilatra.sf.net.jsonBody

class RegPresenter(context: Context, v: RegContract.View) :
    BasePresenter<RegContract.View>(context, v), RegContract.Presenter {

    override fun sendSmsCode(mobile: String) {
        sendSms(mobile) { mView.sendCodeSuccess(it) }
    }

    override fun regInfo(
        type: Int, company: String, name: String, mobile: String, code: String, pwd: String,
        sex: String, birthday: String
    ) {
        mView.showLoading()
        launchRequest({
            RetrofitManager.getApi().register(
                jsonBody(
                    "type" to type, "company" to company, "realname" to name, "mobile" to mobile,
                    "code" to code, "pwd" to pwd, "sex" to sex, "birthday" to birthday
                )
            )
        }, {
            // A null payload reaches regSuccess as an empty string.
            mView.regSuccess(it.data ?: "")
        }, {
            mView.onError(it.code, it.msg)
        }, {
            mView.hideLoading()
        })
    }

    override fun login(mobile: String, pwd: String, type: String, code: String) {
        // A new LoginPresenter is made on each call, and its callbacks land on this view.
        LoginPresenter(mContext, mView).login(mobile, pwd, type, code)
    }
}
