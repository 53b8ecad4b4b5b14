/*
 * Sends the SMS code through BasePresenter's sendSms and hands the result string to the view's
 * sendCodeSuccess.
 */
package com.brilatra.sf.model.mine.user.presenter

import android.content.Context
import com.brilatra.sf.base.BasePresenter
import com.brilatra.sf.model.mine.user.contract.BindAdminContract

class BindAdminPresenter(context: Context, v: BindAdminContract.View) :
    BasePresenter<BindAdminContract.View>(context, v), BindAdminContract.Presenter {

    override fun sendSmsCode(mobile: String) {
        sendSms(mobile) { mView.sendCodeSuccess(it) }
    }
}
