/*
 * Shows one employee's details and runs actions on that employee. init parses the EmpInfo JSON
 * passed in the staffDetail extra, fills what it can and wires buttons whose dialogs call
 * EmployeePresenter. Results come back through the EmployeeContract.View callbacks, which redraw
 * the screen from the fetched UserInfo. The status field carries the chosen login_status code from
 * a dialog to changeStatusSuccess. The staff is fetched again in onResume and after each
 * successful status change.
 */
package com.brilatra.sf.model.home.employee

import android.content.Intent
import android.util.Log
import android.view.View
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.qb.szlgps.kt.clickDelay
import com.brilatra.sf.MainActivity
import com.brilatra.sf.R
import com.brilatra.sf.base.BaseActivity
import com.brilatra.sf.bean.ChangeCompanyInfo
import com.brilatra.sf.bean.EmpInfo
import com.brilatra.sf.bean.UserInfo
import com.brilatra.sf.databinding.ActEmployeeInfoBinding
import com.brilatra.sf.h5.H5URLs
import com.brilatra.sf.utils.ToolUtils
import com.brilatra.sf.utils.glide.GlideUtils
import com.brilatra.sf.view.BindAdminDialog
import com.brilatra.sf.view.NoTitleTipDialog
import com.brilatra.sf.view.SelectTypeDialog
import org.greenrobot.eventbus.EventBus

class EmployeeInfoAct : BaseActivity<ActEmployeeInfoBinding>(), EmployeeContract.View {

    /**
     * Created in init with this activity as its view. onResume and the dialog callbacks rely on it
     * being set.
     */
    lateinit var employeePresenter: EmployeePresenter
    /**
     * Parsed from the staffDetail extra, and its id keys every presenter call. If parsing leaves
     * it null, the !! accesses throw.
     */
    var empInfo: EmpInfo? = null
    private lateinit var mUserInfo: UserInfo
    /**
     * Holds the last requested login_status code: 1 on reset, 4 on delete and 2 when the gongfei
     * check finds nothing. It is -1 until an action is chosen, and changeStatusSuccess reads it to
     * decide whether to close.
     */
    var status = -1

    override fun onResume() {
        super.onResume()
        // Reloads the staff each time the screen comes back to the foreground, including after
        // returning from H5 pages opened here.
        employeePresenter.requestStaff(empInfo!!.id.toString())
    }

    override fun init() {
        ImmersionBar.with(this).titleBar(binding.viewStatus)
            .statusBarDarkFont(true)
            .init()
        employeePresenter = EmployeePresenter(this, this)
        // Gson returns null for a missing extra, so empInfo would stay null and the later !! uses
        // would throw.
        val staffDetail = intent.getStringExtra("staffDetail")
        empInfo = Gson().fromJson(staffDetail, EmpInfo::class.java)
        binding.name.text = empInfo?.pos?.name
        binding.zhiwu.text = empInfo?.pos?.name
        // A login_status of 1 shows the action button and hides the status row, and 2 does the
        // reverse. Any other value leaves both as the layout set them. staffSuccess repeats this
        // check with the fetched data.
        if (empInfo?.login_status == "1"){
            binding.llStatus.visibility = View.GONE
            binding.tvSubmit.visibility = View.VISIBLE
        }else{
            if (empInfo?.login_status == "2"){
                binding.tvSubmit.visibility = View.GONE
                binding.llStatus.visibility = View.VISIBLE
            }
        }

        empInfo?.let {
            // With no avatar, Glide is skipped and the layout's default image stays.
            if (it.avatar != null && it.avatar.isNotEmpty()){
                GlideUtils.loadImage(mContext,it.avatar,binding.imgPer)
            }
        }

        Log.e("EmployeeInfoAct", empInfo!!.create_time.toString())

        binding.viewTitle.ivBack.setImageResource(R.mipmap.icon_white_left)

        binding.viewTitle.ivBack.clickDelay {
            finish()
        }

        binding.rlPhone.clickDelay {
            // The phone text stays empty until staffSuccess fills it, so a tap before then does
            // nothing.
            if (binding.tvPhone.text.toString() != ""){
                ToolUtils.callPhone(binding.tvPhone.text.toString(),mContext)
            }
        }

        // The reset prompt appends the name that staffSuccess loaded, and confirming sends
        // login_status 1 for this staff id.
        binding.reset.clickDelay {

            val noTitleTipDialog = NoTitleTipDialog(
                mContext,
                getString(R.string.reset_info) +   binding.tvName.text,
                getString(R.string.cancel),
                getString(R.string.delete)
            )
            noTitleTipDialog.listener = (object : NoTitleTipDialog.DialogBtnClickListener {
                override fun leftClick() {
                    noTitleTipDialog.dismiss()
                }

                override fun rightClick() {
                    status = 1
                    employeePresenter.changeStatus(empInfo?.id.toString(),"login_status",status.toString())
                    noTitleTipDialog.dismiss()
                }
            })
            noTitleTipDialog.show()
        }

        binding.delete.clickDelay {

            val noTitleTipDialog = NoTitleTipDialog(
                mContext,
                "确认要删除员工吗？",
                getString(R.string.cancel),
                getString(R.string.delete)
            )
            noTitleTipDialog.listener = (object : NoTitleTipDialog.DialogBtnClickListener {
                override fun leftClick() {
                    noTitleTipDialog.dismiss()
                }

                override fun rightClick() {
                    // 4 is the delete code, and changeStatusSuccess closes the screen when it sees
                    // it.
                    status = 4
                    employeePresenter.changeStatus(empInfo?.id.toString(),"login_status",status.toString())
                    noTitleTipDialog.dismiss()
                }
            })
            noTitleTipDialog.show()
        }

        // Each option acts on this staff id: the first two open H5 pages, the third runs the
        // gongfei check and the fourth binds with an entered code.
        binding.tvSubmit.clickDelay {
            SelectTypeDialog(mContext,object : SelectTypeDialog.OnSelectTypeListener{
                override fun select1() {
                    H5URLs.goH5Page(mContext,"分配职务","/pages/staff-management/assign","zhiwu","&id=${empInfo!!.id}")
                }

                override fun select2() {
                    H5URLs.goH5Page(mContext,"权限","/pages/staff-management/authority","quanxian","&id=${empInfo!!.id}&auth=1")
                }

                override fun select3() {
                    val noTitleTipDialog = NoTitleTipDialog(
                        mContext,
                        getString(R.string.notice) +   binding.tvName.text,
                        getString(R.string.cancel),
                        getString(R.string.delete)
                    )
                    noTitleTipDialog.listener = (object : NoTitleTipDialog.DialogBtnClickListener {
                        override fun leftClick() {
                            noTitleTipDialog.dismiss()
                        }

                        override fun rightClick() {
                            // The dialog closes; the outcome is handled in checkGongfeiSuccess.
                            noTitleTipDialog.dismiss()
                            employeePresenter.checkGongfeiLog(empInfo!!.id.toString())
                        }
                    })
                    noTitleTipDialog.show()
                }

                override fun select4() {
                    BindAdminDialog(mContext,"",object : BindAdminDialog.OnChangeNameListener{
                        override fun next(code: String) {
                            // The code typed in the dialog goes to bindSuper, and the outcome
                            // returns through bindSuccess or bindFail.
                            employeePresenter.bindSuper(empInfo?.id.toString(),code)
                        }

                    }).show()
                }
            }).show()
        }
    }

    override fun staffSuccess(userInfo: UserInfo) {
        // Stored so the login_status check below uses the fetched data rather than the extra
        // passed at launch.
        mUserInfo = userInfo
        binding.tvName.text = userInfo.realname
        // A sex_text of -1 or an empty value shows blank, and any other value is shown as is.
        binding.tvType.text = if (userInfo.sex_text != "-1" && userInfo.sex_text != "") userInfo.sex_text else ""
        binding.tvDate.text = userInfo.create_time
        binding.tvIdCard.text = userInfo.idcard
        binding.tvPhone.text = userInfo.mobile
        binding.name.text = userInfo.pos.name
        binding.zhiwu.text = userInfo.pos.name
        if (mUserInfo.login_status == "1"){
            binding.llStatus.visibility = View.GONE
            binding.tvSubmit.visibility = View.VISIBLE
        }else{
            if (mUserInfo.login_status == "2"){
                binding.tvSubmit.visibility = View.GONE
                binding.llStatus.visibility = View.VISIBLE
            }
        }

    }

    override fun changeStatusSuccess(info: Any) {
        // Delete (4) closes the screen, and the staff is then fetched again in every case, so the
        // status row and button reflect the new code.
        if (status == 4){
            finish()
        }
        employeePresenter.requestStaff(empInfo!!.id.toString())
    }

    override fun bindSuccess() {
        // Notifies EventBus subscribers with ChangeCompanyInfo(true) before opening MainActivity.
        EventBus.getDefault().post(ChangeCompanyInfo(true))
        startActivity(Intent(this, MainActivity::class.java))
    }

    override fun bindFail(msg: String) {
        showToast(msg)
    }

    override fun checkGongfeiSuccess(total: Int, staffId: String) {
        // A positive total opens the salary-detail page for that staff id, and the status is left
        // unchanged. A total of 0 instead sends login_status 2.
        if (total > 0){
            H5URLs.goH5Page(mContext,"工资结算","/pages/resign/salary-detail?id=${staffId}")
        }else{
            status = 2
            employeePresenter.changeStatus(empInfo?.id.toString(), "login_status", status.toString())
        }
    }


}
