/*
 * bindCompany sends mobile, company id and token together; the outcome arrives as bindSuccess, or
 * as bindFail with a message.
 */
package com.brilatra.sf.model.mine.user.contract

import com.brilatra.sf.base.BaseView
import com.brilatra.sf.net.IClear

/**
 * Binding the signed-in user to a company.
 */
interface CompanyInfoContract {
    interface View : BaseView {
        fun bindSuccess()
        fun bindFail(msg: String)
    }

    interface Presenter : IClear {
        fun bindCompany(mobile: String, companyId: String, token: String)
    }
}
