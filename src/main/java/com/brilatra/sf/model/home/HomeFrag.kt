/*
 * Drives the home screen: it shows the user's earnings and piece count, a permission-filtered grid
 * of function tiles that open in-app web pages or native screens, a draggable floating assistant
 * button that opens a web chat sheet, and an app self-update flow. HomePresenter results come back
 * through the View callbacks. success() stores the summary and asks for user info.
 * userInfoSuccess() then rebuilds the tiles, sets mPower and requests the badge counts, which the
 * show* callbacks patch into both lists. For updates, appVersionSuccess() compares versions and
 * either offers a finished download or a dialog. downloadAndInstallUpgradeApk() fetches the
 * package through OkHttp or DownloadManager, and installApk() checks permission, package name and
 * signature before launching the installer.
 */
package com.brilatra.sf.model.home

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.DownloadManager
import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.provider.Settings
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.core.content.FileProvider
import androidx.core.net.toUri
import androidx.recyclerview.widget.GridLayoutManager

import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.qb.szlgps.kt.clickDelay
import com.brilatra.sf.R
import com.brilatra.sf.base.BaseFragment
import com.brilatra.sf.bean.AppVersion
import com.brilatra.sf.bean.ChangeCompanyInfo
import com.brilatra.sf.bean.HomeFunctionBean
import com.brilatra.sf.bean.HomeInfoBean
import com.brilatra.sf.bean.UserInfo
import com.brilatra.sf.databinding.FragHomeBinding
import com.brilatra.sf.h5.FazJavascriptInterface
import com.brilatra.sf.h5.H5AssatsWebViewUtil
import com.brilatra.sf.h5.H5URLs
import com.brilatra.sf.model.data.EventUserInfo
import com.brilatra.sf.model.home.adapter.HomeFunctionAdapter
import com.brilatra.sf.net.RetrofitManager
import com.brilatra.sf.utils.CurrencyFormatter
import com.brilatra.sf.utils.DataSaveUtil
import com.brilatra.sf.utils.LanguageUtil
import com.brilatra.sf.utils.WebViewConfigManager
import com.brilatra.sf.utils.WebViewDebugTools
import com.brilatra.sf.view.AppVersionTipDialog
import com.brilatra.sf.view.NoTitleTipDialog

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeFrag : BaseFragment<FragHomeBinding>(), HomeContract.View {


    /**
     * Created in initView; being lateinit, any use before onViewCreated throws.
     */
    private lateinit var homeFunctionAdapter: HomeFunctionAdapter
    /**
     * Assigned in onViewCreated before initView runs, because initView already calls
     * requestAppVersion through it.
     */
    private lateinit var homePresenter: HomePresenter
    /**
     * Together with companyClickCount, tracks rapid taps on the company name; both persist across
     * rebuilds of the tap listener because they live on the fragment.
     */
    private var lastCompanyClickTime = 0L
    private var companyClickCount = 0

    /**
     * The full, unfiltered tile list built by userInfoSuccess; badge callbacks update counts here
     * by type and copy the changed item into the adapter, which may hold only a
     * permission-filtered subset.
     */
    private var originalList: ArrayList<HomeFunctionBean> = ArrayList()
    /**
     * Starts as a default bean, so its wait value is whatever that default holds until success()
     * stores a real summary.
     */
    private var mHomeInfoBean = HomeInfoBean()


    /**
     * Comma-separated list of integer tile types the user may see, or "*" for all; null until the
     * first userInfoSuccess, so badge-count requests in onResume and the floating assistant stay
     * off until then.
     */
    private var mPower: String? = null
    /**
     * Read by screenReceiver and by the download dialog's dismiss listener, which cancel or
     * re-post the progress runnable through it when both are non-null.
     */
    private var handler: Handler? = null
    private var runnable: Runnable? = null
    private var mUserInfo: UserInfo? = null

    /**
     * Assigned in downloadAndInstallUpgradeApk before the completion receiver or the progress
     * poller query it.
     */
    private lateinit var downloadManager: DownloadManager
    /**
     * companyName, companyId and companySn are set in userInfoSuccess and read by tile 18 and the
     * expiry message; tiles only exist after that method has assigned them, so tile 18 cannot see
     * them uninitialised.
     */
    private lateinit var companyName: String
    private lateinit var companyId: String
    private lateinit var companySn: String

    /**
     * Set just before sending the user to the unknown-sources settings page; onResume clears it
     * and re-offers the install when the user comes back.
     */
    private var isWaitingPermission = false
    private var lastBadgeRefreshTime = 0L
    private val BADGE_REFRESH_INTERVAL = 30000L // 30秒刷新间隔
    /**
     * -1 means no DownloadManager download is tracked; the completion receiver ignores broadcasts
     * whose ID differs from this value.
     */
    private var downloadId: Long = -1L
    private var progressDialog: ProgressDialog? = null
    /**
     * Stays "0" if the package lookup in initView throws, so compareVersions then treats any
     * positive online version as newer.
     */
    private var versionName: String = "0"
    /**
     * Guards the subscription-expiry dialog so it appears at most once per fragment instance, even
     * though userInfoSuccess runs on every resume.
     */
    private var showUpdate: Boolean = false
    /**
     * Partial wake lock held while a download runs; released by the progress dialog's dismiss
     * listener and in onDestroy.
     */
    private var wakeLock: PowerManager.WakeLock? = null
    private var downloadReceiver: BroadcastReceiver? = null
    /**
     * The download poll loop checks this first and exits when true; set by screen-off, dialog
     * dismissal and onDestroy, and reset at the start of each download.
     */
    private var shouldStopProgressUpdate = false
    /**
     * Holds the package-replaced receiver; installApk unregisters any previous one before
     * registering a new one, so at most one is live.
     */
    private var installReceiver: BroadcastReceiver? = null
    /**
     * Request code checked in onRequestPermissionsResult to pick out the install-permission reply.
     */
    private val REQUEST_INSTALL_PERMISSION = 1001

    /**
     * Non-null only while the chat sheet exists; the dismiss listener and onDestroy null it
     * together with the WebView so the next tap builds a fresh sheet.
     */
    private var aiBottomSheet: BottomSheetDialog? = null
    private var aiBottomSheetWebView: android.webkit.WebView? = null

    /**
     * Pauses progress polling when the screen turns off by removing pending callbacks, and resumes
     * it on screen-on by clearing the stop flag and posting the runnable again.
     */
    private val screenReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                // Setting the stop flag as well as removing callbacks means a run already underway
                // returns instead of rescheduling itself.
                Intent.ACTION_SCREEN_OFF -> {
                    shouldStopProgressUpdate = true
                    handler?.let { h ->
                        runnable?.let { r ->
                            h.removeCallbacks(r)
                        }
                    }
                }

                Intent.ACTION_SCREEN_ON -> {
                    shouldStopProgressUpdate = false
                    handler?.let { h ->
                        runnable?.let { r ->
                            h.post(r)
                        }
                    }
                }
            }
        }
    }


    /**
     * Order matters: the presenter must exist before initView, which requests the app version and
     * wires click handlers that call into it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        homePresenter = HomePresenter(mContext, this)
        // Registration here is matched by unregister in onDestroyView, so no event arrives while
        // the view is gone.
        EventBus.getDefault().register(this)


        Log.e("HomeFragment", "onViewCreated:  》》》》${Locale.getDefault().language}")
        initView()

        // 生成 MDAP 文件夹和 包名-main_mPaaSClientAndroid 文件
        val mdapPath =
            context?.getExternalFilesDir(null)?.absolutePath + "/mdap/"
        // Makes a folder under the app's external files directory and an empty marker file named
        // after the package inside it; existing ones are left alone and the results of mkdirs and
        // createNewFile are not checked.
        val mdapFolder = File(mdapPath)
        if (!mdapFolder.exists()) {
            mdapFolder.mkdirs()
        }
        val applicationId = mContext.packageName + "-main_mPaaSClientAndroid"
        val appFolder = File(mdapFolder, applicationId)
        if (!appFolder.exists()) {
            appFolder.createNewFile()
        }
    }

    override fun onResume() {
        super.onResume()
        // 强制更新当前语言环境，确保UI使用正确的语言
        val currentLocale = mContext.resources.configuration.locale
        local = currentLocale
        Log.e("HomeFrag", "onResume local: ${local.language}")
        // The reply arrives in success(), which itself requests user info, so a resume asks for
        // user info both through this chain and directly below.
        homePresenter.requestOrderMy()

        // 检查是否正在等待权限授予
        if (isWaitingPermission) {
            isWaitingPermission = false
            // Same path the download code writes to: updates/ under the external Downloads files
            // directory, or under cacheDir when external storage is unavailable.
            val apkFile = File(
                mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                    ?: mContext.cacheDir,
                "updates/brilatra_update.apk"
            )
            if (apkFile.exists()) {
                installDownloadedApk(apkFile)
            }
        }

        // 检查未读消息，并按权限 33、11 请求对应的待办数量
        homePresenter.requestUnReadMsgCount()

        // On the first resume mPower is still null, so both count requests below are skipped;
        // userInfoSuccess issues them once permissions are known.
        val separator = ","
        val powers = mPower

        // 判断是否需要请求待接收数量
        powers?.let {
            // split gives exact tokens, so "1,33" matches "33" but "133" does not; "*" grants
            // every count.
            if (it == "*" || it.split(separator).contains("33")) {
                homePresenter.requestPreReceiveCount()
            }
        }

        // 判断是否需要请求外发待处理数量
        powers?.let {
            if (it == "*" || it.split(separator).contains("11")) {
                homePresenter.requestOutgoingPendingCount()
            }
        }

        // 在语言环境设置后再请求用户信息
        Log.e("HomeFrag", "Requesting user info with locale: ${local.language}")
        // Locale was refreshed above so the user-info request and the tile titles built from its
        // reply use the current language.
        homePresenter.requestUserInfo()

        // Re-evaluated on each resume because the stored closed flag or the permissions may have
        // changed while away.
        updateAiFloatVisibility()
    }


    @SuppressLint("SourceLockedOrientationActivity", "SetTextI18n")
    private fun initView() {
        // A four-column grid; its list stays empty until userInfoSuccess calls setList.
        homeFunctionAdapter = HomeFunctionAdapter()
        binding.recycler.layoutManager = GridLayoutManager(mContext, 4)
        binding.recycler.adapter = homeFunctionAdapter
        // Dispatches on the tapped bean's type; a type with no branch, such as 8, does nothing.
        // Titles are looked up with the locale current at tap time, so a language change shows the
        // right title without rebuilding the handler.
        homeFunctionAdapter.setOnItemClickListener { _, _, i ->
            val bean = homeFunctionAdapter.getItem(i)
            val locale = mContext.resources.configuration.locale
            when (bean.type) {
                1 -> {
                    H5URLs.goH5Page(
                        mContext,
                        LanguageUtil.getStringWithLocale(mContext, R.string.employee_management, locale),
                        "/pages/staff-management/index"
                    )
                }

                2 -> {
                    H5URLs.goH5Page(
                        mContext,
                        LanguageUtil.getStringWithLocale(mContext, R.string.style_management, locale),
                        "/pages/model/list"
                    )
                }

                3 -> {
                    H5URLs.goH5Page(
                        mContext,
                        LanguageUtil.getStringWithLocale(mContext, R.string.production_management, locale),
                        "/pages/production/list"
                    )
                }

                4 -> {
                    H5URLs.goH5Page(
                        mContext,
                        LanguageUtil.getStringWithLocale(mContext, R.string.salary_management, locale),
                        "/pages/remuneration/list"
                    )
                }

                5 -> {
                    H5URLs.goH5Page(
                        mContext,
                        LanguageUtil.getStringWithLocale(mContext, R.string.production_progress, locale),
                        "/pages/production-schedule/index"
                    )
                }

                // Also passes the current user's id, which is null if user info has not arrived.
                6 -> {
                    H5URLs.goH5Page(
                        mContext,
                        LanguageUtil.getStringWithLocale(mContext, R.string.cancel_work_records, locale),
                        "/pages/cancel-accounting/index",
                        key = "",
                        value = mUserInfo?.user?.id
                    )
                }

                7 -> {
                    H5URLs.goH5Page(
                        mContext,
                        LanguageUtil.getStringWithLocale(mContext, R.string.onboarding_review, locale),
                        "/pages/onboarding-review/index"
                    )
                }


                // Type 9 opens a native scanning screen instead of a web page.
                9 -> {
                    startActivity(
                        Intent(mContext, HelpScanAct::class.java)
                    )
                }

                // Title is the fixed text "QC" rather than a localised string, matching the tile
                // label in userInfoSuccess.
                10 -> {
                    H5URLs.goH5Page(
                        mContext,
                        "QC",
                        "/pages/quality-control/qcAdministration"
                    )
                }

                11 -> {
                    H5URLs.goH5Page(
                        mContext,
                        LanguageUtil.getStringWithLocale(mContext, R.string.outsourcing_management, locale),
                        "/pages/out/index"
                    )
                }

                12 -> {
                    H5URLs.goH5Page(
                        mContext,
                        LanguageUtil.getStringWithLocale(mContext, R.string.order_food, locale),
                        "/pages/order-food/index"
                    )
                }

                13 -> {
                    H5URLs.goH5Page(
                        mContext,
                        LanguageUtil.getStringWithLocale(mContext, R.string.fixed_process, locale),
                        "/pages/steady-work/add"
                    )
                }

                14 -> {
                    H5URLs.goH5Page(
                        mContext,
                        LanguageUtil.getStringWithLocale(mContext, R.string.work_attendance, locale),
                        "/pages/attendance-worker/attendanceWorker"
                    )
                }

                15 -> {
                    H5URLs.goH5Page(
                        mContext,
                        LanguageUtil.getStringWithLocale(mContext, R.string.inventory_management, locale),
                        "/pages/stock/index"
                    )
                }

                16 -> {
                    H5URLs.goH5Page(
                        mContext,
                        LanguageUtil.getStringWithLocale(mContext, R.string.quality_inspection, locale),
                        "/pages/quality-control/testingDetails"
                    )
                }

                17 -> {
                    H5URLs.goH5Page(
                        mContext,
                        LanguageUtil.getStringWithLocale(mContext, R.string.customer_management, locale),
                        "/pages/custom/customManage"
                    )
                }

                // Passes the company name, id and sn captured in userInfoSuccess as extras named
                // "name", "id" and "sn".
                18 -> {
                    startActivity(
                        Intent(mContext, CompanyScanAct::class.java).putExtra(
                            "name",
                            companyName
                        ).putExtra("id", companyId).putExtra("sn", companySn)
                    )
                }

                19 -> {
                    H5URLs.goH5Page(
                        mContext,
                        LanguageUtil.getStringWithLocale(mContext, R.string.change_gongfei_number, locale),
                        "/pages/change-number/index"
                    )
                }

                20 -> {
                    H5URLs.goH5Page(
                        mContext,
                        LanguageUtil.getStringWithLocale(mContext, R.string.sample_garment_management, locale),
                        "/pages/model/sample/manage"
                    )
                }

                32 -> {// 修改加工
                    H5URLs.goH5Page(
                        mContext,
                        LanguageUtil.getStringWithLocale(mContext, R.string.home_menu_change_process, locale),
                        "/pages/update-process/index"
                    )
                }

                33 -> {// 接收外发单管理
                    H5URLs.goH5Page(
                        mContext,
                        LanguageUtil.getStringWithLocale(mContext, R.string.receiver_outgoing_order_management, locale),
                        "pages/out/receive-page"
                    )
                }

                34 -> {// 扫码外发
                    H5URLs.goH5Page(
                        mContext,
                        LanguageUtil.getStringWithLocale(mContext, R.string.scan_qrcode_outsourcing, locale),
                        "pages/out/scan-outgoing"
                    )
                }

                35 -> {// 扫码接收外发单
                    H5URLs.goH5Page(
                        mContext,
                        LanguageUtil.getStringWithLocale(mContext, R.string.scan_qrcode_receive_outsourcing_order, locale),
                        "pages/out/scan-recrive"
                    )
                }

                -1 -> {
                    // Types -1 and -2 share a title but open different pages; userInfoSuccess adds
                    // -1 when distributor is 1 or 2, and -2 otherwise.
                    H5URLs.goH5Page(
                        mContext,
                        LanguageUtil.getStringWithLocale(mContext, R.string.menu_distribution, locale),
                        "/pages/distribution/index"
                    )
                }

                -2 -> {
                    H5URLs.goH5Page(
                        mContext,
                        LanguageUtil.getStringWithLocale(mContext, R.string.menu_distribution, locale),
                        "/pages/distribution/promotion"
                    )

                }

                -3 -> {
                    // Picks the manual by saved language: exactly "zh" gets the Chinese page, any
                    // other value the English one. Unlike the other branches, a full address is
                    // passed rather than a relative path.
                    val url = if (DataSaveUtil.getLanguage() == "zh") {
                        "https://www.app-vendor.example/docs/app/zh-CN/index.html"
                    } else {
                        "https://www.app-vendor.example/docs/app/en-US/index.html"
                    }

                    H5URLs.goH5Page(
                        mContext,
                        LanguageUtil.getStringWithLocale(mContext, R.string.menu_user_manual, locale),
                        url
                    )

                }

                -4 -> {
                    H5URLs.goH5Page(
                        mContext,
                        LanguageUtil.getStringWithLocale(mContext, R.string.system_notification, locale),
                        "/pages/message-user/index"
                    )
                }

                -5 -> {
                    H5URLs.goH5Page(
                        mContext,
                        LanguageUtil.getStringWithLocale(mContext, R.string.operation_log, locale),
                        "/pages/operation-log/index"
                    )
                }
            }
        }



        //工资明细跳转
        binding.llTodayMoney.clickDelay {
            // The value string is built as "&id=" plus the user id, so before user info loads it
            // ends in "null".
            val locale = mContext.resources.configuration.locale
            H5URLs.goH5Page(
                mContext,
                LanguageUtil.getStringWithLocale(mContext, R.string.salary_details, locale),
                "/pages/remuneration/salary-detail",
                key = "id",
                value = "&id=" + mUserInfo?.user?.id
            )
        }


        // 请求最新版本信息
        homePresenter.requestAppVersion()

        // 安全地获取版本号
        try {
            // Falls back to an empty package name when the activity is gone; an exception from the
            // lookup leaves versionName at its default.
            val packageInfo = activity?.packageManager?.getPackageInfo(
                activity?.packageName ?: "", 0
            )
            versionName = packageInfo?.versionName.toString()
        } catch (_: Exception) {
            // 如果出错，保持默认值 "0"
        }

        // Both calls must follow binding setup; visibility is computed again once mPower is known.
        setupFloatingAI()
        updateAiFloatVisibility()

    }

    /**
     * Shows the floating assistant only when the user has not closed it and mPower is "*" or
     * contains token 36. For example, mPower null gives hasPerm false, so it stays hidden.
     */
    private fun updateAiFloatVisibility() {
        val aiFloatClosed = DataSaveUtil.getAiFloatClosed()
        val hasPerm = (mPower == "*" || mPower?.split(",")?.contains("36") == true)
        val show = !aiFloatClosed && hasPerm
        binding.llAiFloat.visibility = if (show) View.VISIBLE else View.GONE
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupFloatingAI() {
        // The signature is appStartTime, so the cache key changes once per process start: the
        // image is refetched after each launch but reused within one.
        Glide.with(this)
            .load("https://www.app-vendor.example/ai-assistant.png")
            .signature(com.bumptech.glide.signature.ObjectKey(appStartTime))
            .into(binding.imgAiFloat)

        // Locals captured by the touch lambda carry state from one event of a gesture to the next;
        // each ACTION_DOWN resets them.
        var initialX = 0f
        var initialY = 0f
        var touchX = 0f
        var touchY = 0f
        var isClick = false

        // Returning true on ACTION_DOWN is what keeps MOVE and UP events coming. Any other action,
        // such as a cancel, returns false and does not snap the button.
        binding.llAiFloat.setOnTouchListener { v, event ->
            when (event.action) {
                // Records the view's start position and the finger's screen position; moves are
                // measured from these, not from the previous event, so positions do not drift.
                MotionEvent.ACTION_DOWN -> {
                    initialX = v.x
                    initialY = v.y
                    touchX = event.rawX
                    touchY = event.rawY
                    isClick = true
                    true
                }

                MotionEvent.ACTION_MOVE -> {
                    val dx = event.rawX - touchX
                    val dy = event.rawY - touchY
                    // 判断是否移动了足够的距离，如果移动了就不是点击事件
                    if (kotlin.math.abs(dx) > 10 || kotlin.math.abs(dy) > 10) {
                        // More than 10 raw pixels on either axis turns the gesture into a drag;
                        // once false it stays false until the next ACTION_DOWN.
                        isClick = false
                    }
                    // Example: the view starts at x=300, the finger moves +40, so the view goes to
                    // 340 however many MOVE events were seen.
                    v.x = initialX + dx
                    v.y = initialY + dy
                    true
                }

                // A tap opens the chat sheet; a drag ends by snapping to the nearest side edge.
                MotionEvent.ACTION_UP -> {
                    if (isClick) {
                        showAIChatBottomSheet()
                    } else {
                        clampAndSnapToEdge(v)
                    }
                    true
                }

                else -> false
            }
        }
    }

    /**
     * Keeps the button inside its parent vertically and moves it to the left or right edge,
     * whichever is nearer its centre, over 200 ms.
     */
    private fun clampAndSnapToEdge(v: View) {
        // Without a View parent there are no bounds to clamp against, so nothing happens.
        val parent = v.parent as? View ?: return
        val parentW = parent.width.toFloat()
        val parentH = parent.height.toFloat()
        val w = v.width.toFloat()
        val h = v.height.toFloat()

        val parentLocation = IntArray(2)
        parent.getLocationOnScreen(parentLocation)

        // Reserves 100 dp at the bottom; at density 3 on a 2000 px parent with a 150 px button, y
        // is clamped to 0..1550.
        val bottomSpace = (100 * resources.displayMetrics.density).toInt()
        val maxY = parentH - h - bottomSpace
        val newY = v.y.coerceIn(0f, maxY)

        val midX = v.x + w / 2f
        val margin = 16f * resources.displayMetrics.density
        // Example: a 1080 px wide parent, a 150 px button and density 3 give a 48 px margin; a
        // centre at 400 (< 540) snaps to x=48, otherwise to 1080-150-48=882.
        val targetX = if (midX < parentW / 2f) margin else (parentW - w - margin)

        v.animate()
            .x(targetX)
            .y(newY)
            .setDuration(200)
            .start()
    }


    /**
     * Builds a new bottom-sheet dialog hosting a WebView on the in-app chat page and sizes it to
     * 85% of the screen, following the keyboard while open.
     */
    private fun showAIChatBottomSheet() {
        // A second tap while the sheet shows is ignored; without this a new dialog and WebView
        // would replace the references.
        if (aiBottomSheet?.isShowing == true) return

        val context = activity ?: return
        // Needs a live activity for the dialog and window metrics; returns silently if detached.
        aiBottomSheet = BottomSheetDialog(context)
        val view = android.view.LayoutInflater.from(context).inflate(R.layout.bottom_sheet_ai_chat, null)
        aiBottomSheetWebView = view.findViewById(R.id.webview)
        val closeIcon = view.findViewById<android.widget.ImageView>(R.id.iv_close)
        val rootLayout = view.findViewById<android.widget.LinearLayout>(R.id.root_layout)

        closeIcon.setOnClickListener { aiBottomSheet?.dismiss() }

        // Cleans up the WebView and clears both fields, so the next tap goes through the full
        // build again.
        aiBottomSheet?.setOnDismissListener {
            aiBottomSheetWebView?.let { wv ->
                WebViewConfigManager.cleanupWebView(wv)
            }
            aiBottomSheetWebView = null
            aiBottomSheet = null
        }

        aiBottomSheet?.setContentView(view)

        // Chat page address is the shared H5 base plus a fixed path; the WebView comes from the
        // inflated layout, so the id must exist there.
        val url = RetrofitManager.getH5Url() + "/pages/aichat/aichat"
        H5AssatsWebViewUtil.setWebview(
            aiBottomSheetWebView!!,
            FazJavascriptInterface(context, aiBottomSheetWebView!!),
            context,
            url,
            null,
            null
        )
        // The sheet is shown before its behaviour is tuned and sized below.
        aiBottomSheet?.show()

        // 获取屏幕高度并将弹窗高度设置为85%
        val bottomSheetInternal = aiBottomSheet?.findViewById<View>(
            com.google.android.material.R.id.design_bottom_sheet
        )
        // Expanded, with no collapsed stop and no dragging, so the sheet cannot be dragged
        // part-way down.
        bottomSheetInternal?.let { sheet ->
            val behavior = BottomSheetBehavior.from(sheet)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.skipCollapsed = true
            behavior.isDraggable = false

            // API 30 and up read window bounds; older versions fall back to the deprecated display
            // metrics.
            val screenHeight = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val windowMetrics = context.windowManager.currentWindowMetrics
                windowMetrics.bounds.height()
            } else {
                val displayMetrics = android.util.DisplayMetrics()
                @Suppress("DEPRECATION")
                context.windowManager.defaultDisplay.getMetrics(displayMetrics)
                displayMetrics.heightPixels
            }

            // Example: a 2400 px screen gives a 2040 px sheet; the root layout gets the same fixed
            // height so its content fills the sheet.
            val height = (screenHeight * 0.85).toInt()
            sheet.layoutParams = sheet.layoutParams.apply {
                this.height = height
            }
            rootLayout.layoutParams = android.widget.FrameLayout.LayoutParams(
                android.widget.FrameLayout.LayoutParams.MATCH_PARENT,
                height
            )
        }

        // Resize mode shrinks the window's visible frame when the keyboard opens, which is what
        // the layout listener below measures.
        aiBottomSheet?.window?.setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        val decorView = aiBottomSheet?.window?.decorView
        var isAdjusting = false  // 防重入标志
        // On every layout pass, sizes the sheet to the visible frame while the keyboard seems
        // open, otherwise back to 85%.
        decorView?.viewTreeObserver?.addOnGlobalLayoutListener {
            if (isAdjusting) return@addOnGlobalLayoutListener

            val r = android.graphics.Rect()
            decorView.getWindowVisibleDisplayFrame(r)
            val visibleHeight = r.height()

            val fullScreenHeight = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                context.windowManager.currentWindowMetrics.bounds.height()
            } else {
                val dm = android.util.DisplayMetrics()
                @Suppress("DEPRECATION")
                context.windowManager.defaultDisplay.getMetrics(dm)
                dm.heightPixels
            }

            // A gap over 100 px counts as keyboard open. Example: full 2400, visible 1500 gives
            // diff 900, so target 1500; with the keyboard hidden, visible 2350 gives diff 50, so
            // target 2040.
            val diff = fullScreenHeight - visibleHeight
            val targetHeight = if (diff > 100) {
                visibleHeight
            } else {
                (fullScreenHeight * 0.85).toInt()
            }

            // 检查当前高度是否已经匹配，避免重复设置
            val currentView = aiBottomSheet?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            // Setting layout params triggers another layout pass; skipping changes of 5 px or less
            // stops the listener from resizing in a loop.
            val currentHeight = currentView?.layoutParams?.height ?: 0
            if (kotlin.math.abs(currentHeight - targetHeight) <= 5) return@addOnGlobalLayoutListener

            // Blocks re-entry while the new size lays out; the flag clears only after the posted
            // message runs on the next loop turn.
            isAdjusting = true
            currentView?.layoutParams = currentView.layoutParams.apply {
                this.height = targetHeight
            }
            rootLayout.layoutParams = android.widget.FrameLayout.LayoutParams(
                android.widget.FrameLayout.LayoutParams.MATCH_PARENT,
                targetHeight
            )
            decorView.post { isAdjusting = false }
        }
    }


    /**
     * Runs on the main thread when another screen posts a company change; refreshing the summary
     * chains into user info, so the tiles and company data rebuild.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateCompanyInfo(event: ChangeCompanyInfo) {
        homePresenter.requestOrderMy()
    }

    /**
     * Formats the money value with the localised currency pattern and appends the localised piece
     * unit to the trimmed count.
     */
    override fun success(homeInfoBean: HomeInfoBean) {
        // 使用当前语言环境
        val locale = mContext.resources.configuration.locale
        val money = CurrencyFormatter.formatCurrency(
            homeInfoBean.money,
            locale,
            LanguageUtil.getStringWithLocale(mContext, R.string.currency_format, locale)
        )
        binding.tvMoney.text = money
        binding.tvNum.text = "${homeInfoBean.num.toString().trim()} ${LanguageUtil.getStringWithLocale(mContext, R.string.pcs, locale)}"
        mHomeInfoBean = homeInfoBean
        // Asks for user info again so the tile list rebuilds with the new onboarding wait count
        // from this summary.
        homePresenter.requestUserInfo()
    }

    /**
     * Rebuilds all tile state from the user record; called on every resume and after every
     * summary, so each step below must tolerate repeated runs.
     */
    override fun userInfoSuccess(userInfo: UserInfo) {
        this.mUserInfo = userInfo
        // Shares the loaded user with other event-bus subscribers before the tiles are rebuilt.
        EventBus.getDefault().post(EventUserInfo(userInfoObj = userInfo))
        // A fresh list drops badge counts set by earlier callbacks; the count requests at the end
        // of this method fetch them again.
        originalList = ArrayList()
        // 使用当前语言环境
        val locale = mContext.resources.configuration.locale
        Log.e("HomeFrag", "userInfoSuccess currentLocale: ${locale.language}")
        // The order of adds is the grid order shown to the user, after filtering.
        originalList.add(
            HomeFunctionBean(
                R.mipmap.home_item_manager,
                LanguageUtil.getStringWithLocale(mContext, R.string.employee_management, locale),
                type = 1
            )
        )
        originalList.add(
            HomeFunctionBean(
                R.mipmap.home_item_ks,
                LanguageUtil.getStringWithLocale(mContext, R.string.style_management, locale),
                type = 2
            )
        )
        originalList.add(
            HomeFunctionBean(
                R.mipmap.home_item_product,
                LanguageUtil.getStringWithLocale(mContext, R.string.production_management, locale),
                type = 3
            )
        )
        originalList.add(
            HomeFunctionBean(
                R.mipmap.home_item_moeny,
                LanguageUtil.getStringWithLocale(mContext, R.string.salary_management, locale),
                type = 4
            )
        )
        originalList.add(
            HomeFunctionBean(
                R.mipmap.home_item_progress,
                LanguageUtil.getStringWithLocale(mContext, R.string.production_progress, locale),
                type = 5
            )
        )
        originalList.add(
            HomeFunctionBean(
                R.mipmap.home_item_cancel,
                LanguageUtil.getStringWithLocale(mContext, R.string.cancel_work_records, locale),
                type = 6
            )
        )
        // mHomeInfoBean is set in success(); if user info arrives first, the count is 0 until
        // success() requests user info again.
        val waitNum = mHomeInfoBean.wait
        // Onboarding review is the only tile whose badge comes from the summary rather than a
        // separate count request.
        originalList.add(
            HomeFunctionBean(
                R.mipmap.home_item_check,
                LanguageUtil.getStringWithLocale(mContext, R.string.onboarding_review, locale),
                type = 7,
                wait = waitNum
            )
        )
        originalList.add(
            HomeFunctionBean(
                R.mipmap.home_item_sys,
                LanguageUtil.getStringWithLocale(mContext, R.string.system_notification, locale),
                type = -4
            )
        )
        originalList.add(
            HomeFunctionBean(
                R.mipmap.home_item_scan,
                LanguageUtil.getStringWithLocale(mContext, R.string.assist_scan, locale),
                type = 9
            )
        )
        originalList.add(
            HomeFunctionBean(
                R.mipmap.home_item_qc,
                "QC",
                type = 10
            )
        )

        originalList.add(
            HomeFunctionBean(
                R.mipmap.homt_item_gd,
                LanguageUtil.getStringWithLocale(mContext, R.string.fixed_process, locale),
                type = 13
            )
        )
        originalList.add(
            HomeFunctionBean(
                R.mipmap.home_item_process_modify,
                LanguageUtil.getStringWithLocale(mContext, R.string.home_menu_change_process, locale),
                type = 32
            )
        )

        originalList.add(
            HomeFunctionBean(
                R.mipmap.home_item_change_qty,
                LanguageUtil.getStringWithLocale(mContext, R.string.change_gongfei_number, locale),
                type = 19
            )
        )

        originalList.add(
            HomeFunctionBean(
                R.mipmap.home_item_other,
                LanguageUtil.getStringWithLocale(mContext, R.string.outsourcing_management, locale),
                type = 11
            )
        )

        originalList.add(
            HomeFunctionBean(
                R.mipmap.home_item_receive_outsourcing_order,
                LanguageUtil.getStringWithLocale(mContext, R.string.receiver_outgoing_order_management, locale),
                type = 33
            )
        )

        originalList.add(
            HomeFunctionBean(
                R.mipmap.home_item_kq,
                LanguageUtil.getStringWithLocale(mContext, R.string.work_attendance, locale),
                type = 14
            )
        )

        originalList.add(
            HomeFunctionBean(
                R.mipmap.home_item_eat,
                LanguageUtil.getStringWithLocale(mContext, R.string.order_food, locale),
                type = 12
            )
        )

        // Inventory and quality-inspection tiles are added only when the network layer is not in
        // production mode.
        if (!RetrofitManager.isProd()) {
            originalList.add(
                HomeFunctionBean(
                    R.mipmap.homt_item_study,
                    LanguageUtil.getStringWithLocale(mContext, R.string.inventory_management, locale),
                    type = 15
                )
            )
            originalList.add(
                HomeFunctionBean(
                    R.mipmap.homt_item_qt,
                    LanguageUtil.getStringWithLocale(mContext, R.string.quality_inspection, locale),
                    type = 16
                )
            )
        }

        originalList.add(
            HomeFunctionBean(
                R.mipmap.home_item_custom,
                LanguageUtil.getStringWithLocale(mContext, R.string.customer_management, locale),
                type = 17
            )
        )
        originalList.add(
            HomeFunctionBean(
                R.mipmap.home_item_company,
                LanguageUtil.getStringWithLocale(mContext, R.string.company_qr_code, locale),
                type = 18
            )
        )

        originalList.add(
            HomeFunctionBean(
                R.mipmap.icon_sample_manager,
                LanguageUtil.getStringWithLocale(mContext, R.string.sample_garment_management, locale),
                type = 20
            )
        )

        // distributor must be non-null here or this throws; values 1 and 2 add tile -1, any other
        // value adds -2.
        when (mUserInfo?.distributor!!) {
            1, 2 -> {
                originalList.add(
                    HomeFunctionBean(

                        R.mipmap.home_item_distribution,
                        LanguageUtil.getStringWithLocale(mContext, R.string.menu_distribution, locale),
                        type = -1
                    )
                )
            }

            else -> {
                originalList.add(
                    HomeFunctionBean(

                        R.mipmap.home_item_distribution,
                        LanguageUtil.getStringWithLocale(mContext, R.string.menu_distribution, locale),
                        type = -2
                    )
                )
            }
        }

        originalList.add(
            HomeFunctionBean(
                R.drawable.home_item_user_manual,
                LanguageUtil.getStringWithLocale(mContext, R.string.menu_user_manual, locale),
                type = -3
            )
        )

        originalList.add(
            HomeFunctionBean(
                R.mipmap.home_item_operation_log,
                LanguageUtil.getStringWithLocale(mContext, R.string.operation_log, locale),
                type = -5
            )
        )

        // power must be non-null; the assistant visibility is refreshed at once because it depends
        // on this value.
        mPower = mUserInfo?.power!!
        updateAiFloatVisibility()
        // An empty power string leaves the adapter's previous list untouched, so no tiles appear
        // on first load.
        if (mPower!!.isNotEmpty()) {
            if (mPower == "*") {
                homeFunctionAdapter.setList(originalList)
            } else {
                // Keeps tiles whose type is listed, plus every negative type. Example: "1,3,33"
                // shows types 1, 3 and 33 and all of -1 to -5. Each token must parse as an Int.
                val list =
                    originalList.filter { it.type in mPower!!.split(",").map { p -> p.toInt() } || it.type < 0 }
                homeFunctionAdapter.setList(list)
            }
        }

        // Null company fields become the text "null" here; tile 18 and the expiry message read
        // these values.
        companyName = userInfo.user.company.name.toString()
        companyId = userInfo.user.company.id.toString()
        companySn = userInfo.user.company.sn.toString()
        binding.tvName.text = userInfo.user.company.name ?: ""
        // Three taps with under 500 ms between each resets the WebView fallback state. Example:
        // taps at 0, 300 and 600 ms count 1, 2, 3 and trigger the reset; a tap after a longer
        // pause starts again at 1.
        binding.tvName.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastCompanyClickTime < 500) {
                companyClickCount++
                if (companyClickCount >= 3) {
                    companyClickCount = 0
                    lastCompanyClickTime = 0L

                    try {
                        // 重置降级模式状态
                        WebViewDebugTools.resetFallbackState()
                        android.widget.Toast.makeText(mContext, "已退出 WebView 降级模式", android.widget.Toast.LENGTH_SHORT).show()
                        Log.d("WebView", "Exited fallback mode by user gesture")
                    } catch (e: Exception) {
                        Log.e("WebView", "Failed to exit fallback mode: ${e.message}")
                    }
                }
            } else {
                // 如果超过 500ms，重置计数
                companyClickCount = 1
            }

            // Runs after the reset branch too, so the timestamp is always the latest tap even when
            // the reset branch zeroed it.
            lastCompanyClickTime = currentTime
        }

        // The company id and sn are stored only when the id is present, and the end time only for
        // an expired account that has one.
        DataSaveUtil.saveUserExpire(userInfo.isExpire)
        if (userInfo.user.company.id != null) {
            userInfo.user.company.id?.let { DataSaveUtil.saveCompanyID(it) }
            userInfo.user.company.sn?.let { DataSaveUtil.saveCompanySN(it) }
        }
        val endTime = userInfo.user.company.end_time
        if (userInfo.isExpire && endTime != null) {
            DataSaveUtil.saveEndTime(endTime)
        }


        //到期提醒
        endTime?.let {
            // Only super users ("1") get the reminder. The end date is parsed as midnight in the
            // default time zone, and the dialog shows from seven days before it until that moment,
            // once per fragment instance.
            val is_super = userInfo.user.is_super
            if ("1" == is_super) {
                val sdf = SimpleDateFormat("yyyy-MM-dd")
                val endTimeDate = sdf.parse(it)
                val now = Date().time
                // 604,800,000 ms fits in an Int; the subtraction widens to Long against the date's
                // millisecond time.
                val oneWeekInMillis = 7 * 24 * 60 * 60 * 1000
                val oneWeekBeforeEndTime = endTimeDate.time - oneWeekInMillis

                if (oneWeekBeforeEndTime < now && endTimeDate.time > now && !showUpdate) {
                    showUpdate = true
                    val expireMessageTemplate = LanguageUtil.getStringWithLocale(
                        mContext, R.string.dialog_message_package_expire, mContext.resources.configuration.locale
                    )
                    val expireMessage = String.format(expireMessageTemplate, companyName)
                    val cancelText = getString(R.string.cancel)
                    val confirmText = getString(R.string.delete)
                    val tipDialog = NoTitleTipDialog(
                        mContext, expireMessage, cancelText, confirmText
                    )
                    tipDialog.listener = (ExpireDialogListener(tipDialog, this))
                    tipDialog.show()

                }
            }
        }

        // 检查未读消息
        homePresenter.requestUnReadMsgCount()

        // Same rules as in onResume, now with the freshly loaded permissions, so the badges land
        // on tiles of the rebuilt list.
        val separator = ","
        // 判断是否需要请求待接收数量和外发待处理数量
        val list: List<String> = mPower!!.split(separator)
        if (list.contains("33") || mPower == "*") {
            homePresenter.requestPreReceiveCount()
        }

        if (list.contains("11") || mPower == "*") {
            homePresenter.requestOutgoingPendingCount()
        }
    }

    /**
     * A non-cancellable dialog with a single confirm button; confirming hands the file to
     * installApk, which does every check.
     */
    private fun installDownloadedApk(apkFile: File) {
        val locale = mContext.resources.configuration.locale
        val builder = AlertDialog.Builder(mContext)
        builder.setTitle(LanguageUtil.getStringWithLocale(mContext, R.string.dialog_title_hint, locale))
            .setCancelable(false)
            .setMessage(LanguageUtil.getStringWithLocale(mContext, R.string.dialog_message_install_apk, locale))
            .setPositiveButton(LanguageUtil.getStringWithLocale(mContext, R.string.confirm, locale)) { dialog, _ ->
                dialog.dismiss()
                installApk(apkFile)
            }

        // The width can only be set after show() has created the window.
        val dialog = builder.create()
        dialog.show()
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Decides, on a version reply, whether to clean up, install a finished download or offer a new
     * one.
     */
    override fun appVersionSuccess(appVersion: AppVersion) {
        // Same fixed path the download paths write, so a finished earlier download is found here.
        val apkFile = File(
            mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                ?: mContext.cacheDir, "updates/brilatra_update.apk"
        )

        val latestVersion = appVersion.version  // 线上最新版本
        val currentVersion = versionName             // 当前版本

        // 如果线上版本比当前版本还低，或相等，删除已下载的安装包
        val isOnlineVersionLowerOrEqual = compareVersions(latestVersion, currentVersion) <= 0
        // Example: online "2.3.0" against installed "2.3" compares equal, so the saved address and
        // any stale package are removed and no dialog appears.
        if (isOnlineVersionLowerOrEqual) {
            // 清除保存的升级地址
            DataSaveUtil.deleteUpgradeUrl()
            // 删除已下载的安装包
            if (apkFile.exists()) apkFile.delete()
            // 直接退出，不检查更新
            return
        }


        // The address is saved only after a download completes, so a matching address plus an
        // existing file means this exact version is already downloaded.
        if (DataSaveUtil.getUpgradeUrl() == appVersion.url && apkFile.exists()) {
            installDownloadedApk(apkFile)
        } else {
            // Exactly "1" marks the update as forced; the flag goes to the dialog, and the
            // listener receives the version record.
            val isForceUpdate = appVersion.is_force_update == "1"

            val titleText = getString(R.string.find_new_app_version)
            val cancelText = getString(R.string.no_update)
            val confirmText = getString(R.string.update)

            val tipDialog = AppVersionTipDialog(
                mContext, isForceUpdate, titleText, cancelText, confirmText
            )
            tipDialog.listener = (AppVersionDialogListener(tipDialog, this, appVersion))
            tipDialog.show()

        }
    }

    /**
     * The system-notification tile (-4) always passes the permission filter, so it is in both
     * lists once any list is set.
     */
    override fun showUnReadMsgCount(unreadCount: Int) {
        // The unread count goes on the system notification entry (-4).
        val index = originalList.indexOfFirst { it.type == -4 }
        val position = homeFunctionAdapter.data.indexOfFirst { it.type == -4 }
        // Before the first user info both lookups return -1 and the count is dropped; the request
        // at the end of userInfoSuccess supplies it again.
        if (index != -1 && position != -1) {
            try {
                originalList[index] = originalList[index].copy(wait = unreadCount)
                homeFunctionAdapter.setData(position, originalList[index])
            } catch (e: Exception) {
                originalList[index] = originalList[index].copy(wait = 0)
                homeFunctionAdapter.setData(position, originalList[index])
            }
        }
    }

    override fun showPreReceiveCount(count: Int) {
        // The index is taken from originalList; the adapter, filtered by permissions, is updated
        // at its own position of the same type.
        val index = originalList.indexOfFirst { it.type == 33 }
        val position = homeFunctionAdapter.data.indexOfFirst { it.type == 33 }
        // Without token 33 or "*" the tile is not in the adapter, so the count is not stored
        // anywhere.
        if (index != -1 && position != -1) {
            try {
                originalList[index] = originalList[index].copy(wait = count)
                homeFunctionAdapter.setData(position, originalList[index])
            } catch (e: Exception) {
                // 处理异常情况
                originalList[index] = originalList[index].copy(wait = 0)
                homeFunctionAdapter.setData(position, originalList[index])
            }
        }
    }

    /**
     * Same pattern as the other badge callbacks, for the outsourcing tile (type 11); a failed
     * update shows 0.
     */
    override fun showOutgoingPendingCount(count: Int) {
        val index = originalList.indexOfFirst { it.type == 11 }
        val position = homeFunctionAdapter.data.indexOfFirst { it.type == 11 }
        if (index != -1 && position != -1) {
            try {
                originalList[index] = originalList[index].copy(wait = count)
                homeFunctionAdapter.setData(position, originalList[index])
            } catch (e: Exception) {
                // 处理异常情况
                originalList[index] = originalList[index].copy(wait = 0)
                homeFunctionAdapter.setData(position, originalList[index])
            }
        }
    }

    /**
     * Posts to the UI thread, or runs at once when already on it; nothing happens if the fragment
     * has no activity.
     */
    private fun showDownloadRetryDialog(downloadApkUrl: String) {
        activity?.runOnUiThread {
            val locale = mContext.resources.configuration.locale
            val dialogMessage = LanguageUtil.getStringWithLocale(mContext, R.string.dialog_message_download_failed, locale)
            val cancelText = getString(R.string.cancel)
            val retryText = LanguageUtil.getStringWithLocale(mContext, R.string.dialog_button_retry, locale)

            val tipDialog = NoTitleTipDialog(mContext, dialogMessage, cancelText, retryText)
            tipDialog.listener = (DownloadRetryDialogListener(tipDialog, this, downloadApkUrl))
            tipDialog.show()
        }
    }

    /**
     * Explains the install permission, then opens this app's entry in the unknown-sources
     * settings.
     */
    private fun onPermissionsDialog() {
        // 显示权限说明
        val locale = mContext.resources.configuration.locale
        val builder = AlertDialog.Builder(mContext)
        builder.setTitle(LanguageUtil.getStringWithLocale(mContext, R.string.dialog_title_hint, locale))
            .setCancelable(false)
            .setMessage(LanguageUtil.getStringWithLocale(mContext, R.string.dialog_message_install_permission, locale))
            .setPositiveButton(LanguageUtil.getStringWithLocale(mContext, R.string.confirm, locale)) { dialog, _ ->
                dialog.dismiss()
                // Set before leaving so onResume, on return, re-offers the install of the file at
                // the updates path.
                isWaitingPermission = true
                val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES)
                intent.data = Uri.parse("package:${mContext.packageName}")
                startActivity(intent)
            }

        val dialog = builder.create()
        dialog.show()
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private fun installApk(file: File) {
        // Checks run in order: install permission (API 26 and up), a non-empty file, matching
        // package and signature; only then is the file copied and the installer started.
        val activity = requireActivity()

        // 检查安装权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !activity.packageManager.canRequestPackageInstalls()) {
            // 没有安装权限时弹出权限说明对话框
            if (shouldShowRequestPermissionRationale(android.Manifest.permission.REQUEST_INSTALL_PACKAGES)) {
                // Both branches show the same explanation and the method returns; installation
                // resumes through onResume after the settings page.
                onPermissionsDialog()
            } else {
                onPermissionsDialog()
            }
            return
        }

        // Catches an interrupted or empty download before the archive is parsed.
        if (!file.exists() || file.length() == 0L) {
            Log.e("APKUpdate", "APK file does not exist or is empty: ${file.absolutePath}")
            return
        }

        // 校验安装包的包名与签名是否与当前应用一致
        if (!isSignedLikeThisApp(file)) {
            // Removing both the file and the saved address makes the next version check offer a
            // fresh download instead of this file.
            Log.e("APKUpdate", "APK package or signature does not match: ${file.absolutePath}")
            DataSaveUtil.deleteUpgradeUrl()
            file.delete()
            return
        }

        val intent = Intent(Intent.ACTION_VIEW)
        // Copies into cacheDir under a fixed name and builds a content URI; getUriForFile throws
        // when no provider path covers the file, which is caught here and ends the install.
        val apkUri = try {
            // 创建新的安装文件名
            val newApkFile = File(mContext.cacheDir, "brilatra_update.apk")

            // 如果目标文件存在，先删除
            if (newApkFile.exists()) {
                newApkFile.delete()
            }

            // 复制安装包到新的文件名
            file.copyTo(newApkFile, overwrite = true)

            // 使用 FileProvider 获取 URI
            FileProvider.getUriForFile(
                mContext, "${mContext.packageName}.fileprovider", newApkFile
            )
        } catch (e: Exception) {
            Log.e("APKUpdate", "Failed to prepare APK for installation: ${e.message}")
            return
        }

        // The read grant lets the installer open the content URI; the new-task flag allows
        // launching from a non-activity context.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        // 创建广播接收器来监听安装完成; one from an earlier attempt is let go first
        installReceiver?.let { runCatching { mContext.unregisterReceiver(it) } }
        // When this app's package is replaced, relaunches it through its launch intent and
        // finishes the activity's task.
        installReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (intent?.action == Intent.ACTION_PACKAGE_REPLACED) {
                    val packageName = intent.data?.schemeSpecificPart
                    if (packageName == mContext.packageName) {
                        // 安装完成后启动应用
                        val launchIntent = mContext.packageManager.getLaunchIntentForPackage(packageName.toString())
                        if (launchIntent != null) {
                            mContext.startActivity(launchIntent)
                        }
                        this@HomeFrag.activity?.finishAffinity()
                    }
                }
            }
        }

        // 注册广播接收器
        mContext.registerReceiver(
            installReceiver,
            IntentFilter(Intent.ACTION_PACKAGE_REPLACED).apply { addDataScheme("package") }
        )

        // 直接启动安装
        mContext.startActivity(intent)
    }

    /**
     * Returns true only when the archive names this app's package and its signature set equals the
     * installed app's; any failure, including an unparsable archive, gives false.
     */
    @Suppress("DEPRECATION")
    private fun isSignedLikeThisApp(file: File): Boolean {
        return try {
            val pm = mContext.packageManager
            // GET_SIGNATURES is deprecated, hence the suppression; a null result means the file is
            // not a readable package.
            val archive = pm.getPackageArchiveInfo(file.absolutePath, PackageManager.GET_SIGNATURES)
                ?: return false
            if (archive.packageName != mContext.packageName) return false
            val installed = pm.getPackageInfo(mContext.packageName, PackageManager.GET_SIGNATURES)
            // Signatures are compared as sets of char strings, so order does not matter; a missing
            // or empty set counts as a mismatch.
            val archiveSigs = archive.signatures?.map { it.toCharsString() }?.toSet() ?: return false
            val installedSigs = installed.signatures?.map { it.toCharsString() }?.toSet() ?: return false
            archiveSigs.isNotEmpty() && archiveSigs == installedSigs
        } catch (e: Exception) {
            Log.e("APKUpdate", "Failed to read APK signature: ${e.message}")
            false
        }
    }

    // 版本检查更新
    fun downloadAndInstallUpgradeApk(downloadApkUrl: String) {
        // 获取WakeLock防止下载过程中设备休眠
        val powerManager = mContext.getSystemService(Context.POWER_SERVICE) as PowerManager
        // The lock has a 10-minute timeout, so it frees itself if no dismissal ever comes.
        wakeLock = powerManager.newWakeLock(
             PowerManager.PARTIAL_WAKE_LOCK,
            "BrilatraApp::DownloadWakeLock"
        )
        wakeLock?.acquire(10 * 60 * 1000L) // 10分钟超时
        // a new download polls its progress again, whatever stopped the last one
        shouldStopProgressUpdate = false

        val locale = mContext.resources.configuration.locale
        // Every path below that ends a download dismisses this dialog, so its dismiss listener is
        // the shared point that stops polling and releases the wake lock.
        progressDialog = ProgressDialog(mContext).apply {
            setTitle(LanguageUtil.getStringWithLocale(mContext, R.string.dialog_title_downloading, locale))
            setMessage(LanguageUtil.getStringWithLocale(mContext, R.string.dialog_message_downloading, locale))
            setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
            setCancelable(false)
            max = 100
            progress = 0
            setOnDismissListener {
                // 停止进度条更新
                shouldStopProgressUpdate = true
                // 释放WakeLock
                wakeLock?.release()
                // 清除所有未执行的更新
                handler?.let { h ->
                    runnable?.let { r ->
                        h.removeCallbacks(r)
                    }
                }
            }
            show()
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        // Also reassigned in the DownloadManager branch; the receiver and poller use whichever
        // instance was set last.
        downloadManager = mContext.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // 优先使用外部文件目录
        val downloadDir =
            File(mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: mContext.cacheDir, "updates")
        if (!downloadDir.exists()) {
            downloadDir.mkdirs()
        }

        // 创建临时文件和最终文件
        val tempApkFile = File(downloadDir, "brilatra_update.apk.tmp")
        // Both names are cleared first so no stale or partial package from an earlier attempt can
        // be installed. Addresses starting with "https" (case-sensitive) use OkHttp below; any
        // other address uses DownloadManager.
        val finalApkFile = File(downloadDir, "brilatra_update.apk")
        
        // 如果临时文件存在，先删除
        if (tempApkFile.exists()) {
            tempApkFile.delete()
        }
        if (finalApkFile.exists()) {
            finalApkFile.delete()
        }

        // 判断是否是 HTTPS URL
        if (downloadApkUrl.startsWith("https")) {
            // 使用 OkHttp 下载
            val client = OkHttpClient.Builder().build()

            // A plain GET; the client is built per call, and the callbacks below run on OkHttp's
            // worker thread.
            val request = Request.Builder().url(downloadApkUrl).build()

            // Every UI change goes through runOnUiThread, and none happens once the fragment has
            // no activity.
            client.newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    activity?.runOnUiThread {
                        progressDialog?.dismiss()
                        showDownloadRetryDialog(downloadApkUrl)
                        Log.e("APKDownload", "Download failed: ${e.message}")
                    }
                }

                override fun onResponse(call: Call, response: Response) {
                    // A non-2xx reply closes the response and offers a retry without touching the
                    // file.
                    if (!response.isSuccessful) {
                        response.close()
                        activity?.runOnUiThread {
                            progressDialog?.dismiss()
                            showDownloadRetryDialog(downloadApkUrl)
                        }
                        return
                    }

                    // A contentLength of -1 means the size is unknown, which switches the progress
                    // bar to simulated steps.
                    val inputStream = response.body?.byteStream()
                    val contentLength = response.body?.contentLength() ?: -1L
                    var downloadedLength = 0L

                    try {
                        // Writes in 4096-byte chunks directly to the final file name.
                        val buffer = ByteArray(4096)
                        var read: Int

                        val apkFile = File(downloadDir, "brilatra_update.apk")

                        // 初始化进度条
                        activity?.runOnUiThread {
                            progressDialog?.progress = 0
                        }

                        // A null body makes read return -1 at once, leaving an empty file that
                        // installApk then refuses.
                        apkFile.outputStream().use { output ->
                            while (inputStream?.read(buffer).also { read = it ?: -1 } != -1) {
                                output.write(buffer, 0, read)
                                downloadedLength += read

                                // 更新进度
                                activity?.runOnUiThread {
                                    // Example: 1,500,000 of 3,000,000 bytes gives 50. With an
                                    // unknown size each chunk adds 1, up to at most 95.
                                    if (contentLength > 0) {
                                        val progress = (downloadedLength * 100 / contentLength).toInt()
                                        progressDialog?.progress = progress
                                    } else {
                                        // 如果无法获取文件大小，使用模拟进度
                                        val currentProgress = progressDialog?.progress ?: 0
                                        if (currentProgress < 95) {
                                            progressDialog?.progress = currentProgress + 1
                                        }
                                    }
                                }
                            }
                            output.flush()
                        }

                        inputStream?.close()

                        // The address is saved only after a full write, which is what lets
                        // appVersionSuccess reuse the file later.
                        activity?.runOnUiThread {
                            progressDialog?.dismiss()
                            DataSaveUtil.saveUpgradeUrl(downloadApkUrl)
                            installApk(apkFile)
                        }
                    } catch (e: Exception) {
                        // On a write error the partial file at the same path is deleted before the
                        // retry offer.
                        response.close()
                        activity?.runOnUiThread {
                            progressDialog?.dismiss()
                            // 删除不完整的文件
                            val incompleteFile = File(
                                mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                                    ?: mContext.cacheDir, "updates/brilatra_update.apk"
                            )
                            if (incompleteFile.exists()) {
                                incompleteFile.delete()
                            }
                            showDownloadRetryDialog(downloadApkUrl)
                        }
                        Log.e("APKDownload", "File write failed: ${e.message}")
                    }
                }
            })
        } else {
            // 检查网络连接
            val connectivityManager =
                mContext.getSystemService(Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager
            // With no active connection the dialog is dismissed, which also stops polling and
            // releases the wake lock.
            val activeNetwork = connectivityManager.activeNetworkInfo
            if (activeNetwork == null || !activeNetwork.isConnected) {
                android.widget.Toast.makeText(
                    mContext, "网络不可用，请检查连接", android.widget.Toast.LENGTH_SHORT
                ).show()
                progressDialog?.dismiss()
                return
            }

            // 确保在正确的上下文中获取 DownloadManager
            val downloadManagerContext = mContext.applicationContext
            // The application context is used for registration here and for unregistration in
            // onDestroy; the two must match.
            downloadManager = downloadManagerContext.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            // The system notification is hidden; only the in-app dialog shows progress.
            val request = DownloadManager.Request(Uri.parse(downloadApkUrl))
                .setTitle("应用更新").setDescription("下载新版本应用")
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN)

            // 设置下载保存位置
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // API 26 and up download into the app's own external Downloads directory, older
                // versions into the public one; in both cases the receiver then copies the file
                // into updates/.
                request.setDestinationInExternalFilesDir(
                    mContext, Environment.DIRECTORY_DOWNLOADS, "brilatra_update.apk"
                )
            } else {
                request.setDestinationInExternalPublicDir(
                    Environment.DIRECTORY_DOWNLOADS, "brilatra_update.apk"
                )
            }

            // 取消之前的下载接收器
            downloadReceiver?.let {
                // Dropping the previous receiver keeps a single listener for completion
                // broadcasts.
                try {
                    downloadManagerContext.unregisterReceiver(it)
                } catch (e: IllegalArgumentException) {
                    Log.e("APKDownload", "Receiver not registered")
                }
            }

            // 创建下载完成的广播接收器
            downloadReceiver = object : BroadcastReceiver() {
                // Acts only on a completion broadcast carrying the ID of the current download;
                // broadcasts for earlier downloads are ignored.
                override fun onReceive(context: Context?, intent: Intent?) {
                    val action = intent?.action
                    Log.e("APKDownload", "Download action received: $action")
                    DataSaveUtil.getDownloadId()
                    if (DownloadManager.ACTION_DOWNLOAD_COMPLETE == action) {
                        // 检查 intent 中是否包含 EXTRA_DOWNLOAD_ID
                        val receivedDownloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
                        // An intent without the ID extra yields -1, which is rejected just below.
                        Log.e("APKDownload", "Received download ID: $receivedDownloadId, Stored ID: $downloadId")
                        Log.e("APKDownload", "广播接收器实例：${this.hashCode()}")
                        Log.e("APKDownload", "当前存储ID：${DataSaveUtil.getDownloadId()}，收到ID：$receivedDownloadId")
                        // 确保接收到的 downloadId 有效
                        if (receivedDownloadId == -1L) {
                            Log.e("APKDownload", "Invalid download ID from intent")
                            return
                        }

                        // 检查是否与当前下载ID一致
                        if (receivedDownloadId != downloadId) {
                            // Matters after a retry: the old download's broadcast no longer
                            // matches the new downloadId.
                            Log.e("APKDownload", "Download ID mismatch. Received: $receivedDownloadId, Expected: $downloadId")
                            return
                        }

                        // Dismissing first stops the poller through the dialog's listener,
                        // whatever the status turns out to be.
                        progressDialog?.dismiss()
                        val query = DownloadManager.Query().setFilterById(downloadId)
                        val cursor = downloadManager.query(query)
                        // If the download row is gone the cursor is empty, and nothing further
                        // happens after the dismissal.
                        if (cursor.moveToFirst()) {
                            val status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                            Log.e("APKDownload", "DownloadReceiver. Status: $status")
                            if (status == DownloadManager.STATUS_SUCCESSFUL) {
                                val downloadUri = downloadManager.getUriForDownloadedFile(downloadId)
                                Log.e("APKDownload", "DownloadReceiver. downloadUri: $downloadUri")
                                // 检查文件是否存在
                                if (downloadUri != null) {
                                    // 复制文件到目标位置
                                    val targetDir = File(
                                        mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                                            ?: mContext.cacheDir, "updates"
                                    )
                                    if (!targetDir.exists()) {
                                        targetDir.mkdirs()
                                    }
                                    // Copying through the content resolver gives every later step
                                    // the same file path as the OkHttp branch.
                                    val targetFile = File(targetDir, "brilatra_update.apk")
                                    
                                    try {
                                        // 使用 ContentResolver 读取下载的文件
                                        mContext.contentResolver.openInputStream(downloadUri)?.use { input ->
                                            targetFile.outputStream().use { output ->
                                                input.copyTo(output)
                                                output.flush()
                                            }
                                        }
                                        
                                        // 再次检查文件是否存在且完整
                                        if (targetFile.exists() && targetFile.length() > 0) {
                                            // As in the OkHttp path, the address is stored only
                                            // for a copied, non-empty file.
                                            DataSaveUtil.saveUpgradeUrl(downloadApkUrl)
                                            installApk(targetFile)
                                        } else {
                                            Log.e("APKDownload", "Copied APK file is empty or does not exist")
                                            showDownloadRetryDialog(downloadApkUrl)
                                        }
                                    } catch (e: Exception) {
                                        Log.e("APKDownload", "Failed to copy downloaded file: ${e.message}")
                                        showDownloadRetryDialog(downloadApkUrl)
                                    }
                                } else {
                                    Log.e("APKDownload", "Download URI is null")
                                    showDownloadRetryDialog(downloadApkUrl)
                                }
                            } else {
                                Log.e("APKDownload", "Download failed. Status: $status, Reason: ${cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_REASON))}")
                                showDownloadRetryDialog(downloadApkUrl)
                            }
                        }
                        // Closed on every path that reaches this point.
                        cursor.close()
                    } else {
                        Log.e("APKDownload", "Unexpected action: $action")
                    }
                }
            }

            // 注册广播接收器
            // 对于 Android 13+，我们需要指定 RECEIVER_EXPORTED 标志
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // API 33 and up use the overload that takes an export flag; older versions use the
                // plain registration.
                downloadManagerContext.registerReceiver(
                    downloadReceiver,
                    IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
                    Context.RECEIVER_EXPORTED
                )
            } else {
                downloadManagerContext.registerReceiver(
                    downloadReceiver,
                    IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                )
            }

            // 开始下载
            downloadId = downloadManager.enqueue(request)
            // The ID is stored in the field, which the receiver and poller read, and saved when
            // enqueue returned a real ID.
            if (downloadId != -1L) {
                DataSaveUtil.saveDownloadId(downloadId)
            }

            // 创建进度更新Handler
            val handler = Handler(Looper.getMainLooper())

            // 轮询下载进度
            handler.postDelayed(object : Runnable {
                // Polls every 500 ms on the main looper, starting immediately; it stops when the
                // flag is set or the status becomes successful or failed.
                override fun run() {
                    if (shouldStopProgressUpdate) {
                        return
                    }

                    val query = DownloadManager.Query().setFilterById(downloadId)
                    val cursor = downloadManager.query(query)
                    // Pending or paused downloads, or a missing row, keep the loop going, since
                    // only those two final statuses return.
                    if (cursor.moveToFirst()) {
                        val status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                        if (status == DownloadManager.STATUS_RUNNING) {
                            val totalBytes =
                                cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                            val downloadedBytes =
                                cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))

                            activity?.runOnUiThread {
                                if (totalBytes > 0 && downloadedBytes > 0) {
                                    // Example: 2,000,000 of 8,000,000 bytes gives 25. Before the
                                    // size is known each poll adds 1, capped at 95.
                                    val progress = (downloadedBytes * 100 / totalBytes).toInt()
                                    progressDialog?.progress = progress
                                } else {
                                    val currentProgress = progressDialog?.progress ?: 0
                                    if (currentProgress < 95) {
                                        progressDialog?.progress = currentProgress + 1
                                    }
                                }
                            }
                        } else if (status == DownloadManager.STATUS_SUCCESSFUL || status == DownloadManager.STATUS_FAILED) {
                            // 下载完成或失败，停止检查
                            cursor.close()
                            // The cursor is closed here because this return skips the close below.
                            return
                        }
                    }
                    cursor.close()

                    // 每500毫秒更新一次
                    handler.postDelayed(this, 500)
                }
            }, 0)
        }
    }

    // 添加权限请求结果处理
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Handles only the install request code: on a grant, installs the file at the updates path
        // if present; otherwise explains and links to the settings page.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_INSTALL_PERMISSION) {
            // An empty result array, as when the request is interrupted, is treated as a denial.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 权限已授予，重新尝试安装
                val apkFile = File(
                    mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                        ?: mContext.cacheDir, "updates/brilatra_update.apk"
                )
                if (apkFile.exists()) {
                    installApk(apkFile)
                } else {
                    Log.e("APKUpdate", "APK file not found after permission granted")
                }
            } else {
                // 权限被拒绝
                val locale = mContext.resources.configuration.locale
                // The denial dialog has only a settings button and cannot be cancelled.
                val builder = AlertDialog.Builder(mContext)
                builder.setTitle(LanguageUtil.getStringWithLocale(mContext, R.string.dialog_title_permission_notice, locale))
                    .setCancelable(false)
                    .setMessage(LanguageUtil.getStringWithLocale(mContext, R.string.dialog_message_permission_required, locale))
                    .setPositiveButton(LanguageUtil.getStringWithLocale(mContext, R.string.dialog_button_go_to_settings, locale)) { dialog, _ ->
                        dialog.dismiss()
                        val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES)
                        intent.data = Uri.parse("package:${mContext.packageName}")
                        startActivity(intent)
                    }

                val dialog = builder.create()
                dialog.show()
                dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
    }

    /**
     * 比较版本号
     * 返回值：
     * < 0：version1 < version2
     * = 0：version1 = version2
     * > 0：version1 > version2
     */
    fun compareVersions(version1: String, version2: String): Int {
        // Compares dotted versions part by part as integers. Trailing empty parts are dropped, and
        // a missing part counts as 0.
        val v1Parts = version1.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val v2Parts = version2.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

        // Example: "1.10" against "1.9" returns positive, since 10 > 9, where a string comparison
        // would say less; "2.3" against "2.3.0" returns 0.
        val maxLength = maxOf(v1Parts.size, v2Parts.size)
        for (i in 0 until maxLength) {
            // Any non-numeric part, such as "1.2-beta", throws NumberFormatException, which
            // reaches the caller.
            val v1Num = if (i < v1Parts.size) v1Parts[i].toInt() else 0
            val v2Num = if (i < v2Parts.size) v2Parts[i].toInt() else 0

            val result = v1Num.compareTo(v2Num)
            if (result != 0) return result
        }
        return 0
    }

    // 在应用市场打开
    fun openAppInMarket() {
        // Tries a market: intent first, then the web store page, then a toast; the resolveActivity
        // checks avoid ActivityNotFoundException.
        val locale = mContext.resources.configuration.locale
        try {
            // 获取应用包名
            val appPackageName = mContext.packageName
            // 获取市场 URI
            val marketUri: Uri = "market://details?id=$appPackageName".toUri()
            // 创建跳转的 Intent
            val intent = Intent(Intent.ACTION_VIEW, marketUri)
            // 以新任务方式启动
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            // 检查是否存在可以处理该 Intent 的应用
            if (intent.resolveActivity(mContext.packageManager) != null) {
                startActivity(intent)
            } else {
                // 如果没有应用市场，就打开浏览器
                val webUri: Uri = "https://play.google.com/store/apps/details?id=$appPackageName".toUri()
                // Used only when no app handles the market: scheme.
                val webIntent = Intent(Intent.ACTION_VIEW, webUri)
                webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // 检查是否存在可以处理该 Intent 的应用
                if (webIntent.resolveActivity(mContext.packageManager) != null) {
                    startActivity(webIntent)
                } else {
                    // 如果没有浏览器应用，就提示用户
                    android.widget.Toast.makeText(
                        mContext, LanguageUtil.getStringWithLocale(mContext, R.string.dialog_message_market_not_found, locale), android.widget.Toast.LENGTH_SHORT
                    ).show()
                }
            }
        } catch (e: Exception) {
            Log.e("HomeFrag", "Failed to open app market: ${e.message}")
            android.widget.Toast.makeText(
                mContext, LanguageUtil.getStringWithLocale(mContext, R.string.dialog_message_cannot_open_market, locale), android.widget.Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register in onViewCreated, so no event reaches a fragment without a view.
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Clears the sheet fields here as well; whichever of this and the dismiss listener runs
        // second finds them null and skips the cleanup.
        aiBottomSheet?.dismiss()
        aiBottomSheetWebView?.let { wv ->
            WebViewConfigManager.cleanupWebView(wv)
        }
        aiBottomSheetWebView = null
        aiBottomSheet = null

        // Any pending poll run sees the flag and returns without rescheduling.
        shouldStopProgressUpdate = true
        try {
            // Failures here are only logged, so the rest of the teardown still runs.
            wakeLock?.release()
            mContext.unregisterReceiver(screenReceiver)
        } catch (e: Exception) {
            Log.e("Home Frag", "Error onDestroy wake lock: ${e.message}")
        }
        // Captured before posting so the delayed unregister uses the same application context the
        // receiver was registered on, without touching the fragment later.
        val context: Context = mContext.applicationContext
        // Unregistration runs one second after destruction; an exception, such as for a receiver
        // that was never registered, is logged.
        downloadReceiver?.let {
            try {
                // 延迟取消注册
                Handler(Looper.getMainLooper()).postDelayed({
                    try {
                        context.unregisterReceiver(it)
                    } catch (e: Exception) {
                        Log.e("Home Frag", "Error onDestroy download receiver unregister: ${e.message}")
                    }
                }, 1000)
            } catch (e: Exception) {
                Log.e("Home Frag", "Error onDestroy download receiver unregister: ${e.message}")
            }
        }
        installReceiver?.let {
            try {
                // registered on the fragment's own context, so let go there
                mContext.unregisterReceiver(it)
            } catch (e: Exception) {
                Log.e("Home Frag", "Error onDestroy install receiver unregister: ${e.message}")
            }
        }
    }

    /**
     * appStartTime is set once when the class loads, so every instance in one process shares the
     * same image cache signature.
     */
    companion object {
        // AI 助手图标的缓存签名，用 App 启动时间戳强制绕过缓存以刷新最新图片
        private val appStartTime = System.currentTimeMillis()
    }

}
