/*
 * Signs a user in by sending the mobile, password, type and code to the login endpoint as one JSON
 * body. The view shows loading at the start and, by the end, has been told either that login
 * succeeded or the server's code and message.
 */
package com.brilatra.sf.model.other.login

import android.content.Context
import com.brilatra.sf.base.BasePresenter
import com.brilatra.sf.bean.FToken
import com.brilatra.sf.net.RetrofitManager
import com.brilatra.sf.net.jsonBody
import com.brilatra.sf.utils.DataSaveUtil

class LoginPresenter(context: Context, v: LoginContract.View) :
    BasePresenter<LoginContract.View>(context, v), LoginContract.Presenter {

    /**
     * On success the session token and the mobile are saved before the view moves on.
     */
    override fun login(mobile: String, pwd: String, type: String, code: String) {
        mView.showLoading()
        launchRequest({
            RetrofitManager.getApi().userLogin(jsonBody("mobile" to mobile, "pwd" to pwd, "type" to type, "code" to code))
        }, {
            // The token is the response data parsed into FToken, and both saves happen before
            // loginSuccese, so the next screen finds them stored.
            DataSaveUtil.saveToken(parse(it.data, FToken::class.java))
            DataSaveUtil.saveMobile(mobile)
            mView.loginSuccese()
        }, {
            mView.onError(it.code, it.msg)
        }, {
            mView.hideLoading()
        })
    }
}
