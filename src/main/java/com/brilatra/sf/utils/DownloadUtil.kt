/*
 * Downloads a file by POSTing a JSON body to a path on the app's server and streaming the response
 * into an app-specific external folder. download builds the request with the stored token and app
 * headers, optionally passes the body through RetrofitManager encryption, and enqueues it. The
 * callback picks a file name, checks that the name stays inside the target folder, copies the body
 * in 100 KB chunks, and reports progress, success or failure through OnDownloadListener. Listener
 * methods run on OkHttp's background thread, so UI work done in them has to be moved to the main
 * thread.
 */
package com.brilatra.sf.utils

import android.content.Context
import android.util.Log
import com.brilatra.sf.net.RetrofitManager
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.URLDecoder
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

object DownloadUtil {

    // 获取OkHttpClient
    private val httpClient: OkHttpClient
        get() = OkHttpClient.Builder().apply {
            // This is a getter, so every access builds a fresh client; ten-minute timeouts on
            // connect, read and write allow large or slow transfers.
            connectTimeout(10, TimeUnit.MINUTES)
            readTimeout(10, TimeUnit.MINUTES)
            writeTimeout(10, TimeUnit.MINUTES)
        }.build()

    /**
     * 下载文件
     * @param context 上下文
     * @param url 下载地址
     * @param listener 下载监听
     */
    fun download(context: Context, url: String, filterInfo: String, listener: OnDownloadListener) {
        Log.e("DownloadUtil","=="+filterInfo)
        // The URL is RetrofitManager's base plus the given string, so url must be a relative path,
        // not a full address.
        val request = Request.Builder()
            .url(RetrofitManager.baseUrl() + url)
            .addHeader("Token", DataSaveUtil.getToken().token)
            .addHeader("port", "com")
            .addHeader("Accept", "application/json")
            .addHeader("Appverion", ToolUtils.getVersion())
            .method(
                "POST", filterInfo.let {

                    // When RetrofitManager reports encryption as on, the body sent is
                    // encryptionValue's output instead of the raw filterInfo; the media type stays
                    // application/json either way.
                    if (RetrofitManager.isEncryption()) RetrofitManager.encryptionValue(it, false) else it
                }.toRequestBody(
                    "application/json".toMediaTypeOrNull()
                )
            )
            .build()
        httpClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                listener.onDownloadFailed()
            }

            override fun onResponse(call: Call, response: Response) {

                // The name is taken from after "filename=" in Content-Disposition, with quotes
                // removed and URL-decoded; a header without it gives the default name.
                val fileName=response.header("Content-Disposition")?.split("filename=")?.getOrNull(1)?.let {
                    URLDecoder.decode(it.replace("\"",""))
                }?:"brilatra.xls"

                val buf = ByteArray(1024 * 100)
                var len: Int
                var `is`: InputStream? = null
                var fos: FileOutputStream? = null
                var isSuccess = true

                try {
                    try {
                        // The stream is opened before the status check, so the finally block also
                        // closes it when a non-2xx status throws.
                        `is` = response.body!!.byteStream()
                        if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
                        val total = response.body!!.contentLength()
                        val dir = getCachePathFile("ssss", context)
                        val file = File(dir.path, fileName)
                        // Canonical paths resolve "..", so a header name such as "../x" ends up
                        // outside dir and is rejected instead of written. Appending the separator
                        // stops a sibling folder such as "ssssX" from passing the prefix test.
                        if (!file.canonicalPath.startsWith(dir.canonicalPath + File.separator)) {
                            throw IOException("Invalid file name: $fileName")
                        }
                        fos = FileOutputStream(file)
                        var sum: Long = 0
                        // also { len = it } keeps the byte count from each read, so the loop can
                        // stop at -1 at end of stream and write exactly len bytes.
                        while (`is`.read(buf).also { len = it } != -1) {
                            fos.write(buf, 0, len)
                            sum += len.toLong()
                            // contentLength is -1 when unknown, so progress is reported only
                            // when it is known; e.g. 50 of 200 bytes gives 25.
                            val progress = (sum * 1.0f / total * 100).toInt()
                            // 下载进度
                            if (total > 0) listener.onDownloading(progress)
                        }
                        fos.flush()
                        // 下载完成
                        listener.onDownloadSuccess(file)
                    } catch (e: Exception) {
                        // Any exception while checking the status, opening the file or copying
                        // lands here, and onDownloadFailed then runs once below.
                        isSuccess = false
                    }
                    if (!isSuccess) {
                        listener.onDownloadFailed()
                        Log.e("DownloadUtil", "download failed")
                    }
                } finally {
                    // Both streams are closed whether the copy finished or threw.
                    `is`?.close()
                    fos?.close()
                }
            }
        })
    }

    /**
     * Returns saveDir under the app's external files directory and creates it along with any
     * missing parents. download always passes "ssss", so all downloads share one folder and a
     * repeated name overwrites the earlier file.
     */
    fun getCachePathFile(saveDir: String, context: Context): File {
        val file =
            File(context.getExternalFilesDir(null).toString() + File.separator + saveDir + File.separator)
        if (!file.exists()) {
            file.mkdirs()
        }
        return file
    }
    /**
     * 下载监听
     */
    interface OnDownloadListener {
        fun onDownloadSuccess(str: File)
        /**
         * Receives whole percentages computed from the bytes copied so far against the content
         * length.
         */
        fun onDownloading(progress: Int)
        fun onDownloadFailed()
    }
}
