/*
 * Lets a supervisor act for an employee. The employee chosen in the H5 picker arrives as an
 * EventBus event and sets staffId, and every ticket page opened here carries that id. A typed
 * number is first checked through ScanViewModel and opens only when apiResult reports Success,
 * whereas a camera scan opens the ticket page at once. Both paths stop with the expiry alert when
 * the package has expired, and with an error while no employee is chosen. The activity registers
 * on EventBus in init and unregisters in onDestroy.
 */
package com.brilatra.sf.model.home

import androidx.lifecycle.ViewModelProvider
import com.alipay.android.phone.scancode.export.ScanRequest
import com.alipay.android.phone.scancode.export.adapter.MPScan
import com.alipay.android.phone.scancode.export.adapter.MPScanCallbackAdapter
import com.alipay.android.phone.scancode.export.adapter.MPScanResult
import com.alipay.android.phone.scancode.export.adapter.MPScanStarter
import com.gyf.immersionbar.ImmersionBar
import com.qb.szlgps.kt.clickDelay
import com.brilatra.sf.R
import com.brilatra.sf.base.BaseActivity
import com.brilatra.sf.bean.EvenSelectInfo
import com.brilatra.sf.databinding.ActHelpScanBinding
import com.brilatra.sf.h5.H5URLs
import com.brilatra.sf.model.scan.Result
import com.brilatra.sf.model.scan.ScanFrag
import com.brilatra.sf.model.scan.ScanViewModel
import com.brilatra.sf.utils.DataSaveUtil
import com.brilatra.sf.utils.LanguageUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Assisted scanning: a supervisor picks an employee (the H5 staff picker answers through the
 * bridge's employeeSelection) and scans or types tickets on their behalf.
 */
class HelpScanAct : BaseActivity<ActHelpScanBinding>() {
    /**
     * Null until an employee is picked; openTicket sends it as staff_id.
     */
    private var staffId: String? = null
    private lateinit var scanViewModel: ScanViewModel

    override fun init() {
        ImmersionBar.with(this).titleBar(binding.llTitle).statusBarDarkFont(true).init()
        EventBus.getDefault().register(this)
        binding.viewTitle.tvTitle.text = LanguageUtil.getStringWithLocale(mContext, R.string.assist_scan, local)
        binding.viewTitle.ivBack.clickDelay { finish() }
        binding.llUser.clickDelay {
            H5URLs.goH5Page(mContext, LanguageUtil.getStringWithLocale(mContext, R.string.hint_choice_employee, local), H5URLs.StaffSelectURL)
        }
        scanViewModel = ViewModelProvider(this).get(ScanViewModel::class.java)
        // The number is read back from editScan, which the submit handler sets just before the
        // check.
        scanViewModel.apiResult.observe(this) { if (it is Result.Success) openTicket(scanViewModel.editScan.value ?: "") }
        binding.scanSubmit.clickDelay {
            // an expired package refuses scanning here as on the scan tab
            if (DataSaveUtil.getUserExpire() == true) return@clickDelay ScanFrag.showAlertDialog(mContext)
            val number = binding.editScan.text.toString().trim()
            when {
                // The field hints double as error messages, so an empty hint gives an empty
                // message.
                staffId == null -> onError(-1, binding.tvName.hint?.toString() ?: "")
                number.isEmpty() -> onError(-1, binding.editScan.hint?.toString() ?: "")
                else -> {
                    // This must be set before the check, because the apiResult observer reads it
                    // when Success arrives.
                    scanViewModel.editScan.value = number
                    scanViewModel.checkHanderInputNumber(number)
                }
            }
        }
        binding.imgScan.clickDelay {
            if (DataSaveUtil.getUserExpire() == true) return@clickDelay ScanFrag.showAlertDialog(mContext)
            if (staffId == null) {
                onError(-1, binding.tvName.hint?.toString() ?: "")
                return@clickDelay
            }
            MPScan.startMPaasScanFullScreenActivity(this, ScanRequest(), object : MPScanCallbackAdapter() {
                override fun onScanFinish(context: android.content.Context?, result: MPScanResult?, starter: MPScanStarter?): Boolean {
                    (context as? android.app.Activity)?.finish()
                    val text = result?.text.orEmpty()
                    if (text.isNotEmpty()) openTicket(text)
                    return text.isNotEmpty()
                }
            })
        }
    }

    /**
     * Delivered on the main thread, so the name can be written to the view directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEmployeeSelected(event: EvenSelectInfo) {
        staffId = event.info.id
        binding.tvName.text = event.info.realname
    }

    private fun openTicket(number: String) {
        // The extra value is a query fragment: number 8801 with staff 12 gives
        // &no=8801&staff_id=12.
        H5URLs.goH5Page(mContext, "", H5URLs.EnterURL, "no", "&no=$number&staff_id=$staffId")
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
