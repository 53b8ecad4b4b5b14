/*
 * Wraps the WeChat Open SDK for two outgoing requests: starting a payment from a server-built
 * order JSON and sharing a mini-program card to a chat. Each request method calls regToWx first,
 * which creates and registers a fresh IWXAPI and stores it in the shared api field that the method
 * then reads. Sharing checks the fallback web URL and the mini-program user name, fits the
 * thumbnail under 32 KB by lowering JPEG quality and then shrinking the image, falls back to a
 * generated one-pixel image, and reports problems through Toasts and log lines. No response from
 * WeChat is handled here; the methods return once sendReq has been called.
 */
package com.brilatra.sf.utils

import android.content.Context
import android.graphics.BitmapFactory
import android.widget.Toast

import com.alibaba.fastjson.JSONObject
import com.brilatra.sf.base.App
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

object WeChatUtils {

    /**
     * Used both to create the API object and to register it, and shown in the share log when no
     * appId argument is passed.
     */
    const val APP_ID = "YOUR_WECHAT_APP_ID"

    // 微信缩略图最大大小32KB
    private const val THUMB_MAX_SIZE = 32 * 1024

    /**
     * Stays null until the first regToWx call and is replaced on every later one, which is why the
     * request methods call regToWx before reading it.
     */
    var api: IWXAPI? = null

    /**
     * Creates the API with the application instance from App and registers the id; this must
     * precede any sendReq, and each call builds a new instance rather than reusing the previous
     * one.
     */
    fun regToWx(): IWXAPI {
        //初始化 SDK
        api = WXAPIFactory.createWXAPI(App.instance, APP_ID)
        //注册 appId
        api!!.registerApp(APP_ID)
        return api!!
    }

    fun payForWechat(mContent: Context, orderStr: String) {
        regToWx()

        try {
            //解析服务端返回 json
            val data: JSONObject = JSONObject.parseObject(orderStr)
            // JSON keys are read exactly as written, mixed case included (prepayid and partnerid
            // lower case, timeStamp and nonceStr camel case); fastjson's getString gives null for
            // a missing key, leaving that PayReq field null.
            val req: PayReq = PayReq().apply {
                timeStamp = data.getString("timeStamp")
                packageValue = data.getString("package")
                appId = data.getString("appId")
                sign = data.getString("sign")
                prepayId = data.getString("prepayid")
                partnerId = data.getString("partnerid")
                nonceStr = data.getString("nonceStr")
                signType = data.getString("signType")
            }
            api!!.sendReq(req)
        } catch (e: Exception) {
        }
    }

    /**
     * 分享小程序卡片到微信
     *
     * @param mContent       上下文
     * @param title          卡片标题
     * @param description    卡片描述
     * @param webpageUrl     备用 webpageUrl
     * @param userName       小程序原始ID
     * @param path           小程序内页面路径，如 "pages/index/index"
     * @param thumbData      卡片缩略图
     * @param appId          小程序 appId，仅用于日志，默认显示 APP_ID
     */
    fun shareMiniProgramToWechat(
        mContent: Context,
        title: String,
        description: String,
        webpageUrl: String,
        userName: String,
        path: String,
        thumbData: ByteArray?,
        appId: String? = null
    ) {
        // Re-registers first, so api holds a fresh instance before the install check below.
        regToWx()

        android.util.Log.e(
            "WeChatUtils",
            "shareMiniProgram => appId=${appId ?: APP_ID}, userName=$userName, path=$path, webpageUrl=$webpageUrl, title=$title, thumbSize=${thumbData?.size ?: 0}"
        )

        // 1. 检查微信是否安装
        val wxApi = api
        if (wxApi == null || !wxApi.isWXAppInstalled) {
            Toast.makeText(mContent, "请先安装微信", Toast.LENGTH_SHORT).show()
            return
        }

        // 2. 参数校验
        if (webpageUrl.isBlank() ||
            (!webpageUrl.startsWith("http://") && !webpageUrl.startsWith("https://"))
        ) {
            android.util.Log.e(
                "WeChatUtils",
                "shareMiniProgram FAIL: webpageUrl无效 => '$webpageUrl'"
            )
            Toast.makeText(mContent, "分享参数错误(webpageUrl)", Toast.LENGTH_SHORT).show()
            return
        }
        // The mini-program user name is expected to begin with gh_; a blank or differently
        // prefixed value stops here with a Toast.
        if (userName.isBlank() || !userName.startsWith("gh_")) {
            android.util.Log.e(
                "WeChatUtils",
                "shareMiniProgram FAIL: userName无效 => '$userName'"
            )
            Toast.makeText(mContent, "分享参数错误(userName)", Toast.LENGTH_SHORT).show()
            return
        }

        // 3. 构建小程序卡片对象
        try {
            val miniProgramObj = WXMiniProgramObject().apply {
                this.webpageUrl = webpageUrl
                this.userName = userName
                this.path = path
                // Shares the released build of the mini-program and asks for no share ticket.
                withShareTicket = false
                miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE
            }

            // 压缩缩略图到32KB以内
            var thumbSized: ByteArray? = thumbData
            // Input at or under THUMB_MAX_SIZE (32768 bytes) is passed on unchanged; larger input
            // is re-encoded as JPEG by scaleThumbToFit, which may return null.
            if (thumbData != null) {
                if (thumbData.size <= THUMB_MAX_SIZE) {
                    // ≤32KB，直接使用
                    android.util.Log.d(
                        "WeChatUtils",
                        "thumbData ${thumbData.size} bytes ≤ 32KB，直接使用"
                    )
                } else {
                    // 压缩到32KB以内
                    thumbSized = scaleThumbToFit(thumbData)
                }
            }
            // Null arrives when no thumbnail was given, the bytes could not be decoded, or scaling
            // threw; the generated grey pixel then takes its place.
            if (thumbSized == null) {
                android.util.Log.w("WeChatUtils", "thumbData为null，使用默认缩略图")
                thumbSized = generateDefaultThumb()
            }

            val msg = WXMediaMessage(miniProgramObj).apply {
                this.title = title
                this.description = description
                this.thumbData = thumbSized
            }

            val req = SendMessageToWX.Req().apply {
                transaction = buildTransaction("miniprogram")
                message = msg
                scene = SendMessageToWX.Req.WXSceneSession // 分享到好友/群
            }

            // A null api counts as a failed send, so the same failure Toast covers both cases.
            val result = api?.sendReq(req) ?: false
            android.util.Log.e("WeChatUtils", "sendReq result => $result")
            if (!result) {
                Toast.makeText(mContent, "分享失败，请重试", Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            // Any exception while building or sending the request gets the same Toast as a false
            // sendReq result.
            android.util.Log.e("WeChatUtils", "shareMiniProgram exception", e)
            Toast.makeText(mContent, "分享失败，请重试", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * 生成默认缩略图
     */
    private fun generateDefaultThumb(): ByteArray? {
        return try {
            // 创建一个最小尺寸的空白Bitmap
            val bitmap = android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888)
            // A single grey pixel encoded as PNG is far below the 32 KB thumbnail limit.
            bitmap.eraseColor(android.graphics.Color.GRAY)
            val stream = java.io.ByteArrayOutputStream()
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, stream)
            // Recycled right after compress, because the encoded bytes already sit in the stream.
            bitmap.recycle()
            stream.toByteArray()
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 将缩略图压缩到32KB以内
     */
    private fun scaleThumbToFit(data: ByteArray): ByteArray? {
        return try {
            // decodeByteArray returns null for bytes it cannot read as an image, which becomes a
            // null result here.
            val originalBitmap = BitmapFactory.decodeByteArray(data, 0, data.size)
            if (originalBitmap == null) {
                android.util.Log.e("WeChatUtils", "scaleThumbToFit: decode failed, data.size=${data.size}")
                return null
            }
            android.util.Log.d("WeChatUtils", "scaleThumbToFit: original=${originalBitmap.width}x${originalBitmap.height}, data.size=${data.size}")

            // 尝试逐步降低质量，目标32KB以内
            var quality = 80
            var result: ByteArray
            // Tries JPEG quality 80, 70, 60 and so on down to 20: after the pass at 20 quality
            // drops to 10 and the loop ends, so at most seven encodings are made.
            do {
                val outputStream = java.io.ByteArrayOutputStream()
                originalBitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, quality, outputStream)
                result = outputStream.toByteArray()
                quality -= 10
            } while (result.size > THUMB_MAX_SIZE && quality > 10)

            // 降低质量后仍然超过32KB，尝试缩小尺寸（宽高比固定为5:4）
            if (result.size > THUMB_MAX_SIZE) {
                // Each pass scales the original rather than the previous result and sets height to
                // width / 1.25, so a 1000-pixel-wide source first becomes 800 x 640, encoded at
                // quality 70.
                var scaleFactor = 0.8f
                do {
                    val newWidth = (originalBitmap.width * scaleFactor).toInt()
                    val newHeight = (newWidth / 1.25f).toInt()
                    val scaledBitmap = android.graphics.Bitmap.createScaledBitmap(originalBitmap, newWidth, newHeight, true)
                    val outputStream = java.io.ByteArrayOutputStream()
                    scaledBitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 70, outputStream)
                    result = outputStream.toByteArray()
                    // createScaledBitmap can hand back the source itself when the size is
                    // unchanged, so only a distinct copy is recycled here; the original is
                    // recycled once, after the loops.
                    if (scaledBitmap != originalBitmap) {
                        scaledBitmap.recycle()
                    }
                    // Each try takes 0.8 of the last factor (0.8, 0.64, 0.51 ...) until the
                    // result fits in 32 KB, which a small enough image always does.
                    scaleFactor *= 0.8f
                } while (result.size > THUMB_MAX_SIZE && newWidth > 1)
            }

            originalBitmap.recycle()
            android.util.Log.d("WeChatUtils", "scaleThumbToFit: finalSize=${result.size}")
            result
        } catch (e: Exception) {
            android.util.Log.e("WeChatUtils", "scaleThumbToFit error", e)
            null
        }
    }

    private fun buildTransaction(type: String): String {
        // Joins the current millisecond count and the type, so type miniprogram gives that count
        // followed directly by miniprogram.
        return System.currentTimeMillis().toString() + type
    }

    fun shareForWechat(mContent: Context, orderStr: String) {
        regToWx()
    }

}
