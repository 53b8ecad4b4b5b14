/*
 * Runs a QR code scanner screen and returns the decoded text to its caller as an activity result.
 * Callers attach one of the companion start methods to a button. Those methods show a consent or
 * permission dialog, then launch a launcher built from ScanContract, which opens this activity.
 * The activity decodes either live camera frames through CameraScan or an image picked from
 * storage, which is parsed off the main thread. Both paths end in successCallback, which stores
 * the text under CameraScan.SCAN_RESULT and finishes with RESULT_OK, so that
 * ScanContract.parseResult can read it back.
 */
package com.brilatra.sf.model.scan

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import com.google.zxing.Result
import com.gyf.immersionbar.ImmersionBar
import com.king.zxing.CameraScan
import com.king.zxing.CameraScan.OnScanResultCallback
import com.king.zxing.DecodeConfig
import com.king.zxing.DecodeFormatManager
import com.king.zxing.DefaultCameraScan
import com.king.zxing.analyze.QRCodeAnalyzer
import com.king.zxing.config.ResolutionCameraConfig
import com.king.zxing.util.CodeUtils
import com.qb.szlgps.kt.clickDelay
import com.brilatra.sf.R
import com.brilatra.sf.base.BaseActivity
import com.brilatra.sf.databinding.ActScan2Binding
import com.brilatra.sf.utils.BitMapUtil
import com.brilatra.sf.utils.DataSaveUtil
import com.brilatra.sf.utils.LanguageUtil
import com.brilatra.sf.view.PermissionDialog
import java.io.IOException
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Receives live camera decode results as the OnScanResultCallback registered in init.
 */
class Scan2Act : BaseActivity<ActScan2Binding>(), OnScanResultCallback {
    companion object {
        /**
         * Shows the dialog for camera and media image permissions; only its confirm callback
         * launches the scanner, and ScanContract.createIntent ignores the empty string input.
         */
        fun start(mContext: Context, barcodeLauncher: ActivityResultLauncher<String>) {
            PermissionDialog(
                mContext,
                "相机权限",
                "云途需要相机权限扫描二维码，照片权限从相册识别图片", object : PermissionDialog.DialogCallback {
                    override fun onConfirm() {

                        barcodeLauncher.launch("")

                    }
                }, Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES
            )
                .show()
        }

        /**
         * Sets up the view so that a click goes straight to the permission dialog when the saved
         * consent flag is true and camera permission is already granted, and otherwise asks for
         * consent through onPermisseDialog first.
         */
        fun start(mContext: Context, barcodeLauncher: ActivityResultLauncher<String>, view: View) {
            view.clickDelay {
                if (DataSaveUtil.getPersonal()!!) {
                    if (ContextCompat.checkSelfPermission(
                            mContext,
                            Manifest.permission.CAMERA
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        start(mContext, barcodeLauncher)
                        return@clickDelay
                    } else {
                        onPermisseDialog(mContext, barcodeLauncher)

                    }

                } else {
                    onPermisseDialog(mContext, barcodeLauncher)
                }
            }
        }

        /**
         * Shows a prompt that cannot be cancelled and has only one button, which saves the consent
         * flag and continues into the permission dialog, so the user cannot close it without
         * agreeing.
         */
        private fun onPermisseDialog(
            mContext: Context,
            barcodeLauncher: ActivityResultLauncher<String>
        ) {

            val builder = AlertDialog.Builder(mContext)
                .setTitle(
                    LanguageUtil.getStringWithLocale(
                        mContext,
                        R.string.prompt,
                        Locale.getDefault()
                    )
                )
                .setCancelable(false)
                .setMessage(
                    LanguageUtil.getStringWithLocale(
                        mContext,
                        R.string.camera_permission_join_company,
                        Locale.getDefault()
                    )
                )
            builder.setPositiveButton(
                LanguageUtil.getStringWithLocale(
                    mContext,
                    R.string.confirm,
                    Locale.getDefault()
                )
            ) { dialog, which ->
                DataSaveUtil.savePersonal(true);
                // The flag is saved before start is called, so a later click can take the direct
                // path once camera permission has been granted.
                start(mContext, barcodeLauncher)
                dialog.dismiss()
            }
            builder.create().show()
        }
    }

    private var previewView: PreviewView? = null
    private var fileChooser: ActivityResultLauncher<Intent>? = null

    private var mCameraScan: CameraScan? = null
    override fun init() {
        ImmersionBar.with(this).statusBarDarkFont(false).flymeOSStatusBarFontColor("#FFFFFF")
            .init()
        // Sizes the placeholder view to the status bar height so the layout below it starts under
        // the immersive status bar.
        val layoutParams = binding.viewStatusBarPlace.layoutParams
        layoutParams.height = ImmersionBar.getStatusBarHeight(mContext)
        binding.viewStatusBarPlace.layoutParams = layoutParams
        binding.ivBack.setOnClickListener {
            finish()
        }
        // fileChooser is only dereferenced when the view is clicked, and by then
        // initFileChooserResult at the end of init has assigned it.
        binding.ivFile.clickDelay {
            val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
                type = "image/*"
                addCategory(Intent.CATEGORY_OPENABLE)
            }
            fileChooser!!.launch(intent)
        }
        // Limits decoding to two-dimensional formats and scans the whole frame instead of a
        // cropped area.
        val config: DecodeConfig = DecodeConfig().setHints(DecodeFormatManager.TWO_DIMENSIONAL_HINTS)
            .setFullAreaScan(true) //设置是否全区域识别
        previewView = findViewById<PreviewView>(R.id.previewView)
        // Decoded frames go to onScanResultCallback with the beep on and vibration off, and
        // startCamera begins the preview bound to this activity.
        mCameraScan = DefaultCameraScan(this, previewView!!)
        (mCameraScan as DefaultCameraScan).setOnScanResultCallback(this)
            .setAnalyzer(QRCodeAnalyzer(config))
            .setVibrate(false)
            .setPlayBeep(true)
            .setCameraConfig(ResolutionCameraConfig(this)) //设置相机配置
            .startCamera() //启动预览
        // registerForActivityResult must be called before the activity reaches STARTED, which is
        // why registration happens here during init.
        initFileChooserResult()

    }

    override fun onScanResultCallback(result: Result): Boolean {
        // Stops further frame analysis so only the first decoded result is delivered before the
        // activity finishes.
        mCameraScan?.setAnalyzeImage(false)
        val text = result.text


        successCallback(text);
        return false

    }

    /**
     * Puts the text under CameraScan.SCAN_RESULT, the key that ScanContract.parseResult reads, and
     * closes the screen with RESULT_OK.
     */
    private fun successCallback(text: String){
        val intent = Intent()
        intent.putExtra(CameraScan.SCAN_RESULT, text)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Handles the picker result: a null intent or null uri does nothing, while a path that cannot
     * be resolved or an IOException shows the parse-failed toast.
     */
    private fun initFileChooserResult() {
        fileChooser =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                val data = result.data
                if (data != null) {
                    try {
                        val uri = data.data
                        if (uri != null) {
                            // Resolves the content uri to a file path because
                            // CodeUtils.parseQRCode takes a path.
                            val picturePathFromUri = BitMapUtil.getPicturePathFromUri(
                                mContext,
                                uri
                            )
                            if (picturePathFromUri == null) {
                                showToast(getString(R.string.qr_code_parse_failed))
                            } else {
                                analyzePicture(picturePathFromUri)
                            }
                        }
                    } catch (e: IOException) {
                        // An image that cannot be read is reported as a failed parse.
                        showToast(getString(R.string.qr_code_parse_failed))
                    }

                }

            }



    }

    /**
     * 分析图片
     *
     * @param picturePath 图片路径
     */
    private fun analyzePicture(picturePath: String) {
        // Decoding a full image runs on the IO dispatcher, and the result is passed back to the
        // main thread because the toast and finish both touch the UI.
        CoroutineScope(Dispatchers.IO).launch {
            val result = CodeUtils.parseQRCode(picturePath)
            withContext(Dispatchers.Main) {
                if (result == null) {
                    showToast(getString(R.string.qr_code_parse_failed))
                } else {
                    successCallback(result);

                }
            }
        }
    }

    /**
     * Releases the camera held by CameraScan before the activity is torn down.
     */
    override fun onDestroy() {
        if (mCameraScan != null) {
            mCameraScan!!.release()
        }
        super.onDestroy()
    }

    /**
     * Contract for the launchers passed to start; the String input is not used, and the output is
     * the scanned text.
     */
    class ScanContract : ActivityResultContract<String, String>() {
        override fun createIntent(context: Context, input: String): Intent {
            return Intent(context, Scan2Act::class.java)
        }

        /**
         * Any outcome other than RESULT_OK with an intent, such as closing through ivBack or the
         * back button, yields an empty string.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): String {
            if (resultCode == Activity.RESULT_OK && intent != null) {
                val result: String? = CameraScan.parseScanResult(intent)
                return result.toString()
            }

            return ""
        }
    }


}
