package com.brilatra.sf.h5

import android.util.Log
import com.google.gson.Gson
import com.brilatra.sf.R
import com.brilatra.sf.bean.ErrorMsgBean
import com.brilatra.sf.net.ResponseCode
import com.brilatra.sf.net.RetrofitManager
import com.brilatra.sf.utils.WebViewSafetyUtil
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Performs the multipart upload, then posts the result back into the web view
 * using the `method` callback name.
 */
class UploadTask(
    private val theme: String,
    private val path: String,
    private val files: List<File>,
    private val fji: FazJavascriptInterface,
    private val method: String
) {
    suspend fun run() {
        try {
            val multipartBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
            multipartBuilder.addFormDataPart("theme", theme)
            multipartBuilder.addFormDataPart("path", path)
            for (file in files) {
                val requestBody = file.asRequestBody("image/*".toMediaTypeOrNull())
                // The path field is added again per file, so three files give four path parts.
                multipartBuilder.addFormDataPart("path", path)
                multipartBuilder.addFormDataPart("file", file.name, requestBody)
            }

            // theme goes both into the form body and as a separate argument; a failed request
            // answers the page with the network error code instead.
            val result: Any = try {
                RetrofitManager.getApi().uploadFile(multipartBuilder.build(), theme)
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                Log.e("UploadTask", "upload failed", e)
                ErrorMsgBean(ResponseCode.NETPROBLEM, fji.context.getString(R.string.net_work))
            }

            withContext(Dispatchers.Main) {
                // Name and result are JSON-encoded into the script, and FAZApp_<method> is called
                // only if the page defines it.
                WebViewSafetyUtil.evaluateJavascriptOnUiThread(
                    fji.context,
                    fji.webView,
                    "javascript:(function() { var funcName = ${Gson().toJson("FAZApp_$method")}; if (typeof window[funcName] === 'function') { window[funcName](${Gson().toJson(result)}); } else { console.log(funcName + ' not found'); } })()",
                    { _ -> Log.e("javascript", Gson().toJson(result)) }
                )
            }
        } catch (e: Throwable) {
            // Cancellation goes on to the caller; any other failure here is only logged.
            if (e is CancellationException) throw e
            Log.e("UploadTask", "answering the page failed", e)
        }
    }
}

/**
 * Uploads the files and hands the result to the page's method callback.
 */
suspend fun uploadFileTask(theme: String, path: String, files: List<File>, fji: FazJavascriptInterface, method: String) =
    UploadTask(theme, path, files, fji, method).run()
