/*
 * Binds the user to a company. It shows loading, sends mobile, company id and token, reports
 * bindSuccess or bindFail with the server message, and then hides loading.
 */
package com.brilatra.sf.model.mine.user.presenter

import android.content.Context
import com.brilatra.sf.base.BasePresenter
import com.brilatra.sf.model.mine.user.contract.CompanyInfoContract
import com.brilatra.sf.net.RetrofitManager
import com.brilatra.sf.net.jsonBody

class CompanyInfoPresenter(context: Context, v: CompanyInfoContract.View) :
    BasePresenter<CompanyInfoContract.View>(context, v), CompanyInfoContract.Presenter {

    override fun bindCompany(mobile: String, companyId: String, token: String) {
        mView.showLoading()
        launchRequest({
            // The key is companyId in camel case, as in companyLogin.
            RetrofitManager.getApi().bindCompany(jsonBody("mobile" to mobile, "companyId" to companyId, "token" to token))
        }, {
            mView.bindSuccess()
        }, {
            mView.bindFail(it.msg)
        }, {
            mView.hideLoading()
        })
    }
}
