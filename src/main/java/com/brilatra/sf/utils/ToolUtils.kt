/*
 * Gathers stateless helpers used across the app: reading the installed version name, opening the
 * dialer behind a runtime-permission prompt, converting between Calendar, epoch milliseconds and
 * date strings, rendering a QR code into a Bitmap, and building a share Intent for a file. No
 * method keeps state between calls, and callers own the returned Bitmap or Intent. callPhone is
 * the one multi-step flow: a permission check, then an explanatory dialog, then the system
 * request, and only a grant leads to the dialer.
 */
package com.brilatra.sf.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils

import androidx.core.content.FileProvider

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.brilatra.sf.R
import com.brilatra.sf.base.App
import com.brilatra.sf.view.PermissionDialog

import java.io.File
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Hashtable
import java.util.Locale

object ToolUtils {

    fun getVersion(): String {
        // Reads versionName from the package info of the app's own package through the App
        // singleton, so no Context argument is needed; flag 0 asks for no extra package data.
        return App.instance.packageManager.getPackageInfo(
            App.instance.packageName,
            0
        ).versionName
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in and the user still presses call;
     * when CALL_PHONE is already granted the dialer opens at once.
     */
    fun callPhone(phoneNum: String, context: Context) {
        if (XXPermissions.isGranted(context, Permission.CALL_PHONE)) {
            val intent = Intent(Intent.ACTION_DIAL)
            val data = Uri.parse("tel:$phoneNum")
            intent.data = data
            context.startActivity(intent)
        } else {
            // Without the permission, a dialog with a title and message resolved for the default
            // locale comes first, and the system permission request runs only after the user
            // confirms it.
            val dialog = PermissionDialog(
                context,
                LanguageUtil.getStringWithLocale(
                    context,
                    R.string.phone_permission_title,
                    Locale.getDefault()
                ),
                LanguageUtil.getStringWithLocale(
                    context,
                    R.string.phone_permission_message,
                    Locale.getDefault()
                ),
                object : PermissionDialog.DialogCallback {
                    override fun onConfirm() {
                        XXPermissions.with(context)
                            .permission(Permission.CALL_PHONE)
                            .request(object : OnPermissionCallback {
                                override fun onGranted(
                                    permissions: List<String>,
                                    all: Boolean
                                ) {
                                    // Same intent as the already-granted branch; onDenied below
                                    // has an empty body, so a denial opens nothing.
                                    val intent = Intent(Intent.ACTION_DIAL)
                                    val data = Uri.parse("tel:$phoneNum")
                                    intent.data = data
                                    context.startActivity(intent)
                                }

                                override fun onDenied(
                                    permissions: List<String?>,
                                    never: Boolean
                                ) {
                                }

                            })
                    }
                }
            )
            dialog.show()
        }
    }

    /**
     * 日期转String
     */
    fun calendarToTime(calendar: Calendar, format: String): String {
        // Any failure while formatting, such as an invalid pattern, is caught and turned into an
        // empty result, so callers must check for it rather than expect an exception.
        return try {
            val dateFormat = SimpleDateFormat(format, Locale.getDefault())
            dateFormat.format(calendar.time)
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * String转日期
     */
    @SuppressLint("SimpleDateFormat")
    fun stringToCalendar(dateStr: String, format: String = "yyyy-MM-dd"): Calendar {
        // Pattern letters follow SimpleDateFormat in the device's default locale; text that does
        // not match the pattern makes parse throw a ParseException.
        val sdf = SimpleDateFormat(format)
        val calendar = Calendar.getInstance()
        // An empty string keeps the current date and time from Calendar.getInstance instead of
        // failing.
        if (dateStr.isNotEmpty()) {
            calendar.time = sdf.parse(dateStr)
        }
        return calendar
    }

    /**
     * 打包创建二维码
     * @param characterSet 字符集/字符转码格式 设置编码方式
     * @param errorCorrectionLevel 容错级别
     * @param margin 空白边距
     * @param colorBlack 黑色色块
     * @param colorWhite 白色色块
     */
    fun createQRCodeBitmap(
        content: String?, width: Int, height: Int,
        characterSet: String?,
        errorCorrectionLevel: String?,
        margin: String?,
        colorBlack: Int,
        colorWhite: Int
    ): Bitmap? {

        /** 1.参数合法性判断  */
        if (TextUtils.isEmpty(content)) { // 字符串内容判空
            return null
        }
        if (width < 0 || height < 0) { // 宽和高>=0
            return null
        }

        try {
            /** 2.设置二维码相关配置,生成BitMatrix(位矩阵)对象  */
            val hst =
                Hashtable<EncodeHintType, String>()

            // Each hint is added only when a non-empty value is given, so omitted options are left
            // to QRCodeWriter's defaults.
            if (!TextUtils.isEmpty(characterSet)) {
                hst[EncodeHintType.CHARACTER_SET] = characterSet!!
            }

            if (!TextUtils.isEmpty(errorCorrectionLevel)) {
                hst[EncodeHintType.ERROR_CORRECTION] = errorCorrectionLevel!!
            }

            if (!TextUtils.isEmpty(margin)) {
                hst[EncodeHintType.MARGIN] = margin!!
            }
            // encode is asked for the requested width and height, so the matrix matches the pixel
            // array built below cell for cell.
            val matrix = QRCodeWriter().encode(
                content, BarcodeFormat.QR_CODE, width,
                height, hst
            )
            /** 3.创建像素数组,并根据BitMatrix(位矩阵)对象为数组元素赋颜色值  */
            val pixels = IntArray(width * height)
            // Row-major fill: point (x, y) lands at index y * width + x, so with width 200 the
            // point (3, 2) goes to index 403.
            for (y in 0 until height) {
                for (x in 0 until width) {
                    if (matrix[x, y]) { // 获得位矩阵中boolean数据，判断是否为需要填充的内容
                        pixels[y * width + x] = colorBlack
                    } else {
                        pixels[y * width + x] = colorWhite
                    }
                }
            }

            /** 4.创建bitmap对象,根据像素数组设置bitmap每个位置的颜色值，之后返回bitmap对象  */
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            // Stride equals width because the array holds full rows with no padding between them.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
            return bitmap
        } catch (e: WriterException) {
            // Only WriterException is caught here; after logging it falls through to the null
            // return below.
            e.printStackTrace()
        }
        return null
    }

    /**
     * Converts epoch milliseconds to a calendar day in the device time zone, so one instant can
     * print different days: an instant just after midnight UTC prints the previous day in zones
     * west of UTC.
     */
    fun timeToDate(time: Long): String {
        val instant = Instant.ofEpochMilli(time)
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.getDefault())
        val date: LocalDate = instant.atZone(ZoneId.systemDefault()).toLocalDate()
        return date.format(formatter)
    }

    /**
     * 分享文件到第三方应用
     */
    fun createShareFileIntent(filePath: String, context: Context): Intent {
        // Only builds the intent; the caller is responsible for starting it.
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        val file = File(filePath)
        // The authority is the package name plus .fileprovider and must match a FileProvider
        // declared for the app; a file outside its configured paths makes getUriForFile throw
        // IllegalArgumentException.
        val fileUri = FileProvider.getUriForFile(
            context,
            context.packageName + ".fileprovider",
            file
        )
        intent.putExtra(Intent.EXTRA_STREAM, fileUri)
        // Gives the receiving app temporary read access to the content URI, which it could not
        // open otherwise.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        return intent
    }
}
