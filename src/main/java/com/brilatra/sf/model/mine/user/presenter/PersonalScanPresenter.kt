/*
 * Turns scanned QR content, which is the company id, into company details for the view; a failure
 * reaches bindFail with the server message.
 */
package com.brilatra.sf.model.mine.user.presenter

import android.content.Context
import com.brilatra.sf.base.BasePresenter
import com.brilatra.sf.bean.ComplanyInfo
import com.brilatra.sf.model.mine.user.contract.PersonalScanContract
import com.brilatra.sf.net.RetrofitManager

class PersonalScanPresenter(context: Context, v: PersonalScanContract.View) :
    BasePresenter<PersonalScanContract.View>(context, v), PersonalScanContract.Presenter {

    override fun setCompanyInfo(qrContent: String) {
        mView.showLoading()
        launchRequest({
            // Trimmed first, so spaces or a line break around the scanned id do not end up in the
            // request.
            RetrofitManager.getApi().companyInfo(qrContent.trim())
        }, {
            mView.getCompanyInfo(parse(it.data, ComplanyInfo::class.java))
        }, {
            mView.bindFail(it.msg)
        }, {
            mView.hideLoading()
        })
    }
}
