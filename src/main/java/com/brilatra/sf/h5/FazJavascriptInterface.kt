/*
 * Connects an H5 page in a WebView to native Android features: each @JavascriptInterface method
 * takes a JSON string, parses it with fastjson, and either returns a value at once or later calls
 * window.FAZApp_<method> by evaluating JavaScript, with the name passed through jsEscape. Payment,
 * scanning, upload, location and Wi-Fi calls carry or store the page's method name until their
 * asynchronous result arrives. Printing shares mutable state across calls: employeePrint or
 * submitPrint fills printerDataBean, and doPrint either prints on an open connection or starts
 * Bluetooth discovery. mFindBlueToothReceiver feeds found devices into a bottom sheet, and picking
 * one connects and enters printBitmap, whose printer routines chain through the counters
 * printerNumberTime and num. Bridge methods run off the main thread, so view work is moved onto
 * the UI thread with runOnUiThread or the main-looper handler.
 */
package com.brilatra.sf.h5

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.location.Location
import android.location.LocationManager
import android.media.MediaPlayer
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.alibaba.fastjson.JSONObject
import com.alipay.android.phone.scancode.export.ScanRequest
import com.alipay.android.phone.scancode.export.adapter.MPScan
import com.alipay.android.phone.scancode.export.adapter.MPScanCallbackAdapter
import com.alipay.android.phone.scancode.export.adapter.MPScanResult
import com.alipay.android.phone.scancode.export.adapter.MPScanStarter
import com.alipay.sdk.app.PayTask
import com.google.gson.Gson
import com.gprinter.bean.PrinterDevices
import com.gprinter.command.LabelCommand
import com.gprinter.utils.CallbackListener
import com.gprinter.utils.Command
import com.gprinter.utils.ConnMethod
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.hjq.toast.Toaster
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.permissions.PermissionChecker
import com.luck.picture.lib.thread.PictureThreadUtils
import com.luck.picture.lib.utils.SdkVersionUtils
import com.brilatra.sf.R
import com.brilatra.sf.base.AcitivityManager
import com.brilatra.sf.bean.EvenSelectInfo
import com.brilatra.sf.bean.PrinterDataBean
import com.brilatra.sf.bean.UserInfo
import com.brilatra.sf.model.home.employee.EmployeeInfoAct
import com.brilatra.sf.model.mine.user.StateLoginAct
import com.brilatra.sf.printer.Printer
import com.brilatra.sf.utils.BitMapUtil
import com.brilatra.sf.utils.DataSaveUtil
import com.brilatra.sf.utils.DownloadUtil
import com.brilatra.sf.utils.LanguageUtil
import com.brilatra.sf.utils.LoadingUtils
import com.brilatra.sf.utils.ToolUtils
import com.brilatra.sf.utils.WeChatUtils
import com.brilatra.sf.utils.WebViewSafetyUtil
import com.brilatra.sf.utils.glide.GlideEngine
import com.brilatra.sf.utils.glide.ImageCompressEngine
import com.brilatra.sf.view.PermissionDialog

import java.io.File
import java.util.ArrayList
import java.util.Locale
import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

import site.cyrero.lib.bluetooth.CXBlueTooth
import site.cyrero.lib.bluetooth.listener.IBlueToothListener
import site.cyrero.lib.tspl.CXTspl

/**
 * 供 H5 页面调用的 JS 接口，结果通过 `window.FAZApp_<method>` 回调返回。
 */
public class FazJavascriptInterface(
    public var context: Activity,
    public val webView: WebView
) {
    /**
     * Reads and can update the voice announcement switch. Only command "scan_work_log" with an
     * explicit boolean enable changes it, and every call returns the stored state as "ON" or
     * "OFF", so a call without enable only queries it. Example:
     * {"command":"scan_work_log","enable":false} saves false and returns "OFF";
     * {"command":"other","enable":true} changes nothing and returns the current state.
     */
    @JavascriptInterface
    public fun playController(o: String): String {
        Log.e("-------H5------playController--------", o)
        val parseObject = JSONObject.parseObject(o)
        val command = parseObject.getString("command")
        val enable = parseObject.getBoolean("enable")
        if ("scan_work_log" == command &&
            enable != null
        ) {
            DataSaveUtil.saveVoiceAnnouncementEnabled(enable)
        }
        return if (DataSaveUtil.getVoiceAnnouncementEnabled()) "ON" else "OFF"
    }

    /**
     * Plays the scan-success clip for command "scan_work_log" while announcements are enabled; any
     * other command does nothing. The English raw resource is used only when the saved language is
     * exactly "en"; every other value uses the Chinese one.
     */
    @JavascriptInterface
    public fun play(o: String) {
        Log.e("-------H5------play--------", o)
        val parseObject = JSONObject.parseObject(o)
        val command = parseObject.getString("command")

        if ("scan_work_log" == command) {
            // Any failure while looking up, creating or starting the player is caught and only
            // logged, so the bridge call returns normally and the page gets no error.
            try {
                if (!DataSaveUtil.getVoiceAnnouncementEnabled()) {
                    return
                }
                val id = if (DataSaveUtil.getLanguage() == "en") context.resources.getIdentifier("scan_work_log_success_man_en", "raw", context.packageName)
                else context.resources.getIdentifier("scan_work_log_success_man_cn", "raw", context.packageName)
                val mediaPlayer = MediaPlayer.create(context, id)
                // Each player releases itself when its clip ends, so overlapping calls each own a
                // separate player and none is kept in a field.
                mediaPlayer.setOnCompletionListener { mp: MediaPlayer? ->
                    mp!!.release()
                }
                mediaPlayer.start()
            } catch (e: Exception) {
                Log.e("FazJavascriptInterface", "Error playing audio", e)
            }
        }
    }

    /**
     * Lets the page write to logcat at error level under a fixed tag; nothing is returned.
     */
    @JavascriptInterface
    public fun debug(o: String) {
        Log.e("-------H5------debug--------", o)
    }

    /**
     * These getters ignore their argument; language returns the saved language code unchanged.
     */
    @JavascriptInterface
    public fun language(o: String): String =DataSaveUtil.getLanguage()

    /**
     * The stored token goes through Gson, so the page receives a JSON encoding of it rather than
     * the raw value.
     */
    @JavascriptInterface
    public fun token(o: String): String = Gson().toJson(DataSaveUtil.getToken())


    /**
     * companyId and companySn pass the stored values through unchanged.
     */
    @JavascriptInterface
    public fun companyId(o: String): String = DataSaveUtil.getCompanyID()


    @JavascriptInterface
    public fun companySn(o: String): String = DataSaveUtil.getCompanySN()


    /**
     * Delay before navigateTo opens the next page: reset to 0 on every call and set to 500 ms only
     * when a landscape H5Act is first switched back to portrait.
     */
    private var delayMillis: Long = 0
    /**
     * Opens url in a new H5Act, and can first close delta activities. When the current H5Act is in
     * either landscape mode it is switched and its WebView refreshed, and the jump then waits 500
     * ms; otherwise it is posted with no delay. Example: {"url":"/pages/a","delta":2} in portrait
     * closes two activities through AcitivityManager, then starts H5Act with "pages/a".
     */
    @JavascriptInterface
    public fun navigateTo(o: String) {
        val parseObject = JSONObject.parseObject(o)
        val delta=parseObject.getInteger("delta")
        val url=parseObject.getString("url")
        delayMillis = 0L
        if(context is H5Act){
            if((context as H5Act).currentOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE ||(context as H5Act).currentOrientation ==ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
                (context as H5Act).switchOrientationAndRefreshWebView()
                delayMillis = 500L
            }
            // delta only takes effect inside an H5Act; null, 0 or negative values close nothing.
            if(delta!=null&&delta > 0){
                AcitivityManager.getInstance().closeAct(delta)
            }
        }
        // Posting to the main-looper handler starts the activity on the main thread. url must be
        // present, because jump receives url!!.
        handler.postDelayed({
            // H5 跳转新页面
            jump(url!!)
        }, delayMillis)
    }
    /**
     * Drops one leading slash, so "/a/b" becomes "a/b" and "a/b" stays as it is. It then launches
     * H5Act with request code 1000 and an H5URLBean whose other fields are empty strings.
     */
    private fun jump(url:String) {
        val processedUrl = if (url.startsWith("/")) {
            url.drop(1)
        } else {
            url
        }
        context.startActivityForResult(
            Intent(context, H5Act::class.java).putExtra(
                "h5URLBean", H5URLBean("", processedUrl, "" , "")
            ),1000)
    }

    /**
     * Receives the what-111 message posted by payForAlipay's worker thread. It reports 1 to
     * window.FAZApp_<payMethod> when resultStatus is "9000" and 0 for any other or missing status.
     * A Handler built without a looper binds to the looper of the thread that constructs this
     * object.
     */
    private val mAlipayHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == 111) {
                // The cast relies on msg.obj being the map returned by payV2, the only sender of
                // what 111 here.
                val result = msg.obj as Map<String, String>
                var state = 0
                if(result["resultStatus"]!=null&&result["resultStatus"]=="9000"){
                    state = 1
                }else{
                    state = 0
                }
                context.runOnUiThread {
                    WebViewSafetyUtil.evaluateJavascriptOnUiThread(
                        context,
                        webView,
                        "javascript:(function() { var funcName = 'FAZApp_${jsEscape(payMethod)}'; if (typeof window[funcName] === 'function') { window[funcName](${state}); } else { console.log(funcName + ' not found'); } })()",
                        { }
                    )
                }
            }
        }
    }
    /**
     * Callback name of the latest app_pay call. A second payment started before the first returns
     * overwrites it, so both results are then reported to the newer name.
     */
    var payMethod=""

    private fun jsEscape(value: Any?): String {
        val sb = StringBuilder()
        for (c in value.toString()) {
            if (c.isLetterOrDigit() || c == '_') sb.append(c) else sb.append(String.format(Locale.US, "\\u%04x", c.code))
        }
        return sb.toString()
    }

    /**
     * Runs the blocking PayTask.payV2 on a new thread and hands the result map to mAlipayHandler,
     * which reports to the page. An empty order string returns early, and the page then gets no
     * callback. The context parameter hides the field and must be an Activity for the cast.
     */
    fun payForAlipay(orderStr: String, context: Context) {
        if (orderStr.isEmpty()) return // 验证订单字符串是否为空
        val runnable = Runnable {
            val alipay = PayTask(context as Activity)
            val result = alipay.payV2(orderStr, true)
            // 发送支付结果到主线程
            val msg = Message().apply {
                what = 111
                obj = result
            }
            mAlipayHandler.sendMessage(msg)
        }
        Thread(runnable).start() // 启动子线程进行支付
    }
    /**
     * Expects {"method":..., "data":"<json text>"}, where data is parsed again to read type and
     * signMap. type "alipayApp" goes to Alipay; every other value, including a missing one, goes
     * to WeChatUtils.payForWechat. Only the Alipay path reports back through payMethod in this
     * class.
     */
    @JavascriptInterface
    public fun app_pay(o: String){
        val jsonObject = JSONObject.parseObject(o)
        val method = jsonObject.getString("method")
        payMethod=method
        val data = jsonObject.getString("data")
        val type = JSONObject.parseObject(data).getString("type") //pay type —— wechat: Wechat Pay, alipayApp: Alipay


        val signMap = JSONObject.parseObject(data).getString("signMap")  //payment parameter—— signMap

        if ("alipayApp" == type) {
            payForAlipay(signMap,context)
        } else {
            WeChatUtils.payForWechat(context,signMap);
        }
        Log.e("app_pay", o)
    }
    /**
     * Closes the page. A non-empty msg is handed to the previous screen with result code 2000 and
     * extra "msg". delta above 1 closes that many activities through AcitivityManager; delta 1, 0
     * or missing only finishes this activity. It then cancels discovery and unregisters the
     * Bluetooth receiver, and any exception in the block ends in finish().
     */
    @JavascriptInterface
    public fun quit(o: String){
        try{
            val parseObject = JSONObject.parseObject(o)
            val msg = parseObject.getString("msg")
            val delta= parseObject.getInteger("delta")
            if(msg!=null&& msg.isNotEmpty()){
                val intent=Intent()
                intent.putExtra("msg",msg)
                context.setResult(2000,intent)
            }
            if (delta!=null && delta-1>0){
                AcitivityManager.getInstance().closeAct(delta)
            }else{
                context.finish()
            }
            mBluetoothAdapter?.cancelDiscovery()
            // unregisterReceiver throws when the receiver is not registered; that case lands in
            // the catch below, which finishes the activity.
            context.unregisterReceiver(mFindBlueToothReceiver);
        }catch (e:Exception){
            context.finish()
        }
    }

    @JavascriptInterface
    public fun onNavigationBarButtonTap(o: String){
        Log.e("setRightClick","==="+o)
        // Passes the raw JSON to H5Act.setRightClick on the UI thread; other hosts ignore the
        // call.
        PictureThreadUtils.runOnUiThread {
            if (context is H5Act) {
                (context as H5Act).setRightClick(o)
            }
        }
    }
    /**拨打电话*/
    @JavascriptInterface
    public fun callPhone(o: String){
        Log.e("callPhone","==="+o)
        //num method
        val parseObject = JSONObject.parseObject(o)
        val num= parseObject.getString("mobile")
        val method =  parseObject.getString("method")
        // Dials "mobile" through ToolUtils.callPhone; no result is sent back to the page.
        ToolUtils.callPhone(num,context)
    }
    /**
     * 选择图片/视频/拍照 js
     */
    public fun uploadPictureSelector(count:Int,method:String,type:Int,theme:String) {
        // On Android 13 and later the check matches the media type: images, video, audio, or both
        // images and video for any other type. Below that, the legacy storage read permission is
        // checked. With permission the gallery opens at once; without it a PermissionDialog is
        // shown first, and its confirm opens the same gallery.
        var isHasPermission = if (SdkVersionUtils.isTIRAMISU()) {
            when (type) {
                SelectMimeType.ofImage() -> {
                    PermissionChecker.isCheckReadImages(context)
                }
                SelectMimeType.ofVideo() -> {
                    PermissionChecker.isCheckReadVideo(context)
                }
                SelectMimeType.ofAudio() -> {
                    PermissionChecker.isCheckReadAudio(context)
                }
                else -> {
                    PermissionChecker.isCheckReadImages(context)&&PermissionChecker.isCheckReadVideo(context)
                }
            }
        } else {
            PermissionChecker.isCheckReadExternalStorage(context)
        }
        if(isHasPermission) {
            // Selection mode follows count: above 1 allows multiple picks up to count, otherwise a
            // single pick. The camera entry is hidden and images go through ImageCompressEngine.
            PictureSelector.create(context)
                .openGallery(type)
                .setCompressEngine(
                    ImageCompressEngine()
                )
                .isDisplayCamera(false) // 是否显示拍照按钮
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSelectionMode(if (count > 1) SelectModeConfig.MULTIPLE else SelectModeConfig.SINGLE)
                .setMaxSelectNum(count)
                .forResult(object: OnResultCallbackListener<LocalMedia?>{
                    // Each picked item's realPath becomes a File, and the list goes to upLoad with
                    // theme as both theme and path. Cancelling sends nothing back to the page.
                    override fun onResult(result: ArrayList<LocalMedia?>) {
                        val array= ArrayList<File>()
                        result.forEach {
                            array.add(File(it!!.realPath))
                        }
                        upLoad(theme,theme,array,method)
                    }

                    override fun onCancel() {

                    }

                })
        }
        else{
            // Title and message use the device default locale, not the saved app language.
            val title = LanguageUtil.getStringWithLocale(
                context,
                R.string.file_permission_title,
                Locale.getDefault())
            val message = LanguageUtil.getStringWithLocale(
                context,
                R.string.file_permission_message,
                Locale.getDefault())
           // The confirm path repeats the gallery setup above, so both must change together to
           // behave the same.
           val permissionDialog =  PermissionDialog(context,title,message,object: PermissionDialog.DialogCallback{
               override fun onConfirm() {

                   PictureSelector.create(context)
                       .openGallery(type)
                       .setCompressEngine(
                           ImageCompressEngine()
                       )
                       .isDisplayCamera(false) // 是否显示拍照按钮
                       .setImageEngine(GlideEngine.createGlideEngine())
                       .setSelectionMode(if (count > 1) SelectModeConfig.MULTIPLE else SelectModeConfig.SINGLE)
                       .setMaxSelectNum(count)
                       .forResult(object: OnResultCallbackListener<LocalMedia?>{
                           override fun onResult(result: ArrayList<LocalMedia?>) {
                               val array= ArrayList<File>()
                               result.forEach {
                                   array.add(File(it!!.realPath))
                               }
                               upLoad(theme,theme,array,method)
                           }

                           override fun onCancel() {

                           }

                       })
               }

           })
            permissionDialog.show()

        }


    }
    /**
     * Callback name stored by uploadFile for the "file" picker, whose result comes back later
     * through the activity into uploadPicked.
     */
    private var uploadMethod = ""
    /**
     * 上传文件选择 js
     */
    @JavascriptInterface
    public fun uploadFile(o: String){
        // Dispatches on accept. "file" opens the system document picker with request code 3000;
        // "image", "media" and "video" go to uploadPictureSelector with the image, audio and video
        // mime types; any other accept does nothing. count comes from getIntValue, so a missing
        // count reads 0.
        val jsonObject = JSONObject.parseObject(o)
        val accept = jsonObject.getString("accept")
        val method =  jsonObject.getString("method")
        val count =  jsonObject.getIntValue("count")
        uploadMethod=method
        when(accept){
            "file"->{
                val intent = Intent(Intent.ACTION_GET_CONTENT)
                intent.type = "*/*" // 设置为任意文件类型
                if (count > 1) {
                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                }
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                context.startActivityForResult(intent, 3000)
            }
            "image"->{
                uploadPictureSelector(count,method,SelectMimeType.ofImage(),"image")
            }
            "media"->{
                uploadPictureSelector(count,method,SelectMimeType.ofAudio(),"media")
            }
            "video"->{
                uploadPictureSelector(count,method,SelectMimeType.ofVideo(),"video")
            }
        }
    }
    /** The file(s) picked for uploadFile's accept "file" go up like pictures, back to its method. */
    fun uploadPicked(data: Intent) {
        // Several picks arrive in clipData and a single one in data; clipData wins when present.
        // Each Uri is resolved to a file path, Uris that give no path are dropped, and the rest
        // upload with "file" as theme and path, reporting to uploadMethod.
        val uris = data.clipData?.let { clip -> (0 until clip.itemCount).map { clip.getItemAt(it).uri } } ?: listOfNotNull(data.data)
        upLoad("file", "file", uris.mapNotNull { BitMapUtil.getPicturePathFromUri(context, it) }.map(::File), uploadMethod)
    }
    /**staffDetail*/
    @JavascriptInterface
    public fun staffDetail(o: String){
        // Passes the raw JSON string to EmployeeInfoAct as the "staffDetail" extra.
        context.startActivity(Intent(context,EmployeeInfoAct::class.java).putExtra("staffDetail",o))
    }

    /** 切换横竖屏
     * */
    @JavascriptInterface
    public fun appLandscape(o: String){
        // Only an H5Act host can switch orientation; other hosts ignore the call.
        if (context is H5Act) {
            (context as H5Act).switchOrientation()
        }

    }

    @JavascriptInterface
    public fun openScanQR(o: String){
        //method====auth
        val personalCancel = DataSaveUtil.getPersonalCancel()
        // The scanner opens directly only when DataSaveUtil.getPersonalCancel is true and the
        // camera permission is granted; otherwise the prompt with code "0" is shown.
        // getPersonalCancel must not return null because of the !!.
        val checkSelfPermission = ContextCompat.checkSelfPermission(
            this.context,
            Manifest.permission.CAMERA
        )
        if(personalCancel!! && checkSelfPermission == PackageManager.PERMISSION_GRANTED){
            onOpenScanQC(o)
        }else{
            onPermisseDialog("0",o)
        }
    }

    /**认证扫码*/
    @JavascriptInterface
    public fun openScanQC(o: String){
        //method====auth
        val qc = DataSaveUtil.getQC()
        // Same gate as openScanQR but keyed on the flag from DataSaveUtil.getQC, and it shows the
        // prompt with code "1".
        val checkSelfPermission = ContextCompat.checkSelfPermission(
            this.context,
            Manifest.permission.CAMERA
        )
        if(qc!! && checkSelfPermission == PackageManager.PERMISSION_GRANTED){
            onOpenScanQC(o)
        }else{
            onPermisseDialog("1",o)
        }
    }
    fun onOpenScanQC(o: String){
        //method====auth
        val method =JSONObject.parseObject(o).getString("method")
        // Inside an H5Act, scanning goes to H5Act.openScan with the page's method. Other hosts
        // open the mPaaS full-screen QR scanner with the album allowed. It reports {"data": text}
        // to window.FAZApp_<method>; a null result or empty text closes the scanner, shows a toast
        // and returns false without calling the page.
        if(context is H5Act){
            (context as H5Act).openScan(method!!)
        }else {
            //自定界面
            val scanRequest = ScanRequest()
            scanRequest.setRecognizeType(ScanRequest.RecognizeType.QR_CODE) //识别码类型
            scanRequest.setNotSupportAlbum(false) //是否不支持相册功能
            //开启全屏扫码界面
            MPScan.startMPaasScanFullScreenActivity(
                this.context,
                scanRequest,
                object : MPScanCallbackAdapter() {
                    override fun onScanFinish(
                        context: Context?,
                        mpScanResult: MPScanResult?,
                        starter: MPScanStarter?
                    ): Boolean {
                        if (mpScanResult != null) {
                            val text = mpScanResult.text
                            if (text.isNotEmpty()){
                                val json = JSONObject()
                                json["data"] = mpScanResult.text
                                // In this callback, context is the scanner's own context, so the
                                // interface's activity and WebView are reached through
                                // this@FazJavascriptInterface. The scanner activity is finished in
                                // both outcomes.
                                WebViewSafetyUtil.evaluateJavascriptOnUiThread(
                                    this@FazJavascriptInterface.context,
                                    this@FazJavascriptInterface.webView,
                                    "javascript:(function() { var funcName = 'FAZApp_${jsEscape(method)}'; if (typeof window[funcName] === 'function') { window[funcName](${json.toJSONString()}); } else { console.log(funcName + ' not found'); } })()",
                                    { }
                                )
                                (context as Activity).finish()
                                return true
                            }
                        }
                        (context as Activity).finish()
                        Toaster.show("扫描数据错误")
                        return false
                    }
                })
        }

    }

    /**appDownload*/
    @JavascriptInterface
    public fun appDownload(o: String){
        // Downloads url into a file named by the "data" field and shows a loading view meanwhile.
        // Success hides it and runs downloadSuccessBlock; failure only hides it. Progress updates
        // are ignored.
        val parseObject = JSONObject.parseObject(o)
        val  fileName = parseObject.getString("data")
        Log.e("appDownload",fileName)
        LoadingUtils.getLoadingUtils().showLoadingView(this.context, "")
        val downloadImageUrl = parseObject.getString("url")
        DownloadUtil.download(
            context,
            downloadImageUrl,
            fileName,
            object : DownloadUtil.OnDownloadListener {
                override fun onDownloadSuccess(file: File) {
                    LoadingUtils.getLoadingUtils().hideLoadingView(context)
                    // Dispatchers.Main runs the follow-up on the main thread, whichever thread
                    // DownloadUtil calls back on.
                    GlobalScope.launch(Dispatchers.Main) {
                        downloadSuccessBlock(file,this@FazJavascriptInterface)
                    }
                }

                override fun onDownloading(progress: Int) {
                }

                override fun onDownloadFailed() {
                    LoadingUtils.getLoadingUtils().hideLoadingView(context)
                }
            })
    }

    /**
     * 分享小程序到微信
     *
     * @param o JSON字符串，参数包含：
     *          - title: 小程序标题
     *          - description: 小程序描述
     *          - webpageUrl: 低版本微信兼容网页地址
     *          - userName: 小程序原始ID
     *          - path: 小程序路径
     *          - thumbData: 封面图片base64数据
     *          - appId: 微信AppID（可选）
     */
    @JavascriptInterface
    public fun shareMiniProgram(o: String) {
        Log.e("FazJavascriptInterface", "shareMiniProgram: $o")
        try {
            // Missing string fields become empty strings, while thumbData and appId may stay null.
            // The whole parse is inside try, so malformed JSON is only logged and nothing is
            // shared.
            val parseObject = JSONObject.parseObject(o)

            val title = parseObject.getString("title") ?: ""
            val description = parseObject.getString("description") ?: ""
            val webpageUrl = parseObject.getString("webpageUrl") ?: ""
            val userName = parseObject.getString("userName") ?: ""
            val path = parseObject.getString("path") ?: ""
            val thumbData = parseObject.getString("thumbData")
            val appId = parseObject.getString("appId")

            // 解码封面图片
            var thumbBytes: ByteArray? = null
            if (!thumbData.isNullOrEmpty()) {
                try {
                    var base64Str = thumbData
                    // A data-URL prefix such as "data:image/png;base64," is removed by keeping the
                    // text after the first comma. If decoding fails, thumbBytes stays null and the
                    // share still goes ahead without a cover.
                    if (base64Str.contains(",")) {
                        base64Str = base64Str.substring(base64Str.indexOf(",") + 1)
                    }
                    thumbBytes = Base64.decode(base64Str, Base64.NO_WRAP)
                    Log.d("FazJavascriptInterface", "shareMiniProgram thumbData decoded size=${thumbBytes?.size ?: 0}")
                } catch (e: Exception) {
                    Log.e("FazJavascriptInterface", "shareMiniProgram thumbData decode error", e)
                }
            }

            context.runOnUiThread {
                WeChatUtils.shareMiniProgramToWechat(
                    mContent = context,
                    title = title,
                    description = description,
                    webpageUrl = webpageUrl,
                    userName = userName,
                    path = path,
                    thumbData = thumbBytes,
                    appId = appId
                )
            }
        } catch (e: Exception) {
            Log.e("FazJavascriptInterface", "shareMiniProgram error", e)
        }
    }

    /** 员工选择
     * */
    @JavascriptInterface
    public fun employeeSelection(o: String) {
        // The "data" field is read by Gson as UserInfo.UserInfos, posted on the default EventBus
        // inside EvenSelectInfo, and then this activity finishes.
        val parseObject = JSONObject.parseObject(o)
        val data = parseObject.getString("data")
        // 解析 JSON 串
        val userInfo: UserInfo.UserInfos = Gson().fromJson(data, UserInfo.UserInfos::class.java)
        EventBus.getDefault().post(EvenSelectInfo(userInfo))
        context.finish()
    }
    /**
     * 上传
     * @param theme String
     * @param path String
     * @param files List<File>
     * @param method String
     */
    fun upLoad(theme: String,path:String,files:List<File>,method:String){
        // uploadFileTask runs on the IO dispatcher and receives this interface and method, so it
        // can report to window.FAZApp_<method>.
        GlobalScope.launch(Dispatchers.IO){
            uploadFileTask(theme,path,files,this@FazJavascriptInterface,method)
        }
    }


    /**
     * 清除 token 并跳转登录页
     * @param o String
     */
    @JavascriptInterface
    public fun login(o: String) {
        // The token is cleared before the login screen starts with NEW_TASK and CLEAR_TASK, which
        // removes the existing task, this page included.
        DataSaveUtil.clearToken()
        context.startActivity(Intent(context, StateLoginAct::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)//登录清空任务栈
        })
    }

    /**
     * 显示toast
     * @param o String
     */
    @JavascriptInterface
    public fun showToast(o: String) {
        // The "title" field is shown as a short toast on the UI thread.
        val parseObject = JSONObject.parseObject(o)
        val title = parseObject.getString("title")
        context.runOnUiThread{
            Toast.makeText(context,title,Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * 设置标题及右侧按钮文字、图标
     * @param o String
     */
    @JavascriptInterface
    public fun setNavbar(o: String) {
        // Only applies to an H5Act that is not destroyed. rightText and rightIcon are set only
        // when non-empty, while title is always passed on, even when null.
        val parseObject = JSONObject.parseObject(o)
        val rightText = parseObject.getString("rightText")
        val rightIcon = parseObject.getString("rightIcon")
        val title=parseObject.getString("title")
        if(context is H5Act) {
            if (context.isDestroyed)return
            if(!TextUtils.isEmpty(rightText)) {
                (context as H5Act).setRightText(rightText)
            }
            if(!TextUtils.isEmpty(rightIcon)) {
                (context as H5Act).setRightIcon(rightIcon)
            }
                (context as H5Act).setTitle(title)
        }
    }
    /**
     * Copy count read from printerDataBean.printNum. In mode 1 it is the label quantity in each
     * print command; in mode 0 it is how many passes are made over the image list.
     */
    var printNum = 0
    /**
     * Passes over the image list completed in mode 0; reset to 0 when a job ends or when a
     * jiaboPrinter write fails.
     */
    var num=0
    /**
     * Printer kind for the current job. "佳博", which is also the value used when the job gives
     * none, prints through the Printer port manager; any other value prints through CXBlueTooth
     * and CXTspl.
     */
    var printer = "佳博"
    var printMode = 0//０连续打印１按份数打印
    /**
     * Returns the first run of digits after the literal prefix "扎号:". For example "扎号:15 x" gives
     * 15; no match, or digits too large for Int, gives null.
     */
    fun extractNumber(input: String): Int? {
        val regex = Regex("扎号:(\\d+)")
        val matchResult = regex.find(input)
        return matchResult?.groupValues?.get(1)?.toIntOrNull()
    }
    /**
     * Index of the next image in imageList; reset to 0 by doPrint and at the end of each pass.
     */
    var printerNumberTime = 0

    /**
     * 员工打印
     * @param o 网页json
     */
    @JavascriptInterface
    public fun employeePrint(o: String) {
        // The whole JSON is serialized again and read by Gson as PrinterDataBean, whereas
        // submitPrint reads only its formData field with fastjson.
        val parseObject = JSONObject.parseObject(o)
        printerDataBean = Gson().fromJson(parseObject.toJSONString(), PrinterDataBean::class.java)
        doPrint()

    }
    /**
     * 蓝牙打印
     * @param o 网页json，打印数据在 formData 中
     */
    @JavascriptInterface
    public fun submitPrint(o: String) {
        Log.e("submitPrint",o)
        // formData is a JSON text nested in the page's JSON and holds the whole print job.
        val parseObject = JSONObject.parseObject(o)
        val formData = parseObject.getString("formData")
        printerDataBean =
            JSONObject.parseObject(formData, PrinterDataBean::class.java)
        doPrint()
    }

    /**
     * Current print job, replaced by each employeePrint or submitPrint call. The printing routines
     * read it with !!, so they must only run after one of those two has set it.
     */
    var printerDataBean: PrinterDataBean? = null
    /**
     * Copies mode, copies and printer from the job. A job with tspl commands is handled only for
     * printer "佳博"; other printers do nothing with it. Otherwise every image is decoded first. On
     * a "佳博" job the CXBlueTooth link is dropped, and on any other job the Printer port is closed.
     * Printing starts at once if the needed link is already up; if not, the device list is cleared
     * and Bluetooth discovery starts on the UI thread.
     */
    fun doPrint() {
        printMode = printerDataBean!!.print
        printNum=printerDataBean!!.printNum
        printer=printerDataBean!!.printer
        if (printer.isEmpty()){
            printer="佳博"
        }
        if(printerDataBean!!.tspl.isNotEmpty()){
            when(printer){
                "佳博"->{
                        if(CXBlueTooth.getInstance().isConnected){
                            CXBlueTooth.getInstance().disconnect()
                        }
                        if(Printer.getPortManager()!=null&&Printer.getPortManager().getConnectStatus()){
                            LoadingUtils.getLoadingUtils().showLoadingView(context, LanguageUtil.getStringWithLocale(
                                context,
                                R.string.printing_in_progress,
                                Locale.getDefault()) )
                            printBitmap(null)
                        }else {
                            printerBeans.clear()
                            context.runOnUiThread {
                                initBroadcast()
                                initBluetooth()
                            }
                        }
                }
            }
        }
        else {
            for (item in printerDataBean!!.imageList){
                // Each src must contain a comma; only the text between the first and second comma
                // is decoded, e.g. the payload after "data:image/png;base64,".
                val decodedString = Base64.decode(item.src.split(",")[1], Base64.DEFAULT)
                item.bitmap=BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
            }
            // Each image job starts from the first image; the printer routines then move on to the
            // next ones.
            printerNumberTime=0
                when (printer) {
                    "佳博" -> {
                        if(CXBlueTooth.getInstance().isConnected){
                            CXBlueTooth.getInstance().disconnect()
                        }
                        if(Printer.getPortManager()!=null&&Printer.getPortManager().getConnectStatus()){
                            LoadingUtils.getLoadingUtils().showLoadingView(context, LanguageUtil.getStringWithLocale(
                                context,
                                R.string.printing_in_progress,
                                Locale.getDefault()) )
                            // Only the first image is sent here; each later one is started by
                            // jiaboPrinter when the write before it succeeds.
                            printBitmap(printerDataBean!!.imageList[printerNumberTime])
                        }else {
                            printerBeans.clear()
                            context.runOnUiThread {
                                initBroadcast()
                                initBluetooth()
                            }
                        }

                    }

                    else -> {
                        if( Printer.getPortManager()!=null&& Printer.getPortManager().getConnectStatus()){
                            Printer.getPortManager().closePort()
                        }
                        if(CXBlueTooth.getInstance().isConnected){
                            LoadingUtils.getLoadingUtils().showLoadingView(context, LanguageUtil.getStringWithLocale(
                                context,
                                R.string.printing_in_progress,
                                Locale.getDefault()) )
                            printBitmap(printerDataBean!!.imageList[printerNumberTime])
                        }else{
                            printerBeans.clear()
                            context.runOnUiThread {
                                initBroadcast()
                                initBluetooth()
                            }
                        }
                    }
                }

        }


    }
    /**
     * Set by initBluetooth; it stays null until then, so the ?. calls elsewhere do nothing before
     * a search.
     */
    var mBluetoothAdapter: BluetoothAdapter? = null
    /**
     * Stops with a toast when the device has no Bluetooth adapter or Bluetooth is off. It needs
     * BLUETOOTH_SCAN and BLUETOOTH_CONNECT on Android 12 and later, and fine location below that.
     * Missing permissions are explained in a PermissionDialog and then requested; discovery starts
     * only if all are granted, and a denial ends quietly. With permissions already granted,
     * discovery starts at once with a scanning loading view.
     */
    fun initBluetooth() {
        rescanCount = 0 // a search the user starts; rescans after an empty one count against it
        val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        mBluetoothAdapter = bluetoothManager.adapter
        if (mBluetoothAdapter == null) {
            this.context.runOnUiThread(Runnable {
                Toast.makeText(
                    context,
                    LanguageUtil.getStringWithLocale(
                        context,
                        R.string.device_not_support_bluetooth,
                        Locale.getDefault()),
                    Toast.LENGTH_SHORT
                ).show()
            })
            return
        }
        if (!mBluetoothAdapter!!.isEnabled) {
            this.context.runOnUiThread(Runnable {
                Toast.makeText(
                    context,
                    LanguageUtil.getStringWithLocale(
                        context,
                        R.string.please_enable_bluetooth,
                        Locale.getDefault()),
                    Toast.LENGTH_SHORT
                ).show()
            })
            return
        }
        val permissionList = ArrayList<String>()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissionList.add(Permission.BLUETOOTH_SCAN)
            permissionList.add(Permission.BLUETOOTH_CONNECT)
        } else {
            permissionList.add(Permission.ACCESS_FINE_LOCATION)
        }
        if (!XXPermissions.isGranted(context, permissionList)) {
            val title = LanguageUtil.getStringWithLocale(
                context,
                R.string.bluetooth_permission_title,
                Locale.getDefault())
            val message = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                LanguageUtil.getStringWithLocale(
                    context,
                    R.string.bluetooth_permission_message_android12,
                    Locale.getDefault()
                )
            } else {
                LanguageUtil.getStringWithLocale(
                    context,
                    R.string.bluetooth_permission_message_legacy,
                    Locale.getDefault()
                )
            }
            PermissionDialog(context,title,message,object: PermissionDialog.DialogCallback{
                override fun onConfirm() {
                    XXPermissions.with(context)
                        .permission(permissionList)
                        .request(object : OnPermissionCallback {
                            override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                                if (all) {
                                    startBluetoothDiscoveryInternal()
                                }
                            }

                            override fun onDenied(
                                permissions: MutableList<String>,
                                never: Boolean
                            ) {
                            }
                        })

                }

            }).show()
        } else {
            startBluetoothDiscoveryInternal()
            LoadingUtils.getLoadingUtils().showLoadingView(context, LanguageUtil.getStringWithLocale(
                context,
                R.string.scanning_bluetooth,
                Locale.getDefault()) )
        }
    }

    /**
     * Main-looper handler used for delayed navigation and for discovery restarts.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * True from startBluetoothDiscoveryInternal until discovery finishes or the printer sheet's
     * close callback runs; ACTION_FOUND broadcasts are ignored while it is false.
     */
    private var isScanning = false
    /**
     * Automatic restarts after an empty discovery; with MAX_RESCAN_COUNT at 2, one user search
     * makes at most three discoveries before the "no printer" toast.
     */
    private var rescanCount = 0
    private val MAX_RESCAN_COUNT = 2

    /**
     * When a scan is still marked as running, it is cancelled and restarted 500 ms later;
     * otherwise it restarts at once. The receiver calls this for its restarts.
     */
    private fun startBluetoothDiscovery() {
        if (isScanning) {
            mBluetoothAdapter?.cancelDiscovery()
            handler.postDelayed({ startBluetoothDiscoveryInternal() }, 500)
            return
        }
        startBluetoothDiscoveryInternal()
    }

    /**
     * Clears the found list, marks scanning, registers the receiver, starts discovery and resets
     * the selection. A sheet that is already showing is cleared and reused, so restarts keep one
     * sheet; otherwise a new sheet is shown. isScanning is set before startDiscovery so that early
     * ACTION_FOUND broadcasts are accepted.
     */
    fun startBluetoothDiscoveryInternal() {
        Log.e("TestPrinter", "startBluetoothDiscoveryInternal called")
        Log.e("TestPrinter", "mBluetoothAdapter: ${mBluetoothAdapter != null}")
        Log.e("TestPrinter", "isBluetoothEnabled: ${mBluetoothAdapter?.isEnabled}")
        printerBeans.clear()
        isScanning = true
        initBroadcast()
        val result = mBluetoothAdapter?.startDiscovery()
        Log.e("TestPrinter", "startDiscovery result: $result")
        Log.e("TestPrinter", "isDiscovering: ${mBluetoothAdapter?.isDiscovering}")
        selectDevicePos = 0
        if (printerBottomSheet?.isShowing() == true) {
            printerBottomSheet?.clearPrinters()
        } else {
            showPrinterBottomSheet()
        }
    }

    /**
     * Each call starts its own IO coroutine. Jobs with tspl commands ignore the argument; image
     * jobs choose the routine by printer, and a null image prints nothing. Each routine calls
     * printBitmap again for the next image, so a job runs as a chain of coroutines, one label
     * each.
     */
    fun printBitmap(imageListBean: PrinterDataBean.ImageListBean?) {
        GlobalScope.launch(Dispatchers.IO) {
            if(printerDataBean!!.tspl.isNotEmpty()){
                jiaboTextPrinter()
            }else{
                if(imageListBean!=null) {
                    when (printer) {
                        "佳博" -> jiaboPrinter(imageListBean.bitmap!!, imageListBean)
                        else -> ludaoPrinter(imageListBean.bitmap!!, imageListBean)
                    }
                }
            }
        }
    }

    fun jiaboTextPrinter() {
        // The command list is sent printNum times when print is 0, otherwise once. Example:
        // printNum 3 in mode 0 with commands A and B writes A, B, A, B, A, B. A failed write is
        // logged and the next command still goes out.
        val times = if(printerDataBean!!.print==0) printerDataBean!!.printNum else 1 // 同一扎号的打印次数
        // 外层循环控制重复次数
        for (i in 0 until times) {
            // 内层循环打印相同的tspl
            for (tsplCommand in printerDataBean!!.tspl) {
                val mLabelCommand = LabelCommand()
                mLabelCommand.addUserCommand(tsplCommand)
                val command = mLabelCommand.command
                try {
                    val isSuccess = Printer.getPortManager().writeDataImmediately(command)
                    Log.e("调用佳博打印机打印", isSuccess.toString())
                } catch (e: Exception) {
                    Log.e("调用佳博打印机打印异常", e.toString())
                }
            }
        }
        // The loading view is hidden on the main thread after all writes, whatever their results.
        GlobalScope.launch(Dispatchers.Main) {
            LoadingUtils.getLoadingUtils().hideLoadingView(context)
        }

    }
    // 佳博打印
    fun jiaboPrinter(bitmap:Bitmap,bean:PrinterDataBean.ImageListBean){


            //设置标签尺寸，按照实际尺寸设置
            val mLabelCommand = LabelCommand()
            // Builds one TSC label: size and gap from the bean, density, speed, direction, origin,
            // tear mode on and a buffer clear, then the bitmap at 0,0 with width bean.width * 8
            // (40 gives 320).
            mLabelCommand.addSize(bean.width, bean.height)
            //设置标签间隔，按照实际尺寸设置，如果为无间隙纸则设置为0
            mLabelCommand.addGap(bean.gap)
            mLabelCommand.addDensity(LabelCommand.DENSITY.DNESITY4)
            mLabelCommand.addSpeed(LabelCommand.SPEED.SPEED12)
            mLabelCommand.addDirection(LabelCommand.DIRECTION.FORWARD, LabelCommand.MIRROR.NORMAL)
            mLabelCommand.addReference(0, 0)
            mLabelCommand.addDensity(LabelCommand.DENSITY.DNESITY4)
            // 撕纸模式开启
            mLabelCommand.addTear(LabelCommand.RESPONSE_MODE.ON)
            // 清除打印缓冲区
            mLabelCommand.addCls()
         //         画标签其他内容
        //参数1 ：x座标，参数2 ：y座标， 参数3 ：位图宽度，参数4 ：要打印的bitmap位图
        mLabelCommand.drawImage(0, 0, bean.width * 8, bitmap)
        // Mode 1 asks for printNum copies of this label in a single command; mode 0 asks for one,
        // and its copies come from repeating the whole image list.
        if(printMode==1){
            mLabelCommand.addPrint(printNum,1);
        }else{
            mLabelCommand.addPrint(1,1);
        }
        val command = mLabelCommand.command
        val isSuccess = Printer.getPortManager().writeDataImmediately(command)
        // Worked case, mode 0 with two images and printNum 2: img0, img1, num becomes 1, img0,
        // img1, num becomes 2 and the job ends, four writes in all. In mode 1 with two images and
        // printNum 3, two writes are made, each asking for 3 copies.
        if(isSuccess){
            if(printMode==1) {
                printerNumberTime += 1
                if (printerNumberTime < printerDataBean!!.imageList.size) {
                    printBitmap(printerDataBean!!.imageList[printerNumberTime])
                } else {
                    LoadingUtils.getLoadingUtils().hideLoadingView(context)
                    printerNumberTime = 0
                }
            }else{
                printerNumberTime += 1
                if (printerNumberTime < printerDataBean!!.imageList.size) {
                    printBitmap(printerDataBean!!.imageList[printerNumberTime])
                } else {
                    printerNumberTime=0
                    num+=1
                    if(num<printNum){
                        printBitmap(printerDataBean!!.imageList[printerNumberTime])
                    }else {
                        LoadingUtils.getLoadingUtils().hideLoadingView(context)
                        num=0
                    }
                }
            }

        }else{
            // a label that could not be sent ends the job, and the next one starts its copies over
            LoadingUtils.getLoadingUtils().hideLoadingView(context)
            num=0
        }
        Log.e("jiaboPrinter",isSuccess.toString())

    }



    //绿岛支持打印
    fun ludaoPrinter(bitmap:Bitmap,bean:PrinterDataBean.ImageListBean ){
        // Same chaining as jiaboPrinter, but through CXTspl over the CXBlueTooth link. No write
        // result is checked, so the chain always moves on. The print area is width*8 by height*8,
        // while the bitmap is drawn at domWidth by domHeight.
        val mTspl = CXTspl.getInstance(CXBlueTooth.getInstance(), 0)
        mTspl.PrintAreaSize(0, 0, 0, bean.width*8, bean.height*8, 1)
        //设置标签间隔，按照实际尺寸设置，如果为无间隙纸则设置为0
        mTspl.Gap(bean.gap)
        mTspl.Density(CXTspl.DENSITY.DNESITY15.getValue())
        mTspl.Speed(CXTspl.SPEED.SPEED1DIV5)
        mTspl.Direction(CXTspl.DIRECTION.FORWARD, CXTspl.MIRROR.NORMAL)
        mTspl.Reference(0, 0)
        mTspl.Cls()
        mTspl.Bitmap(0, 0, bean.domWidth, bean.domHeight, bitmap, CXTspl.BITMAP_MODE.OVERWRITE.getValue())
        // Mode 1 prints printNum copies per label; mode 0 prints one and repeats the list until
        // num reaches printNum.
        mTspl.Print(if (printMode == 1) printNum else 1, 1)
        if(printMode==1) {
            printerNumberTime += 1
            if (printerNumberTime < printerDataBean!!.imageList.size) {
                printBitmap(printerDataBean!!.imageList[printerNumberTime])
            } else {
                printerNumberTime=0
                LoadingUtils.getLoadingUtils().hideLoadingView(context)
            }
        }else{
            printerNumberTime += 1
            if (printerNumberTime < printerDataBean!!.imageList.size) {
                printBitmap(printerDataBean!!.imageList[printerNumberTime])
            } else {
                printerNumberTime=0
                num+=1
                if(num<printNum){
                    printBitmap(printerDataBean!!.imageList[printerNumberTime])
                }else{
                    num=0
                    LoadingUtils.getLoadingUtils().hideLoadingView(context)
                }
            }
        }

    }



    fun connectPrinter(mac: String) {
        // Connects to the chosen mac over Bluetooth in TSC label mode. On success it shows the
        // printing view and prints: a job with an empty imageList goes to printBitmap(null), which
        // runs the tspl path; otherwise printing resumes at printerNumberTime. Failure shows a
        // toast; the other callbacks only log.
        val printerDevices = PrinterDevices.Build()
            .setContext(context)
            .setConnMethod(ConnMethod.BLUETOOTH)//连接方式
            .setMacAddress(mac)
            .setCommand(Command.TSC)//选择标签打印
            .setCallbackListener(object : CallbackListener {


                override fun onConnecting() {

                    Log.e("connectPrinter", "onConnecting")

                }

                override fun onCheckCommand() {
                    Log.e("connectPrinter", "onCheckCommand")


                }

                override fun onSuccess(printerDevices: PrinterDevices?) {

                    //链接成功
                    LoadingUtils.getLoadingUtils().showLoadingView(context, LanguageUtil.getStringWithLocale(
                        context,
                        R.string.printing_in_progress,
                        Locale.getDefault()) )
                    if(printerDataBean!!.imageList.isEmpty()){
                        printBitmap(null)
                    }else{
                        printBitmap(printerDataBean!!.imageList[printerNumberTime])
                    }

                }

                override fun onReceive(bytes: ByteArray?) {

                    Log.e("connectPrinter", "onReceive")

                }

                override fun onFailure() {

                    Toast.makeText(
                        context, LanguageUtil.getStringWithLocale(
                            context,
                            R.string.connecting_failed,
                            Locale.getDefault()),
                        Toast.LENGTH_SHORT
                    ).show()
                    Log.e("connectPrinter", "onFailure")

                }

                override fun onDisconnect() {
                    Log.e("connectPrinter", "onDisconnect")

                }

            })
            .build()
        Printer.getInstance().connect(printerDevices)

    }



    /**
     * Index in printerBeans of the device the user picked; reset to 0 whenever discovery restarts.
     */
    var selectDevicePos = 0
    /**
     * 选择打印机弹框
     */
    private var printerBottomSheet: PrinterBottomSheetDialog? = null
    /**
     * Devices found in the current discovery, appended by the receiver and cleared before each new
     * discovery or connection attempt.
     */
    var printerBeans: ArrayList<PrinterBean> = ArrayList()
    /**
     * Keeps at most one sheet by dismissing any earlier one. On selection, "佳博" connects through
     * connectPrinter; any other printer gets a fresh CXBlueTooth listener and connects. Printing
     * starts with imageList[0] once its services are found and the sheet is closed, so that path
     * needs a non-empty image list. The second callback cancels a running discovery, clears
     * isScanning and hides the loading view.
     */
    private fun showPrinterBottomSheet() {
        // 如果已经有弹框在显示，先销毁
        printerBottomSheet?.dismiss()
        printerBottomSheet = PrinterBottomSheetDialog(
            context,
            { printerBean ->
                // 查找当前选择的打印机位置
                selectDevicePos = printerBeans.indexOf(printerBean)

                // 根据打印机类型进行不同的连接
                when (printer) {
                    "佳博" -> {
                        connectPrinter(printerBean.mac)
                    }
                    else -> {
                        // Setting the listener on every pick means only the latest selection
                        // reacts to connection events; errors are only logged.
                        CXBlueTooth.getInstance().setBlueToothListener(object : IBlueToothListener {
                            override fun onLogInfo(p0: MutableList<String>?) {
                            }
                            override fun onServicesFound(service_uuid: UUID?, charactristic_write_uuid: UUID?, charactristic_read_uuid: UUID?) {
                                printerBottomSheet?.dismiss()
                                printBitmap(printerDataBean!!.imageList[0])
                            }
                            override fun onConnected(deviceName: String?, deviceAddress: String?) {
                            }
                            override fun onConnecting() {

                            }
                            override fun onError(code: Int, msg: String) {
                                Log.e("printError","$code ${msg}")
                            }
                            override fun onRecvData(data: ByteArray?) {
                            }
                            override fun onServiceInvalid() {
                            }
                            override fun onDisConnected() {
                            }
                        })
                        CXBlueTooth.getInstance().conn(printerBean.bluetoothDevice)

                    }
                }
            },
            {
                mBluetoothAdapter?.let {
                    if (it.isDiscovering()) {
                        it.cancelDiscovery()
                    }
                }
                isScanning = false
                LoadingUtils.getLoadingUtils().hideLoadingView(context)
            }
        )
        printerBottomSheet!!.show()
    }


    /**
     * Listens for found devices, discovery end and adapter state changes. Registration exceptions
     * are swallowed, so callers cannot tell whether it worked.
     */
    private fun initBroadcast(){
        try {
            val mFindFilter = IntentFilter()
// 为了每次重新搜索新的设备，设置发现设备的Action是
            mFindFilter.addAction(BluetoothDevice.ACTION_FOUND);
// 设置搜索完成的Action
            mFindFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
// 设置状态改变的action
            mFindFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
// 通过代码注册你的BroadcastReceiver
            context.registerReceiver(mFindBlueToothReceiver, mFindFilter);
        }catch (e:Exception){

        }


    }

    /**
     * Code "1" shows the QC report camera message, anything else the cancel-work one. The dialog
     * can't be cancelled and has only a confirm button. Confirm saves the matching flag, which
     * lets later calls skip this dialog once the camera permission is granted, and then opens the
     * scanner.
     */
    private fun onPermisseDialog(code:String,o: String){
        var content=""
        if(code=="1"){
            content= LanguageUtil.getStringWithLocale(
                context,
                R.string.camera_permission_qc_report,
                Locale.getDefault())
        }else{
            content= LanguageUtil.getStringWithLocale(
                context,
                R.string.camera_permission_cancel_work,
                Locale.getDefault())
        }

        val mAlertDialog: AlertDialog.Builder = AlertDialog.Builder(context)
        mAlertDialog.setTitle(LanguageUtil.getStringWithLocale(
            context,
            R.string.prompt,
            Locale.getDefault()))
            .setCancelable(false)
            .setMessage(content)
        mAlertDialog.setPositiveButton(LanguageUtil.getStringWithLocale(
            context,
            R.string.confirm,
            Locale.getDefault())) { dialog: DialogInterface, which: Int ->
            if(code=="1") {
                DataSaveUtil.saveQC(true)
            }else{
                DataSaveUtil.savePersonalCancel(true)
            }
            onOpenScanQC(o)
            dialog.dismiss()
        }
        mAlertDialog.create().show()
    }

    /**
     * webview js 调起设备功能 - 定位信息
     * @param o String
     */
    @JavascriptInterface
    public fun location(o: String) {
        // The "method" field is required. Without fine location an explanation dialog comes first;
        // with it the location is read at once.
        val parseObject = JSONObject.parseObject(o)
        val method = parseObject.getString("method")
        // 检查定位权限
        val checkSelfPermission = ContextCompat.checkSelfPermission(
            this.context,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
            onLocationPermisseDialog(method!!)
        } else {
            getCurrentLocation(method!!)
        }
    }

    private fun onLocationPermisseDialog(method: String) {
        // Texts follow the configuration locale, whereas other dialogs here use the device default
        // locale.
        val locale = context.resources.configuration.locale
        val mAlertDialog: AlertDialog.Builder = AlertDialog.Builder(context)
        mAlertDialog.setTitle(LanguageUtil.getStringWithLocale(context, R.string.prompt, locale))
            .setCancelable(false)
            .setMessage(LanguageUtil.getStringWithLocale(context, R.string.location_authorize_dialog_context_tip, locale))
        mAlertDialog.setPositiveButton(LanguageUtil.getStringWithLocale(context, R.string.confirm, locale)) { dialog: DialogInterface, which: Int ->
            requestLocationPermission(method)
            dialog.dismiss()
        }
        mAlertDialog.create().show()
    }
    /**
     * 申请定位权限,已授权则直接获取当前定位
     * @param method String
     */
    private fun requestLocationPermission(method: String) {
        // Asks for fine and coarse location; the location is read only when both are granted, and
        // a partial grant reports nothing. Any denial, permanent or not, reports
        // {"latitude":0,"longitude":0,"errMsg":"permission denied"}; both branches make the same
        // call.
        val permissions = ArrayList<String>()
        permissions.add(Permission.ACCESS_FINE_LOCATION)
        permissions.add(Permission.ACCESS_COARSE_LOCATION)
        XXPermissions.with(context)
            .permission(permissions)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    if (all) {
                        getCurrentLocation(method)
                    }
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    android.util.Log.d("FazJavascriptInterface", "location >> user reject location permission")
                    if (never) {
                        context.runOnUiThread {
                            val errorJson = "{\"latitude\":0,\"longitude\":0,\"errMsg\":\"permission denied\"}"
                            webView.evaluateJavascript(
                                "javascript:(function() { var funcName = 'FAZApp_${jsEscape(method)}'; if (typeof window[funcName] === 'function') { window[funcName](${errorJson}); } else { console.log(funcName + ' not found'); } })()"
                            ) { }
                        }
                    } else {
                        context.runOnUiThread {
                            val errorJson = "{\"latitude\":0,\"longitude\":0,\"errMsg\":\"permission denied\"}"
                            webView.evaluateJavascript(
                                "javascript:(function() { var funcName = 'FAZApp_${jsEscape(method)}'; if (typeof window[funcName] === 'function') { window[funcName](${errorJson}); } else { console.log(funcName + ' not found'); } })()"
                            ) { }
                        }
                    }
                }
            })
    }

    /**
     * 获取当前定位并通过回调返回
     * @param method String
     */
    @SuppressLint("MissingPermission")
    private fun getCurrentLocation(method: String) {
        // Asks for no new fix: among enabled providers it takes the last known location with the
        // newest time. Example: a gps fix at time 100 and a network fix at time 120 give the
        // network one. No fix gives zeros with "location unavailable", and an exception reports
        // its message as errMsg.
        var jsonData = ""
        try {
            val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val providers = locationManager.getProviders(true)
            var bestLocation: Location? = null
            for (provider in providers) {
                val l = locationManager.getLastKnownLocation(provider ?: continue) ?: continue
                if (bestLocation == null || l.time > bestLocation.time) {
                    bestLocation = l
                }
            }
            if (bestLocation != null) {
                // 格式: {"latitude":纬度,"longitude":经度,"errMsg":""}
                jsonData = "{\"latitude\":${bestLocation.latitude},\"longitude\":${bestLocation.longitude},\"errMsg\":\"\"}"
            } else {
                jsonData = "{\"latitude\":0,\"longitude\":0,\"errMsg\":\"location unavailable\"}"
            }
        } catch (e: Exception) {
            android.util.Log.e("FazJavascriptInterface", "location  >> Error getting location", e)
            jsonData = "{\"latitude\":0,\"longitude\":0,\"errMsg\":\"${e.message}\"}"
        }
        android.util.Log.d("FazJavascriptInterface", "location  >>locationJsonStr: $jsonData")
        // WebView.evaluateJavascript must run on the UI thread, so the result is posted there.
        context.runOnUiThread {
            webView.evaluateJavascript(
                "javascript:(function() { var funcName = 'FAZApp_${jsEscape(method)}'; if (typeof window[funcName] === 'function') { window[funcName](${jsonData}); } else { console.log(funcName + ' not found'); } })()"
            ) { }
        }
    }

    /**
     * webview js 调起设备功能 - 获取当前连接的WiFi信息
     * @param o String
     */
    @JavascriptInterface
    public fun wifiinfo(o: String) {
        val parseObject = JSONObject.parseObject(o)
        val method = parseObject.getString("method")
        // Same gate as location: Wi-Fi details need fine location, and the dialog shows the
        // location tip.
        val checkSelfPermission = ContextCompat.checkSelfPermission(
            this.context,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
            onWifiPermissionDialog(method!!)
        } else {
            getWifiInfo(method!!)
        }
    }

    /**
     * 显示WiFi权限说明弹窗
     * @param method String
     */
    private fun onWifiPermissionDialog(method: String) {
        val locale = context.resources.configuration.locale
        val mAlertDialog: AlertDialog.Builder = AlertDialog.Builder(context)
        mAlertDialog.setTitle(LanguageUtil.getStringWithLocale(context, R.string.prompt, locale))
            .setCancelable(false)
            .setMessage(LanguageUtil.getStringWithLocale(context, R.string.location_authorize_dialog_context_tip, locale))
        mAlertDialog.setPositiveButton(LanguageUtil.getStringWithLocale(context, R.string.confirm, locale)) { dialog: DialogInterface, which: Int ->
            requestWifiPermission(method)
            dialog.dismiss()
        }
        mAlertDialog.create().show()
    }

    /**
     * 申请WiFi权限（位置权限），已授权则直接获取WiFi信息
     * @param method String
     */
    private fun requestWifiPermission(method: String) {
        val permissions = ArrayList<String>()
        permissions.add(Permission.ACCESS_FINE_LOCATION)
        permissions.add(Permission.ACCESS_COARSE_LOCATION)
        // Any denial reports empty ssid and bssid with "permission denied"; a partial grant
        // reports nothing.
        XXPermissions.with(context)
            .permission(permissions)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    if (all) {
                        getWifiInfo(method)
                    }
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    android.util.Log.d("FazJavascriptInterface", "wifiinfo >> user reject wifi permission")
                    context.runOnUiThread {
                        val errorJson = "{\"ssid\":\"\",\"bssid\":\"\",\"errMsg\":\"permission denied\"}"
                        webView.evaluateJavascript(
                            "javascript:(function() { var funcName = 'FAZApp_${jsEscape(method)}'; if (typeof window[funcName] === 'function') { window[funcName](${errorJson}); } else { console.log(funcName + ' not found'); } })()"
                        ) { }
                    }
                }
            })
    }

    /**
     * 获取WiFi信息并通过JS回调返回
     * @param method String
     */
    @SuppressLint("MissingPermission")
    private fun getWifiInfo(method: String) {
        var jsonData = ""
        try {
            // The SSID comes wrapped in quotes, which are removed, so "\"Office\"" becomes Office;
            // a null connection info gives empty strings.
            val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            val wifiInfo = wifiManager.connectionInfo
            val ssid = wifiInfo?.ssid?.replace("\"", "") ?: ""
            val bssid = wifiInfo?.bssid ?: ""
            // 当系统返回占位符时，说明定位服务未开启，无法获取真实BSSID
            if (bssid == "02:00:00:00:00:00" || ssid == "<unknown ssid>") {
                android.util.Log.w("FazJavascriptInterface", "wifiinfo >> bssid or ssid is placeholder, please enable location services")
                // JSONObject(true) keeps insertion order, so the output lists ssid, bssid, errMsg
                // in that order.
                val json = JSONObject(true)
                json["ssid"] = ssid
                json["bssid"] = bssid
                json["errMsg"] = "location services required"
                jsonData = json.toJSONString()
            } else {
                // 格式: {"ssid":"wifiName","bssid":"wifiMac","errMsg":""}
                val json = JSONObject(true)
                json["ssid"] = ssid
                json["bssid"] = bssid
                json["errMsg"] = ""
                jsonData = json.toJSONString()
            }
        } catch (e: Exception) {
            android.util.Log.e("FazJavascriptInterface", "wifiinfo >> Error getting wifi info", e)
            jsonData = "{\"ssid\":\"\",\"bssid\":\"\",\"errMsg\":\"${e.message}\"}"
        }
        android.util.Log.d("FazJavascriptInterface", "wifiinfo >> wifiJsonStr: $jsonData")
        context.runOnUiThread {
            webView.evaluateJavascript(
                "javascript:(function() { var funcName = 'FAZApp_${jsEscape(method)}'; if (typeof window[funcName] === 'function') { window[funcName](${jsonData}); } else { console.log(funcName + ' not found'); } })()"
            ) { }
        }
    }

    /**
     * While scanning, each ACTION_FOUND device is added to printerBeans, named by its address when
     * it has no name, and pushed to the sheet on the UI thread; each found device also hides the
     * loading view. A device reported twice in one discovery is added twice.
     */
    var mFindBlueToothReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            val action = intent.action
            Log.e("TestPrinter", "onReceive action: $action")
            // 当经典蓝牙搜索到一个设备时
            when (action) {
                BluetoothDevice.ACTION_FOUND -> { // When discovery finds a device
                    // 需要搜索到设备的MAC和name
                    if (!isScanning) {
                        Log.e("TestPrinter", "Received ACTION_FOUND but isScanning=false, ignoring")
                        return
                    }
                    val bluetoothDevice = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                    val rssi = intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, Short.MIN_VALUE)
                    Log.e("TestPrinter", "Device found - name: ${bluetoothDevice?.name}, address: ${bluetoothDevice?.address}, rssi: $rssi")
                    if (bluetoothDevice != null) {
                        LoadingUtils.getLoadingUtils().hideLoadingView(this@FazJavascriptInterface.context)
                        val printerBean = PrinterBean()
                        printerBean.name = if (bluetoothDevice.name.isNullOrEmpty()) bluetoothDevice.address else bluetoothDevice.name
                        printerBean.mac = bluetoothDevice.address
                        printerBean.bluetoothDevice = bluetoothDevice
                        printerBeans.add(printerBean)
                        Log.e("TestPrinter", "Added device to list. Total devices: ${printerBeans.size}")

                        this@FazJavascriptInterface.context.runOnUiThread {
                            // 增量添加打印机到 BottomSheet
                            printerBottomSheet?.let {
                                it.addPrinter(printerBean)
                            }
                            Log.e("TestPrinter", "Updated BottomSheet with device: ${printerBean.name}")
                        }
                    }
                }

// 当蓝牙状态改变时
                BluetoothAdapter.ACTION_STATE_CHANGED -> {
                    // Adapter state changes are only logged and do not stop or restart a scan.
                    val blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1)
                    when (blueState) {
                        BluetoothAdapter.STATE_ON -> Log.e("TestPrinter", "Bluetooth turned ON")
                        BluetoothAdapter.STATE_OFF -> Log.e("TestPrinter", "Bluetooth turned OFF")
                    }// 当本地蓝牙设备开启关闭的时候会走到这里
                }

// 当搜索结束的时候
                BluetoothAdapter.ACTION_DISCOVERY_FINISHED -> {
                    // When discovery ends, scanning is cleared. An empty list restarts discovery
                    // up to twice, 2 s apart, through startBluetoothDiscovery; after that the
                    // sheet is closed, loading hidden, a toast shown and rescanCount reset.
                    // Example: three empty discoveries in a row end in the toast, while any device
                    // found resets the count.
                    Log.e("TestPrinter", "Discovery finished, found ${printerBeans.size} devices")
                    isScanning = false
                    if (printerBeans.isEmpty()) {
// 没搜索到任何设备
                        if (rescanCount < MAX_RESCAN_COUNT) {
                            rescanCount++
                            Log.e("TestPrinter", "No devices found, rescanning ($rescanCount/$MAX_RESCAN_COUNT)")
                            handler.postDelayed({ startBluetoothDiscovery() }, 2000)
                        } else {
                            printerBottomSheet?.dismiss()
                            LoadingUtils.getLoadingUtils().hideLoadingView(this@FazJavascriptInterface.context)
                            Toaster.show(LanguageUtil.getStringWithLocale(
                                this@FazJavascriptInterface.context,
                                R.string.no_bluetooth_printer_found,
                                Locale.getDefault()))
                            rescanCount = 0
                        }
                    } else {
                        rescanCount = 0
                        LoadingUtils.getLoadingUtils().hideLoadingView(this@FazJavascriptInterface.context)
                    }
                }
            }
        }
    }
}
