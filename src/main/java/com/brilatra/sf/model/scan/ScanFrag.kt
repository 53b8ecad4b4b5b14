/*
 * Runs a scanning screen that turns a QR scan, a typed number, or a chosen bed and bundle into an
 * H5 page opened at "/pages/my/phoneScanning/phoneScanning" with a "&no=…&staff_id=…" query.
 * MinePresenter fetches the user, and userInfoSuccess stores it, gates the manual-entry block and
 * replays any scan that arrived before a staff id was known. ScanViewModel holds the bed list,
 * bundle list, typed number and pending scan, and the LiveData observers registered in initView
 * react to its results. Every action first checks DataSaveUtil.getUserExpire() and shows the renew
 * dialog instead.
 */
package com.brilatra.sf.model.scan

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alipay.android.phone.scancode.export.ScanRequest
import com.alipay.android.phone.scancode.export.adapter.MPScan
import com.alipay.android.phone.scancode.export.adapter.MPScanCallbackAdapter
import com.alipay.android.phone.scancode.export.adapter.MPScanResult
import com.alipay.android.phone.scancode.export.adapter.MPScanStarter
import com.hjq.toast.Toaster
import com.luck.picture.lib.utils.ToastUtils
import com.lxj.xpopup.XPopup
import com.qb.szlgps.kt.clickDelay
import com.brilatra.sf.R
import com.brilatra.sf.base.BaseFragment
import com.brilatra.sf.bean.BedBean
import com.brilatra.sf.bean.ChangeCompanyInfo
import com.brilatra.sf.bean.UserInfo
import com.brilatra.sf.databinding.FragScanBinding
import com.brilatra.sf.h5.H5URLs
import com.brilatra.sf.model.data.EventUserInfo
import com.brilatra.sf.model.mine.user.contract.MineContract
import com.brilatra.sf.model.mine.user.presenter.MinePresenter
import com.brilatra.sf.utils.DataSaveUtil
import com.brilatra.sf.utils.LanguageUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File

/**
 * Implements MineContract.View so that MinePresenter reports the fetched user back through
 * userInfoSuccess.
 */
class ScanFrag : BaseFragment<FragScanBinding>(), MineContract.View {

    /**
     * Copied from setUserVisibleHint and read by onResume, so a resume only refetches the user
     * while the page is marked visible.
     */
    private var isVisibleToUser = false
    /**
     * Starts at zero, so the first bed tap always counts as expired and triggers a fetch; only
     * that tap path updates it, not the fetch in onResume.
     */
    private var lastBedListFetchTime = 0L
    /**
     * Set only by the bed tap that starts a fetch, and cleared by the bedList observer after it
     * opens the popup once.
     */
    private var shouldShowBedPopup = false // 指示是否需要显示床位弹窗
    private lateinit var minePresenter: MinePresenter

    private lateinit var scanViewModel: ScanViewModel
    private var mUserInfo: UserInfo? = null
    var isShare = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Built before the EventBus registration because updateCompanyInfo calls the presenter as
        // soon as an event arrives.
        minePresenter = MinePresenter(mContext, this)

        // Registration is paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this)
        // Must exist before initView, which attaches observers to this ViewModel's LiveData.
        scanViewModel = ViewModelProvider(this).get(ScanViewModel::class.java)
        initView()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
        // Before the view exists there is no presenter; onResume makes the request then.
        if (isVisibleToUser && this::minePresenter.isInitialized) {
            minePresenter.requestUserInfo()
        }
    }

    /**
     * Covers show and hide transactions, where setUserVisibleHint is not the signal that the page
     * came back.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            minePresenter.requestUserInfo()
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes beds on each resume; the observer opens a popup from this only if a bed tap
        // has already set shouldShowBedPopup.
        scanViewModel.getBedList()
        if (isVisibleToUser) {
            // 页面被显示时执行操作
            minePresenter.requestUserInfo()
        }
    }

    private fun initView() {
        binding.manualEntryContainer.visibility = View.GONE

        // A Success comes after checkHanderInputNumber and reuses the number stored in editScan;
        // for example "A123" with user id 7 gives "&no=A123&staff_id=7", and with no user loaded
        // yet the id part reads "null".
        scanViewModel.apiResult.observe(viewLifecycleOwner, Observer { result ->
            when (result) {
                is Result.Success -> {
                    H5URLs.goH5Page(
                        mContext,
                        "",
                        "/pages/my/phoneScanning/phoneScanning",
                        "no",
                        "&no=" + scanViewModel.editScan.value + "&staff_id=" + mUserInfo?.user?.id,
                    )
                }

                is Result.Error -> {}
                Result.Loading -> {}
            }
        })

        scanViewModel.bedList.observe(viewLifecycleOwner, Observer { bedList ->
            if (bedList != null && bedList.isNotEmpty() && shouldShowBedPopup) {
                showBedSelectionPopup(bedList)
                shouldShowBedPopup = false
            }
        })

        // 初始化语音播报开关
        initVoiceAnnouncementSwitch()

        binding.imgScan.setOnClickListener {
            // Any value other than true counts as not expired.
            if (DataSaveUtil.getUserExpire() == true) {
                showAlertDialog(mContext)
                return@setOnClickListener
            }

            // This ensures the directory and an empty file exist under the app's external files
            // dir (its Android/data/<package>/files) before the scanner starts. If the external
            // dir is unavailable, the path begins with the literal "null".
            val path = "${context?.getExternalFilesDir(null)?.absolutePath}/mdap/"
            val fileDir = File(path)
            if (!fileDir.exists()) {
                fileDir.mkdirs()
            }
            val file = File(fileDir, "com.brilatra.sf.dev-main_mPaaSClientAndroid")
            if (!file.exists()) {
                file.createNewFile()
            }
            // The flag is saved as true only when the user confirms onPermisseDialog; until then
            // every tap shows that dialog, and afterwards the dialog returns only while the camera
            // permission is missing.
            if (DataSaveUtil.getCodeSaoFei()!!) {
                val cameraPermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA)
                if (cameraPermission == PackageManager.PERMISSION_GRANTED) {
                    saoCode()
                } else {
                    onPermisseDialog()
                }
            } else {
                onPermisseDialog()
            }
        }

        binding.scanSubmit.clickDelay {
            if (DataSaveUtil.getUserExpire() == true) {
                showAlertDialog(mContext)
                return@clickDelay
            }
            // A blank entry reports the field's own hint text as the error message and sends no
            // request.
            val scanNum = binding.editScan.text.toString().trim()
            if (scanNum.isEmpty()) {
                onError(-1, binding.editScan.hint.toString().trim())
            } else {
                // Stored before the check so the apiResult observer can build the link from the
                // same number.
                scanViewModel.editScan.value = scanNum
                scanViewModel.checkHanderInputNumber(scanNum)
            }
        }

        binding.tvZha.setOnClickListener {
            if (DataSaveUtil.getUserExpire() == true) {
                showAlertDialog(mContext)
                return@setOnClickListener
            }
            // A bed must be chosen first, because the bundle list is loaded per bed ID.
            if (binding.tvBed.text.isEmpty()) {
                ToastUtils.showToast(
                    context,
                    LanguageUtil.getStringWithLocale(mContext, R.string.choice_order_no, local),
                )
                return@setOnClickListener
            }
            // Uses the cached bundle list when it is non-empty; otherwise it requests the list for
            // the current bed and shows a loading toast, and the user taps again once it has
            // arrived.
            if (scanViewModel.zhaList.value != null && (scanViewModel.zhaList.value?.isEmpty() != true)) {
                val bundleUnit = LanguageUtil.getStringWithLocale(mContext, R.string.bundle_number_unit, local)

                XPopup.Builder(requireContext())
                    .maxHeight(900)
                    .asBottomList(
                        "",
                        scanViewModel.zhaList.value?.map { "${it.bundle_num}$bundleUnit" }?.toTypedArray(),
                    ) { position, text ->
                        if (position >= 0 && scanViewModel.zhaList.value != null && position < (scanViewModel.zhaList.value?.size ?: 0)) {
                            binding.tvZha.text = text
                            scanViewModel.snID.value = scanViewModel.zhaList.value!![position].bundle_num ?: ""
                            // Joins company SN, bed number and bundle number with dashes; for
                            // example "SN01", "12" and "3" give "SN01-12-3".
                            val data = DataSaveUtil.getCompanySN() + "-" + scanViewModel.bedNumber.value + "-" + scanViewModel.snID.value
                            Log.e("ScanFrag", "扫码结果 2 : $data")
                            val staffId = mUserInfo?.user?.id
                            H5URLs.goH5Page(
                                mContext,
                                "",
                                "/pages/my/phoneScanning/phoneScanning",
                                "no",
                                "&no=" + data + "&staff_id=" + staffId,
                            )
                        } else {
                            ToastUtils.showToast(context, "选择的数据已失效，请重新选择")
                        }
                    }
                    .show()
            } else {
                // With no bed ID set, an empty string is passed.
                scanViewModel.getZhaList(scanViewModel.bedID.value ?: "")
                ToastUtils.showToast(context, LanguageUtil.getStringWithLocale(mContext, R.string.data_loading, local))
            }
        }

        binding.tvBed.setOnClickListener {
            if (DataSaveUtil.getUserExpire() == true) {
                showAlertDialog(mContext)
                return@setOnClickListener
            }
            // The bed list is reused only while it is non-empty and younger than
            // DATA_VALIDITY_PERIOD (30 s). For example, a tap 31 000 ms after the last fetch
            // triggers a reload. The popup then opens from the bedList observer through
            // shouldShowBedPopup.
            val currentTime = System.currentTimeMillis()
            val isDataExpired = currentTime - lastBedListFetchTime > DATA_VALIDITY_PERIOD
            if (scanViewModel.bedList.value != null &&
                !scanViewModel.bedList.value.isNullOrEmpty() &&
                !isDataExpired
            ) {
                // The null check and the isNullOrEmpty check together mean an empty list always
                // triggers a reload.
                showBedSelectionPopup(scanViewModel.bedList.value ?: emptyList())
            } else {
                scanViewModel.getBedList()
                shouldShowBedPopup = true
                if (scanViewModel.netRequesting.value == true) {
                        Log.e("ScanFrag", "更新床次数据")
                }
                // The time is taken when the request starts, not when it answers, so the 30 s
                // window runs from the tap.
                lastBedListFetchTime = System.currentTimeMillis()
            }
        }

        // 语音播报开关监听
        binding.switchVoiceAnnouncement.setOnCheckedChangeListener { _, isChecked ->
            DataSaveUtil.saveVoiceAnnouncementEnabled(isChecked)
        }

    }

    /**
     * Builds one row per bed as desk number, unit and style; for example desk "5", unit "号" and
     * style "T" give "5号 > T", and a null style leaves the text after the arrow empty.
     */
    private fun showBedSelectionPopup(bedList: List<BedBean>) {
        val midUnit = LanguageUtil.getStringWithLocale(mContext, R.string.bed_number_unit, local)
        val list = bedList.map {
            it.desk_no + midUnit + " > " + (it.style ?: "")
        }.toTypedArray()

        XPopup.Builder(requireContext())
            .maxHeight(900)
            .asBottomList(
                "",
                list,
            ) { position, text ->
                if (position >= 0 && position < bedList.size) {
                    scanViewModel.bedID.value = bedList[position].id ?: ""
                    scanViewModel.bedNumber.value = bedList[position].desk_no ?: ""
                    binding.tvBed.text = text
                    // A bundle chosen for the previous bed no longer applies, so it is cleared and
                    // the bundle list for the new bed is fetched.
                    binding.tvZha.text = ""
                    scanViewModel.getZhaList(scanViewModel.bedID.value.toString())
                } else {
                    ToastUtils.showToast(context, "选择的数据已失效，请重新选择")
                }
            }
            .show()
    }

    /**
     * Called in initView before the switch's change listener is attached, so restoring the saved
     * state does not save it again.
     */
    private fun initVoiceAnnouncementSwitch() {
        val isVoiceEnabled = DataSaveUtil.getVoiceAnnouncementEnabled()
        binding.switchVoiceAnnouncement.isChecked = isVoiceEnabled
    }

    /**
     * Asks only for QR codes, with the album entry allowed and AI recognition off, and opens the
     * scanner as its own full-screen activity.
     */
    fun saoCode() {
        val request = ScanRequest().apply {
            recognizeType = ScanRequest.RecognizeType.QR_CODE
            isNotSupportAlbum = false
            setEnableAI(false)
        }

        MPScan.startMPaasScanFullScreenActivity(
            context as Activity?,
            request,
            object : MPScanCallbackAdapter() {
                // The context given here is the scanner activity, which is finished on both paths
                // so the user returns to this screen.
                override fun onScanFinish(context: Context?, result: MPScanResult?, starter: MPScanStarter?): Boolean {
                    // Only non-empty text is handled; an empty or missing result shows the
                    // recognition-failed toast and returns false.
                    if (result != null && result.text.isNotEmpty()) {
                        handleQrCodeContent(result.text.toString())
                        (context as Activity).finish()
                        return true
                    } else {
                        (context as Activity).finish()
                        Toaster.show(
                            LanguageUtil.getStringWithLocale(
                                mContext,
                                R.string.data_recognition_failed,
                                local,
                            ),
                        )
                        return false
                    }
                }
            },
        )
    }

    /**
     * Needs the staff id for the link, so without one the scan is parked in the ViewModel and
     * handled later by userInfoSuccess.
     */
    private fun handleQrCodeContent(contents: String) {
        Log.e("ScanFrag", "扫码结果: $contents   DataSaveUtil.getCompanySN(): ${DataSaveUtil.getCompanySN()}")

        val staffId = mUserInfo?.user?.id
        if (staffId.isNullOrEmpty()) {
            Log.e("ScanFrag", "用户ID为空，先请求用户信息")
            // 本地保存扫码内容，等待用户信息回来后再处理
            minePresenter.requestUserInfo()
            // Kept in the ViewModel, not in a field of this fragment, and userInfoSuccess reads it
            // back.
            scanViewModel.pendingScanContent.value = contents
            return
        }

        H5URLs.goH5Page(
            mContext,
            "",
            "/pages/my/phoneScanning/phoneScanning",
            "no",
            "&no=" + contents + "&staff_id=" + staffId,
        )
        isShare = false
    }

    /**
     * Delivered on the main thread; a company change reloads the user, which in turn updates the
     * manual-entry gate.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateCompanyInfo(event: ChangeCompanyInfo) {
        minePresenter.requestUserInfo()
    }

    /**
     * Stores the user for later links and broadcasts it as EventUserInfo before updating this
     * screen's own views.
     */
    override fun userInfoSuccess(userInfo: UserInfo) {
        mUserInfo = userInfo
        EventBus.getDefault().post(EventUserInfo(userInfo))
        val powerStr = mUserInfo?.power!!
        // Hidden first, so a later user with fewer rights cannot keep a block that an earlier
        // result opened.
        binding.manualEntryContainer.visibility = View.GONE
        if (powerStr.isNotEmpty()) {
            if (powerStr == "*") {
                binding.manualEntryContainer.visibility = View.VISIBLE
            } else {
                // Power is a comma-separated list of integers; for example "12,30" gives {12, 30}
                // and shows the block, "12,31" keeps it hidden, and "*" shows it without parsing.
                val powerSet = powerStr.split(",").map { it.toInt() }.toSet()
                if (30 in powerSet) {
                    binding.manualEntryContainer.visibility = View.VISIBLE
                }
            }
        }

        // 检查是否有暂存的扫码内容，如果有则处理
        val pendingContent = scanViewModel.pendingScanContent.value
        if (pendingContent != null) {
            Log.e("ScanFrag", "处理暂存的扫码内容: $pendingContent")
            // Cleared before the replay, so the slot is empty when handleQrCodeContent runs; that
            // call may store the content again if the id is still empty.
            scanViewModel.pendingScanContent.value = null // 清除暂存内容
            handleQrCodeContent(pendingContent)
        }
    }

    /**
     * Unregisters in onDestroyView, matching the registration in onViewCreated, so events stop
     * once the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    companion object {
        /** The renew dialog that refuses a scan action while the company's package has expired. */
        fun showAlertDialog(context: Context) {
            val local = context.resources.configuration.locale
            val alertDialogBuilder = android.app.AlertDialog.Builder(context)
            alertDialogBuilder.setTitle(
                LanguageUtil.getStringWithLocale(
                    context,
                    R.string.restricted_operation,
                    local,
                ),
            ).setCancelable(false)
                .setMessage(
                    String.format(
                        LanguageUtil.getStringWithLocale(context, R.string.package_expire_notice, local),
                        DataSaveUtil.getEndTime(),
                    ),
                )
                .setPositiveButton(
                    LanguageUtil.getStringWithLocale(
                        context,
                        R.string.go_renew,
                        local,
                    ),
                ) { dialog, which ->
                    H5URLs.goH5Page(
                        context,
                        LanguageUtil.getStringWithLocale(
                            context,
                            R.string.member_center,
                            local,
                        ),
                        "/pages/my/vipCenter/vipCenter",
                    )
                    // Opens the member-center page titled with the localized "member center" text,
                    // then closes the dialog.
                    dialog.dismiss()
                }
                .setNegativeButton(
                    LanguageUtil.getStringWithLocale(
                        context,
                        R.string.next_time,
                        local,
                    ),
                ) { dialog, which -> dialog.cancel() }

            val alertDialog = alertDialogBuilder.create()
            alertDialog.show()
        }
    }

    /**
     * The dialog is not cancelable and has only a confirm button; confirming saves the flag that
     * imgScan checks and starts saoCode at once.
     */
    private fun onPermisseDialog() {
        val builder = android.app.AlertDialog.Builder(mContext)
        builder.setTitle(LanguageUtil.getStringWithLocale(mContext, R.string.prompt, local))
            .setCancelable(false)
            .setMessage(
                LanguageUtil.getStringWithLocale(
                    mContext,
                    R.string.prompt_camera_permission_scan_order_recepit,
                    local,
                ),
            )
            .setPositiveButton(
                LanguageUtil.getStringWithLocale(
                    mContext,
                    R.string.confirm,
                    local,
                ),
            ) { dialog, which ->
                DataSaveUtil.saveCodeSaoFei(true)
                saoCode()
                dialog.dismiss()
            }
        val alertDialog = builder.create()
        alertDialog.show()
    }

    /**
     * Read only by the bed tap: a cached list older than this many milliseconds is fetched again.
     */
    private val DATA_VALIDITY_PERIOD = 30000L // 30秒数据有效期
}
