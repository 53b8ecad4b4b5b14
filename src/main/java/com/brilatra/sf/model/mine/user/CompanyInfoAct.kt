/*
 * Shows a company's name and address taken from the launching Intent and, on submit, asks
 * CompanyInfoPresenter to bind a mobile number to that company id using a user token. The mobile
 * and token come from Intent extras when present and from DataSaveUtil otherwise. The presenter
 * answers through bindSuccess or bindFail. If the stored token is empty after a successful bind,
 * every stacked activity that is not a StateLoginAct is removed and login opens; otherwise the
 * screen closes.
 */
package com.brilatra.sf.model.mine.user

import android.app.Activity
import android.content.Intent
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.utils.ToastUtils
import com.qb.szlgps.kt.clickDelay
import com.brilatra.sf.R
import com.brilatra.sf.base.AcitivityManager
import com.brilatra.sf.base.BaseActivity
import com.brilatra.sf.databinding.ActComplanyInfoBinding
import com.brilatra.sf.model.mine.user.contract.CompanyInfoContract
import com.brilatra.sf.model.mine.user.presenter.CompanyInfoPresenter
import com.brilatra.sf.model.other.login.LoginAct
import com.brilatra.sf.utils.DataSaveUtil
import com.brilatra.sf.utils.LanguageUtil

class CompanyInfoAct : BaseActivity<ActComplanyInfoBinding>(), CompanyInfoContract.View {
    lateinit var companyInfoPresenter: CompanyInfoPresenter
    override fun init() {
        local = mContext.resources.configuration.locale
        ImmersionBar.with(this)
            .titleBar(binding.viewStatus)//解决状态栏和布局重叠问题
            .statusBarColorInt(resources.getColor(R.color.white))
            .statusBarDarkFont(true)   //状态栏字体是深色
            .init()
        // The presenter is built before the submit listener below, which is the only caller of
        // bindCompany.
        companyInfoPresenter = CompanyInfoPresenter(this, this)
        binding.viewTitle.tvTitle.text =
            LanguageUtil.getStringWithLocale(mContext, R.string.company_info, local)
        binding.companyName.text = intent.getStringExtra("companyName")
        // An empty address extra is shown as the placeholder "--".
        binding.companyAddress.text =
            if (intent.getStringExtra("companyAddress").equals("")) "--" else intent.getStringExtra(
                "companyAddress"
            )
        binding.viewTitle.ivBack.clickDelay {
            finish()
        }
        // These values are read once here and captured by the submit listener, so later changes to
        // the stored data do not reach it.
        val companyId = intent.getStringExtra("companyId")
        var mobile = intent.getStringExtra("mobile")
        var userToken = intent.getStringExtra("token")
        // Fall back to the stored login data when not passed in
        if (mobile == null) {
            mobile = DataSaveUtil.getMobile()
        }
        if (userToken == null) {
            val userTokenBean = DataSaveUtil.getToken()
            userToken = userTokenBean.token
        }
        binding.tvSubmit.clickDelay {
            // Without a company id the bind is never sent; only a toast appears.
            if (companyId == null) {
                showToast("公司信息异常")
                return@clickDelay
            }
            companyInfoPresenter.bindCompany(mobile, companyId, userToken)
        }

    }

    override fun bindSuccess() {
        // An empty stored token means no logged-in session, so the user goes to login instead of
        // back.
        if (DataSaveUtil.getToken().token.length == 0) {
            // Activities are collected first and removed in a second loop, so the stack is not
            // changed while it is being iterated.
            val needRemoveActs: MutableList<Activity> = ArrayList()
            val activities = AcitivityManager.getInstance().activityStack
            for (activity in activities) {
                if (activity !is StateLoginAct) {
                    needRemoveActs.add(activity)
                }
            }
            for (activity in needRemoveActs) {
                AcitivityManager.getInstance().removeActivity(activity)
            }
            startActivity(Intent(mContext, LoginAct::class.java))
        } else {
            finish()
        }
    }

    override fun bindFail(msg: String) {
        ToastUtils.showToast(mContext, msg)
        // A failed bind also closes the screen after showing the server's message.
        finish()
    }
}
