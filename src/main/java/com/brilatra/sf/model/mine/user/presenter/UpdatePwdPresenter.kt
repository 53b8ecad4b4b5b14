/*
 * Changes the password. It shows loading, posts the old, new and repeated password, reports
 * updateSuccess or updateFail with the message, and then hides loading.
 */
package com.brilatra.sf.model.mine.user.presenter

import android.content.Context
import com.brilatra.sf.base.BasePresenter
import com.brilatra.sf.model.mine.user.contract.UpdatePwdContract
import com.brilatra.sf.net.RetrofitManager
import com.brilatra.sf.net.jsonBody

class UpdatePwdPresenter(context: Context, v: UpdatePwdContract.View) :
    BasePresenter<UpdatePwdContract.View>(context, v), UpdatePwdContract.Presenter {

    override fun updatePwd(oldPwd: String, pwd: String, againPwd: String) {
        mView.showLoading()
        launchRequest({
            // The keys are old_pwd, pwd and confirm; only the old one is snake case.
            RetrofitManager.getApi().changePwd(jsonBody("old_pwd" to oldPwd, "pwd" to pwd, "confirm" to againPwd))
        }, {
            mView.updateSuccess()
        }, {
            mView.updateFail(it.msg)
        }, {
            mView.hideLoading()
        })
    }
}
