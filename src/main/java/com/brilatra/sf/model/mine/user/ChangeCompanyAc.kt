/*
 * Lists the companies tied to the saved mobile number, marks the user's current company, and
 * switches company on tap. The company list and the user info load through separate presenters.
 * Whichever arrives first, the callbacks set adapter.id and adapter.position so the right row is
 * marked. A tap saves the row's id and sn, then calls companyLogin. On success the new token is
 * stored, ChangeCompanyInfo is posted and the screen closes. A scanned QR string goes to
 * setCompanyInfo, and its result opens CompanyInfoAct.
 */
package com.brilatra.sf.model.mine.user

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.utils.ToastUtils
import com.qb.szlgps.kt.clickDelay
import com.brilatra.sf.R
import com.brilatra.sf.base.BaseActivity
import com.brilatra.sf.bean.ChangeCompanyInfo
import com.brilatra.sf.bean.ComplanyInfo
import com.brilatra.sf.bean.FToken
import com.brilatra.sf.bean.PickerBean
import com.brilatra.sf.bean.UserInfo
import com.brilatra.sf.databinding.ActChangeCompanyBinding
import com.brilatra.sf.model.data.EventUserInfo
import com.brilatra.sf.model.mine.adapter.CompanyAdapter
import com.brilatra.sf.model.mine.user.contract.ChangeCompanyContract
import com.brilatra.sf.model.mine.user.contract.MineContract
import com.brilatra.sf.model.mine.user.presenter.ChangeCompanyPresenter
import com.brilatra.sf.model.mine.user.presenter.MinePresenter
import com.brilatra.sf.model.scan.Scan2Act
import com.brilatra.sf.utils.DataSaveUtil
import com.brilatra.sf.utils.LanguageUtil
import org.greenrobot.eventbus.EventBus

class ChangeCompanyAc : BaseActivity<ActChangeCompanyBinding>(), MineContract.View, ChangeCompanyContract.View {

    private lateinit var minePresenter: MinePresenter
    private lateinit var changeCompanyPresenter: ChangeCompanyPresenter

    private lateinit var mUserInfo: UserInfo
    lateinit var adapter: CompanyAdapter

    override fun init() {
        local = mContext.resources.configuration.locale

        ImmersionBar.with(this).titleBar(binding.viewStatus).statusBarDarkFont(true).init()

        binding.viewTitle.tvTitle.text = LanguageUtil.getStringWithLocale(mContext, R.string.switch_company, local)

        minePresenter = MinePresenter(mContext, this)
        changeCompanyPresenter = ChangeCompanyPresenter(this, this)
        changeCompanyPresenter.companys(DataSaveUtil.getMobile())

        adapter = CompanyAdapter()
        // User info is requested here and again after the list arrives, so the current company is
        // found whichever response comes first.
        minePresenter.requestUserInfo()
        binding.recyclerCompany.adapter = adapter
        binding.recyclerCompany.layoutManager = LinearLayoutManager(mContext)

        adapter.setOnItemClickListener { recyclerView, view, position ->
            // A tap before userInfoSuccess does nothing. If the mobile is null, nothing is saved
            // and no login is sent.
            if (!this::mUserInfo.isInitialized) return@setOnItemClickListener
            // The tapped row becomes both the selected position and the current id that
            // CompanyAdapter checks on its next bind.
            adapter.position = position
            adapter.id = adapter.data[position].id
            mUserInfo.let {
                it.user.mobile?.let {
                    println("changeID 1, ${adapter.data[position].id}" )
                    // An empty id is not stored, but companyLogin is still sent with it.
                    if (adapter.data[position].id.isNotEmpty()) {
                        DataSaveUtil.saveCompanyID(adapter.data[position].id)
                        DataSaveUtil.saveCompanySN(adapter.data[position].sn)
                    }
                    // The inner it is the mobile string, since it shadows the outer user info.
                    // companyLogin gets the mobile, the company id and the saved token.
                    changeCompanyPresenter.companyLogin(it, adapter.data[position].id, DataSaveUtil.getToken().token)
                }
            }
        }
        binding.viewTitle.ivBack.clickDelay { finish() }
        val launcher = registerForActivityResult(Scan2Act.ScanContract()) {
            handleQrCodeContent(it)
        }
        // The scan button on imgScan is tied to the launcher, and each result string goes to
        // handleQrCodeContent.
        Scan2Act.start(mContext, launcher, binding.imgScan)
    }

    private fun handleQrCodeContent(contents: String) {
        // An empty scan result sends no request.
        if( contents.isEmpty() ) {
            return
        }
        changeCompanyPresenter.setCompanyInfo( contents )
    }

    override fun bindSuccess() {

    }

    override fun userInfoSuccess(userInfo: UserInfo) {
        mUserInfo = userInfo
        // id is set even when the list is still empty, so rows bound later still show the
        // current-company title.
        adapter.id = userInfo.user.company.id.toString()
        EventBus.getDefault().post(EventUserInfo(userInfo))
        // With no rows yet, only id is kept. companysSuccess later finds the position and asks for
        // user info again, which repeats this search.
        if (adapter.data.isNotEmpty()){
            // 获取当前公司
            val id = userInfo.user.company.id.toString()
            // For example, row ids "7" and "12" with company id 12 give position 1. A null company
            // id becomes the string "null" and matches no row.
            var position = -1
            for (i in adapter.data.indices){
                if (adapter.data[i].id == id){
                    position = i
                    break
                }
            }
            // Expiry, company id, sn and end time are saved only when the current company is
            // present in the list.
            if (position != -1){
                adapter.position = position
                adapter.notifyDataSetChanged()
                DataSaveUtil.saveUserExpire(userInfo.isExpire)
                userInfo.user.company.id?.let {
                    DataSaveUtil.saveCompanyID(it)
                    userInfo.user.company.sn?.let {
                        DataSaveUtil.saveCompanySN(it)
                    }
                }
                // The end time is stored only for an expired user.
                if (userInfo.isExpire) {
                    userInfo.user.company.end_time?.let {
                        DataSaveUtil.saveEndTime(it)
                    }
                }
            }
        }
    }

    override fun bindFail(msg: String) {
        println("changeID 1, toast2")
        ToastUtils.showToast(mContext, msg)
    }

    override fun companysSuccess(list: MutableList<PickerBean>) {
        // setList replaces the rows. The matching row is marked here only if user info has already
        // arrived.
        adapter.setList(list)
        if (this::mUserInfo.isInitialized) {
            val id = mUserInfo.user.company.id.toString()
            val position = list.indexOfFirst { it.id == id }
            if (position != -1){
                adapter.position = position
                adapter.notifyDataSetChanged()
            }
        }
        minePresenter.requestUserInfo()
    }

    override fun changeStatusSuccess(info: Any) {
        finish()
    }

    override fun companyLoginSuccess(info: FToken) {
        // The token is saved before the event is posted, so anything reading it after
        // ChangeCompanyInfo gets the new company's token.
        DataSaveUtil.saveToken(info)
        EventBus.getDefault().post(ChangeCompanyInfo(true))
        finish()
    }

    override fun companyLoginFail(string: String) {
        println("changeID 1, toast1")
        ToastUtils.showToast(mContext, string)
    }

    override fun getCompanyInfo(complanyInfo: ComplanyInfo) {
        // The company's name, address and id are passed as extras for CompanyInfoAct.
        startActivity(Intent(mContext, CompanyInfoAct::class.java)
            .putExtra("companyName", complanyInfo.name)
            .putExtra("companyAddress", complanyInfo.address)
            .putExtra("companyId", complanyInfo.id))
    }
}
