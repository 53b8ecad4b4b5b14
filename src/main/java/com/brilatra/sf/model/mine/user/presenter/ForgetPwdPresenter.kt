/*
 * Handles password reset. sendSmsCode goes through BasePresenter's sendSms, and findPwd posts the
 * mobile, the code and both password entries, then reports forgetPwdSuccess or onError.
 */
package com.brilatra.sf.model.mine.user.presenter

import android.content.Context
import com.brilatra.sf.base.BasePresenter
import com.brilatra.sf.model.mine.user.contract.ForgetPwdContract
import com.brilatra.sf.net.RetrofitManager
import com.brilatra.sf.net.jsonBody

class ForgetPwdPresenter(context: Context, v: ForgetPwdContract.View) :
    BasePresenter<ForgetPwdContract.View>(context, v), ForgetPwdContract.Presenter {

    override fun sendSmsCode(mobile: String) {
        sendSms(mobile) { mView.sendCodeSuccess(it) }
    }

    override fun findPwd(mobile: String, code: String, pwd: String, confirmPwd: String) {
        mView.showLoading()
        launchRequest({
            // The repeated password is sent under the key confirm, the same key the password
            // change uses.
            RetrofitManager.getApi().findPwd(jsonBody("mobile" to mobile, "code" to code, "pwd" to pwd, "confirm" to confirmPwd))
        }, {
            mView.forgetPwdSuccess()
        }, {
            mView.onError(it.code, it.msg)
        }, {
            mView.hideLoading()
        })
    }
}
