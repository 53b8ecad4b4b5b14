/*
 * Lists the companies of a mobile number and signs in to a chosen one. Looking up a company by QR
 * content is passed to a PersonalScanPresenter built on the same view, which the ChangeCompany
 * view also satisfies.
 */
package com.brilatra.sf.model.mine.user.presenter

import android.content.Context
import com.alibaba.fastjson.JSON
import com.google.gson.Gson
import com.brilatra.sf.base.BasePresenter
import com.brilatra.sf.bean.FToken
import com.brilatra.sf.bean.PickerBean
import com.brilatra.sf.model.mine.user.contract.ChangeCompanyContract
import com.brilatra.sf.net.RetrofitManager
import com.brilatra.sf.net.jsonBody

class ChangeCompanyPresenter(context: Context, v: ChangeCompanyContract.View) :
    BasePresenter<ChangeCompanyContract.View>(context, v), ChangeCompanyContract.Presenter {

    override fun companys(mobile: String) {
        launchRequest({
            RetrofitManager.getApi().companys(jsonBody("mobile" to mobile))
        }, {
            // data is serialised with Gson and reread by fastjson as a list of PickerBean.
            mView.companysSuccess(JSON.parseArray(Gson().toJson(it.data), PickerBean::class.java))
        }, {
            mView.onError(it.code, it.msg)
        }, {
            mView.hideLoading()
        })
    }

    override fun companyLogin(mobile: String, companyId: String, token: String) {
        mView.showLoading()
        launchRequest({
            RetrofitManager.getApi().companyLogin(jsonBody("mobile" to mobile, "companyId" to companyId, "token" to token))
        }, {
            mView.companyLoginSuccess(parse(it.data, FToken::class.java))
        }, {
            // A failed company login reports only its message, through companyLoginFail rather
            // than onError.
            mView.companyLoginFail(it.msg)
        }, {
            mView.hideLoading()
        })
    }

    override fun setCompanyInfo(qrContent: String) {
        // A new presenter is made on each call, and its getCompanyInfo and bindFail callbacks
        // reach this same view.
        PersonalScanPresenter(mContext, mView).setCompanyInfo(qrContent)
    }
}
