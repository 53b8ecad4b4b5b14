/*
 * Scans a QR code and hands the scanned text to PersonalScanPresenter, which reports back through
 * the contract callbacks. The screen starts from the intent extras mobile, code and loginName, and
 * a non-empty loginName turns it into a post-registration greeting with the back arrow hidden. A
 * scan result goes to setCompanyInfo. getCompanyInfo then opens CompanyInfoAct with the company
 * fields, code as token, and mobile, while bindSuccess replaces this screen with StateLoginAct and
 * bindFail shows a toast.
 */
package com.brilatra.sf.model.mine.user

import android.content.Intent
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.utils.ToastUtils
import com.qb.szlgps.kt.clickDelay
import com.brilatra.sf.R
import com.brilatra.sf.base.BaseActivity
import com.brilatra.sf.bean.ComplanyInfo
import com.brilatra.sf.databinding.ActScanPersonalBinding
import com.brilatra.sf.h5.H5URLs
import com.brilatra.sf.model.mine.user.contract.PersonalScanContract
import com.brilatra.sf.model.mine.user.presenter.PersonalScanPresenter
import com.brilatra.sf.model.scan.Scan2Act
import com.brilatra.sf.utils.LanguageUtil

class PersonalScanAct : BaseActivity<ActScanPersonalBinding>(), PersonalScanContract.View {
    private lateinit var personalScanPresenter: PersonalScanPresenter
    private var mobile: String? = ""
    private var code: String? = ""
    private var loginName: String? = ""
    override fun init() {
        local = mContext.resources.configuration.locale
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init()
        // The presenter receives this activity twice, as its context and as the View it calls
        // back.
        personalScanPresenter = PersonalScanPresenter(this, this)
        mobile = intent.getStringExtra("mobile")
        code = intent.getStringExtra("code")
        loginName = intent.getStringExtra("loginName")
        // Example: loginName "abc" shows "abc," followed by the localized register_success text,
        // while a null or empty value shows the plain header.
        if (!loginName.isNullOrEmpty()) {
            binding.tvName.visibility = View.INVISIBLE
            binding.ivBack.visibility = View.INVISIBLE
            binding.tvNotice.text =
                "$loginName," + LanguageUtil.getStringWithLocale(mContext, R.string.register_success, local)
            binding.llRegInfo.visibility = View.VISIBLE
        } else {
            binding.llRegInfo.visibility = View.GONE
            binding.tvName.visibility = View.VISIBLE
            binding.ivBack.visibility = View.VISIBLE
        }
        // The Activity Result API requires registration before the activity reaches STARTED, so
        // the launcher is created during init and not on a click.
        val scanLauncher = registerForActivityResult(
            Scan2Act.ScanContract()
        ) { result ->
            handleQrCodeContent(result)

        }
        // Passes the launcher and imgScan to Scan2Act.start, so the scanned text comes back to the
        // callback above.
        Scan2Act.start(mContext, scanLauncher, binding.imgScan)
        binding.ivBack.clickDelay {
            finish()
        }

        binding.tvZhuxiao.clickDelay {
            H5URLs.goH5Page(
                mContext,
                LanguageUtil.getStringWithLocale(mContext, R.string.account_closure, local),
                "/pages/my/logout"
            )
        }
    }

    override fun bindSuccess() {
        // finish comes before startActivity; the new screen still opens, and this one leaves the
        // back stack.
        finish()
        startActivity(
            Intent(this, StateLoginAct::class.java)
        )
    }

    override fun bindFail(msg: String) {
        ToastUtils.showToast(this, msg)
    }

    override fun getCompanyInfo(complanyInfo: ComplanyInfo) {
        // code from the incoming intent is forwarded under the key token, so the next screen reads
        // it under that name.
        startActivity(
            Intent(mContext, CompanyInfoAct::class.java)
                .putExtra("companyName", complanyInfo.name)
                .putExtra("companyAddress", complanyInfo.address)
                .putExtra("companyId", complanyInfo.id)
                .putExtra("token", code)
                .putExtra("mobile", mobile)
        )

    }

    private fun handleQrCodeContent(contents: String) {
        personalScanPresenter.setCompanyInfo(contents)
    }
}
