/*
 * Hosts a WebView page described by the H5URLBean passed in the intent, and sends native results
 * back to that page as JavaScript. init builds the page URL: an absolute http/https URL is used as
 * is, and any other value is appended to RetrofitManager.getH5Url(). It then hands the WebView and
 * a FazJavascriptInterface to H5AssatsWebViewUtil. Payment events, QR scans, activity results and
 * title-bar taps each call a window function named "FAZApp_" plus a method name recorded earlier.
 * currentOrientation follows the requested orientation and is saved across recreation, and both
 * back paths leave landscape first before they navigate.
 */
package com.brilatra.sf.h5

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alipay.android.phone.scancode.export.ScanRequest
import com.alipay.android.phone.scancode.export.adapter.MPScan
import com.alipay.android.phone.scancode.export.adapter.MPScanCallbackAdapter
import com.alipay.android.phone.scancode.export.adapter.MPScanResult
import com.alipay.android.phone.scancode.export.adapter.MPScanStarter
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.Toaster
import com.brilatra.sf.R
import com.brilatra.sf.base.BaseActivity
import com.brilatra.sf.bean.PaySuccese
import com.brilatra.sf.databinding.ActH5Binding
import com.brilatra.sf.model.scan.Scan2Act
import com.brilatra.sf.net.RetrofitManager
import com.brilatra.sf.utils.DataSaveUtil
import com.brilatra.sf.utils.WebViewConfigManager
import com.brilatra.sf.utils.WebViewSafetyUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class H5Act : BaseActivity<ActH5Binding>() {
    companion object {
        /**
         * Bundle key under which onSaveInstanceState writes requestedOrientation and from which
         * onCreate reads it back into currentOrientation.
         */
        private const val KEY_ORIENTATION = "orientation"
    }

    /**
     * Assigned from the "h5URLBean" intent extra in init; because it is lateinit, any read before
     * init throws.
     */
    private lateinit var h5URLBean: H5URLBean

    /**
     * Height restored on the bottom spacer when setListenerToRootView sees the keyboard close; it
     * starts at 0.
     */
    private var navH: Int = 0

    /**
     * Method name recorded by openScan. handleQrCodeContent prefixes it with "FAZApp_", so
     * "onScan" targets window['FAZApp_onScan'].
     */
    var method: String? = null

    /**
     * Launcher registered in init for Scan2Act's contract; whatever it returns is passed to
     * handleQrCodeContent.
     */
    private var barcodeLauncher: ActivityResultLauncher<String>? = null

    /**
     * Created in init. onPayResult and onActivityResult dereference it, so they depend on init
     * having run first.
     */
    lateinit var javascriptInterface: FazJavascriptInterface;

    // 当前屏幕方向
    var currentOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    /**
     * Bundle key for a landscape flag written by onSaveInstanceState; onCreate restores only
     * KEY_ORIENTATION.
     */
    private val IS_FROM_LANDSCAPE = "isFromLandscape"

    private val TAG = "H5Act"
    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered for onPayResult. onDestroy unregisters it so EventBus does not keep a destroyed
        // activity alive.
        EventBus.getDefault().register(this)
        AndroidBug5497Workaround.assistActivity(this)

        // 恢复之前的屏幕方向
        if (savedInstanceState != null) {
            // Falls back to portrait when the saved bundle has no orientation entry.
            currentOrientation = savedInstanceState.getInt(KEY_ORIENTATION, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        }

        init()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)

        // 清理 WebView 资源
        WebViewConfigManager.cleanupWebView(binding.webview)
        Log.d(TAG, "H5Act WebView cleaned up in onDestroy")
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPayResult(result: PaySuccese) {
        // An empty payMethod means no page callback is waiting, and the event is dropped. For
        // example, payMethod "pay" with succese true produces
        // javascript:window["FAZApp_pay"](true).
        if (javascriptInterface.payMethod.length > 0) {
            val methodName = javascriptInterface.payMethod;
            // The function name is built as a JSON string and used as a bracket index, so a method
            // name holding quotes cannot close the expression. result.succese is inserted raw as
            // the argument, so it must already be a valid JavaScript literal.
            val js = "javascript:window[" + JSON.toJSONString("FAZApp_" + methodName) + "](" + result.succese + ")";
            // Called on the WebView directly, which relies on ThreadMode.MAIN delivering the event
            // on the main thread.
            binding.webview.evaluateJavascript(
                js
            ) {
                Log.e("javascript", js)

            }
        }

    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun init() {
        val activity = this@H5Act
        ImmersionBar.with(activity)
            .titleBar(binding.viewStatus)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .init()
        // The bottom spacer is sized to the navigation bar height so page content sits above the
        // system navigation area.
        val layoutParams: ViewGroup.LayoutParams = binding.viewBottom.layoutParams
        layoutParams.height = ImmersionBar.getNavigationBarHeight(activity)
        binding.viewBottom.layoutParams = layoutParams

        // The unchecked cast throws if the extra is missing or is not an H5URLBean.
        h5URLBean = intent.getSerializableExtra("h5URLBean") as H5URLBean
        Log.e("ImmersionBar", h5URLBean.value.toString())
        binding.viewTitle.tvTitle.text = h5URLBean.title

        // 设置结果回调
        barcodeLauncher = registerForActivityResult(Scan2Act.ScanContract()) { result ->
            // 处理扫码结果
            handleQrCodeContent(result);
        }

        val webview = binding.webview
        // The bridge object exists before setWebview receives it, and payment and upload handling
        // later read it through this field.
        javascriptInterface = FazJavascriptInterface(activity, webview)

        // 记录当前H5配置信息
        val currentH5Url = RetrofitManager.getH5Url()
        Log.e("H5Config", "H5Act打开 - 当前H5 URL: $currentH5Url")
        Log.e("H5Config", "H5Act打开 - loadType: ${DataSaveUtil.getH5LoadType()}, networkUrl: ${DataSaveUtil.getH5NetworkUrl()}")

        val url = if (h5URLBean.url.startsWith("http://") || h5URLBean.url.startsWith("https://")) h5URLBean.url else currentH5Url + h5URLBean.url

        // 使用H5AssatsWebViewUtil加载页面
        H5AssatsWebViewUtil.setWebview(webview, javascriptInterface, activity, url, h5URLBean.key, h5URLBean.value)

        // The title-bar arrow goes through handleBackAction, which finishes the activity directly
        // instead of calling super.onBackPressed.
        binding.viewTitle.ivBack.setOnClickListener {
            handleBackAction();
        }
    }


    /**
     * 横屏时切换回竖屏
     */
    fun switchOrientationAndRefreshWebView() {
        // Only the two landscape values trigger a change, and unlike switchOrientation this does
        // not call recreate().
        if (currentOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || currentOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
            // 当前是横屏，切换为竖屏
            currentOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }


    private fun setListenerToRootView() {
        val rootView = binding.webview
        // Runs on every global layout pass, switching the bottom spacer between 0 while the
        // keyboard is up and navH otherwise.
        rootView.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener is attached to the WebView but measures binding.root.
                val isKeyboardShown: Boolean = isKeyboardShown(binding.root)
                // 键盘弹出时隐藏底部占位
                if (isKeyboardShown) {
                    val layoutParams = binding.viewBottom.layoutParams
                    layoutParams.height = 0
                    binding.viewBottom.layoutParams = layoutParams
                } else {
                    val layoutParams = binding.viewBottom.layoutParams
                    layoutParams.height = navH
                    binding.viewBottom.layoutParams = layoutParams
                }
            }
        })
    }

    private fun isKeyboardShown(rootView: View): Boolean {
        val SOFT_KEYBOARD_MIN_HEIGHT = 200

        val r = Rect()
        rootView.getWindowVisibleDisplayFrame(r)
        val dm = rootView.resources.displayMetrics
        val heightDiff = rootView.bottom - r.bottom
        // Worked example: at density 3.0 the threshold is 600 px, so a root bottom of 2400 with a
        // visible frame bottom of 1600 gives a difference of 800, which counts as a shown
        // keyboard.
        return heightDiff > SOFT_KEYBOARD_MIN_HEIGHT * dm.density
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // 保存当前的屏幕方向状态
        outState.putInt(KEY_ORIENTATION, requestedOrientation)
        outState.putBoolean(IS_FROM_LANDSCAPE, currentOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || currentOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE)
    }

    fun openScan(method: String) {
        // Stored before the scanner opens, so the name is ready when onScanFinish hands the text
        // to handleQrCodeContent.
        this.method = method
        val request = ScanRequest()
        // 设置二维码识别类型
        request.recognizeType = ScanRequest.RecognizeType.QR_CODE
        request.isNotSupportAlbum = false
        MPScan.startMPaasScanFullScreenActivity(
            this,
            request,
            object : MPScanCallbackAdapter() {
                // Both paths finish the scanner activity, and the cast assumes p0 is that
                // Activity. Non-empty text returns true; a null result or empty text shows a toast
                // and returns false.
                override fun onScanFinish(p0: Context?, p1: MPScanResult?, p2: MPScanStarter?): Boolean {
                    p1?.let {
                        if (it.getText(). isNotEmpty()) {
                            handleQrCodeContent(it.text.toString());
                            val activity = p0 as Activity;
                            activity.finish()
                            return true
                        }
                    }
                    val activity = p0 as Activity;
                    activity.finish()
                    Toaster.show("扫描数据错误");
                    return false
                }
            }
        )
    }

    /**
     * Order of checks: landscape switches to portrait and consumes the press; a URL in the docs
     * path exits; otherwise WebView history is used before the default back behavior.
     */
    override fun onBackPressed() {
        // 当在横屏时按下返回键，切换到竖屏
        if (currentOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ||
            currentOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {

            // 切换到竖屏
            currentOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

            return
        }

        // 返回逻辑
        val url: String? = binding.webview.url
        // Pages under this path close the activity instead of stepping back through WebView
        // history.
        if (url != null && url.contains("www.app-host.example/docs/")) {
            super.onBackPressed()
            return
        }

        if (binding.webview.canGoBack()) {
            binding.webview.goBack()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * 处理返回按钮点击事件
     */
    private fun handleBackAction() {
        // 当在横屏时点击返回按钮，切换到竖屏
        if (currentOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ||
            currentOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {

            // 切换到竖屏
            currentOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

            return
        }

        // 返回逻辑
        val url: String? = binding.webview.url
        // Same order as onBackPressed, except that finish() replaces super.onBackPressed at both
        // exit points.
        if (url != null && url.contains("www.app-host.example/docs/")) {
            finish()
            return
        }

        if (binding.webview.canGoBack()) {
            binding.webview.goBack()
        } else {
            finish()
        }
    }

    /**
     * 设置标题
     */
    fun setTitle(title: String?) {
        // Blank titles are ignored, so the previous title remains. runOnUiThread lets callers off
        // the main thread update the view.
        if (title.isNullOrBlank()) return
        runOnUiThread {
            binding.viewTitle.tvTitle.text = title
        }
    }


    fun setRightText(rightTitle: String?) {
        // Only null or empty is rejected here, so a whitespace-only label is still shown, unlike
        // in setTitle.
        if (rightTitle.isNullOrEmpty()) return
        runOnUiThread {
            binding.viewTitle.rightTitle.text = rightTitle
            binding.viewTitle.rightTitle.setTextColor(ContextCompat.getColor(this, R.color.c_1c69e6))
            binding.viewTitle.rightTitle.visibility = View.VISIBLE
        }
    }

    /**
     * 设置右侧图标
     */
    fun setRightIcon(value: String?) {
        if (value.isNullOrEmpty()) return
        runOnUiThread {
            // Values other than "add" and "more" still make the icon visible with whatever image
            // it already holds.
            if (value == "add") {
                binding.viewTitle.rightIcon.setImageResource(R.mipmap.icon_add_right)
            } else if (value == "more") {
                binding.viewTitle.rightIcon.setImageResource(R.mipmap.icon_more_right)
            }
            binding.viewTitle.rightIcon.visibility = View.VISIBLE
        }
    }

    /**
     * Decides from requestedOrientation, not currentOrientation. Every branch calls recreate(),
     * and onSaveInstanceState stores the new value for onCreate to restore. For example,
     * UNSPECIFIED falls to the last branch and becomes portrait.
     */
    fun switchOrientation() {
        // 获取当前屏幕方向状态
        val isLandscape = requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;

        // 根据当前方向切换到相反方向
        if (isLandscape) {
            // 当前是横屏，切换到竖屏
            currentOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            recreate() // 重新创建Activity以确保UI正确适配
        } else if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            // 当前是竖屏，切换到横屏
            currentOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
            recreate() // 重新创建Activity以确保UI正确适配
        } else {
            // 其他方向，切换到竖屏
            currentOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            recreate()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // files picked for the page's uploadFile (accept "file")
        if (requestCode == 3000 && resultCode == RESULT_OK && data != null) javascriptInterface.uploadPicked(data)

        // 检查是否有结果数据返回
        if (requestCode == 1000 && resultCode == 2000) {
            data?.let {
                val msg = it.getStringExtra("msg")

                msg?.takeIf { msgValue ->
                    msgValue.isNotEmpty()
                }?.let { msgValue ->

                    // 使用WebViewSafetyUtil安全回调JavaScript方法
                    val callback = "javascript:(function() { " +
                            "if (typeof window['FAZApp_callback'] === 'function') { " +
                            "window['FAZApp_callback'](${toJsValue(msgValue)}); " +
                            "} else { " +
                            "console.log('FAZApp_callback not found'); " +
                            "} " +
                            "})()"

                    WebViewSafetyUtil.evaluateJavascriptOnUiThread(
                        this@H5Act,
                        binding.webview,
                        callback
                    ) {
                        Log.e("javascript", "callback executed")
                    }
                }
            }
        }
    }

    /**
     * The text label and the icon both call the same no-argument page function. Calling this again
     * replaces both listeners, and JSON.toJSONString keeps quotes in method from breaking the
     * script.
     */
    fun setRightClick(method: String) {
        val activity = this@H5Act;
        binding.viewTitle.rightTitle.setOnClickListener {
            // 使用WebViewSafetyUtil安全回调
            WebViewSafetyUtil.evaluateJavascriptOnUiThread(
                activity,
                binding.webview,
                "javascript:(function() { " +
                        "var funcName = 'FAZApp_' + ${JSON.toJSONString(method)}; " +
                        "if (typeof window[funcName] === 'function') { " +
                        "window[funcName](); " +
                        "} else { " +
                        "console.log(funcName + ' not found'); " +
                        "} " +
                        "})()"
            ) {
                Log.e("javascript", "rightText clicked")
            }
        }

        binding.viewTitle.rightIcon.setOnClickListener {
            // 使用WebViewSafetyUtil安全回调
            WebViewSafetyUtil.evaluateJavascriptOnUiThread(
                activity,
                binding.webview,
                "javascript:(function() { " +
                        "var funcName = 'FAZApp_' + ${JSON.toJSONString(method)}; " +
                        "if (typeof window[funcName] === 'function') { " +
                        "window[funcName](); " +
                        "} else { " +
                        "console.log(funcName + ' not found'); " +
                        "} " +
                        "})()"
            ) {
                Log.e("javascript", "rightIcon clicked")

            }
        }
    }
    /**
     * 处理扫码结果内容
     *
     * @param contents 扫码结果内容
     */
    private fun handleQrCodeContent(contents: String) {
        println("扫码结果: $contents")

        System.out.println("扫码结果 sn: " + contents)

        // Scan text is wrapped under "data": contents "SN123" reaches the page as
        // window['FAZApp_x']({"data":"SN123"}).
        val call = JSONObject()
        call.put("data", contents)

        // The funcName lookup and typeof guard make a missing page function log to the console
        // instead of throwing.
        val callback = "javascript:(function() { " +
                "var funcName = 'FAZApp_' + ${JSON.toJSONString(method)}; " +
                "if (typeof window[funcName] === 'function') { " +
                "window[funcName](${call.toJSONString()}); " +
                "} else { " +
                "console.log(funcName + ' not found'); " +
                "} " +
                "})()"

        WebViewSafetyUtil.evaluateJavascriptOnUiThread(
            this@H5Act,
            binding.webview,
            callback
        ) {
            Log.e("javascript", "QR code result sent")
        }
    }

    /**
     * Text that fastjson parses as JSON is re-serialized as that value, so "123" becomes the
     * number 123 and {"ok":true} becomes an object. Text that makes parse throw is sent as a
     * quoted string, so the result is always usable as a JavaScript argument.
     */
    private fun toJsValue(text: String): String {
        return try {
            JSON.toJSONString(JSON.parse(text))
        } catch (e: Exception) {
            JSON.toJSONString(text)
        }
    }
}
