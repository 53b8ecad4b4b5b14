/*
 * Builds the Retrofit Api client and an OkHttp interceptor chain that adds headers, logs, encrypts
 * outgoing bodies and decrypts incoming ones. getMode drives the base URL fallback, the logging
 * level and whether encryption runs. encryptionValue and decipheringValue are inverse transforms
 * over StrZipUtil output, keyed by the stored token key with ORGIN_KEY as fallback. getApi reads
 * baseUrl once per call, while the interceptors read DataSaveUtil on every request.
 */
package com.brilatra.sf.net

import android.annotation.SuppressLint
import android.text.TextUtils
import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.brilatra.sf.utils.DataSaveUtil
import com.brilatra.sf.utils.StrZipUtil
import java.io.IOException
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import okio.Buffer
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitManager {

    var H5URL = "file:///android_asset/web/index.html#"
    fun isProd() = getMode() == 1
    fun isDev() = getMode() == 0
    /**
     * Only mode 0 with H5 load type 1 uses the saved network URL; every other case opens the
     * bundled asset page.
     */
    fun getH5Url() = if (getMode() == 0) (if (DataSaveUtil.getH5LoadType() == 1) DataSaveUtil.getH5NetworkUrl() else H5URL) else H5URL
    /**
     * A non-empty saved base URL overrides the mode; otherwise modes 0 and 2 use BASE_DEV and any
     * other mode uses BASE_RELEASE.
     */
    fun baseUrl() = DataSaveUtil.getBaseUrl().ifEmpty {
        when (getMode()) {
            2, 0 -> BASE_DEV
            else -> BASE_RELEASE
        }
    }


    fun isEncryption() = getMode() == 1

    /**
     * Interceptors run in the order added, and logging sits outside EncryptInterceptor and
     * ResponseDecryptInterceptor, so logs show the plain request body and the decrypted response.
     */
    private fun getHttpClient(): OkHttpClient {
        return OkHttpClient.Builder()
            .connectTimeout(TIME_OUT.toLong(), TimeUnit.SECONDS)
            .readTimeout(TIME_OUT.toLong(), TimeUnit.SECONDS)
            .writeTimeout(TIME_OUT.toLong(), TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .addInterceptor(NetworkExceptionInterceptor())
            .addInterceptor(AddHeaderInterceptor())
            .addInterceptor(HttpLoggingInterceptor {
                // The Token header value is redacted, and bodies are logged only when isProd is
                // false.
                Log.e("OKHTTP", it)
            }.apply { redactHeader("Token") }.setLevel(if (isProd()) HttpLoggingInterceptor.Level.NONE else HttpLoggingInterceptor.Level.BODY))
            .addInterceptor(EncryptInterceptor())
            .addInterceptor(ResponseDecryptInterceptor())
            .build()
    }

    /**
     * Creates a new OkHttpClient and Retrofit on each call, so a changed saved base URL affects
     * only Api objects obtained afterwards.
     */
    fun getApi(): Api {
        val builder = GsonBuilder()
        // For Any-typed results, JSON numbers become LazilyParsedNumber instead of Double, so long
        // integer ids keep their exact digits.
        builder.setObjectToNumberStrategy(ToNumberPolicy.LAZILY_PARSED_NUMBER)
        return Retrofit.Builder()
            .baseUrl(baseUrl())
            .client(getHttpClient())
            .addConverterFactory(GsonConverterFactory.create(builder.create()))
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .build().create(Api::class.java)

    }


    /**
     * 加密
     */
    fun encryptionValue(reqValue: String, isOrgiKey: Boolean): String {
        var json = reqValue
        // isOrgiKey forces ORGIN_KEY; otherwise the stored token key is used if it is non-empty.
        val key = if (isOrgiKey) ORGIN_KEY
        else if (TextUtils.isEmpty(DataSaveUtil.getToken().key)) ORGIN_KEY else DataSaveUtil.getToken().key

        // Zips the JSON, inserts the key after the first key-length characters (or appends it when
        // the text is shorter), zips again, then moves the first index2-2 characters to just
        // before the last two. Example: a 10-char ssk with a 6-char key gives ssk[4,8) + ssk[0,4)
        // + ssk[8,10).
        try {
            val index = key.length
            val zipjsn: String = StrZipUtil.zip(json)
            val ssk = if (zipjsn.length < index) StrZipUtil.zip(zipjsn + key)
            else StrZipUtil.zip(zipjsn.substring(0, index) + key + zipjsn.substring(index))
            val index2 = if (index > ssk.length) ssk.length else index
            json = ssk.substring(index2 - 2, ssk.length - 2) + ssk.substring(0, index2 - 2) + ssk.substring(
                ssk.length - 2
            )
        } catch (e: Exception) {
            // On any failure, such as a negative substring range when ssk is under two characters,
            // the request text goes out unencrypted.
            e.printStackTrace()
        }
        return json
    }


    /**
     * 解密
     */
    fun decipheringValue(secstr: String, key: String): String {
        var secstr = secstr
        // Text that is not Base64, such as a plain body, is returned unchanged.
        if (isBase64(secstr)) {
            try {
                val index = if (key.length > secstr.length) secstr.length else key.length
                // Undoes encryptionValue's rotation: for a 10-char input and a 6-char key, chars
                // [4,8) return to the front, then [0,4), then the last two.
                var str = (secstr.substring(secstr.length - index, secstr.length - 2)
                        + secstr.substring(0, secstr.length - index)
                        + secstr.substring(secstr.length - 2))
                str = StrZipUtil.unzip(str)
                if (TextUtils.isEmpty(str)) {
                    throw Exception()
                }
                // Removes the key text that encryption inserted between the two zip layers, then
                // unzips the inner layer.
                str = str.replace(key, "")
                str = StrZipUtil.unzip(str)
                if (TextUtils.isEmpty(str)) {
                    throw Exception()
                }
                secstr = str
            } catch (e: Exception) {
                e.printStackTrace()
                // A failure with the session key retries once with ORGIN_KEY; if that also fails,
                // a fixed JSON text with code 401 is returned.
                secstr = if (key != ORGIN_KEY) decipheringValue(secstr, ORGIN_KEY)
                else "{code:401,msg:'登录失败,请重新登录'}"
            }
        }

        return secstr
    }

    fun isBase64(str: String): Boolean {
        // The text must be one or more four-character Base64 groups with padding only at the end,
        // so an empty string does not match.
        val base64Pattern = "^([A-Za-z0-9+/]{4})*([A-Za-z0-9+/]{4}|[A-Za-z0-9+/]{3}=|[A-Za-z0-9+/]{2}==)$"
        return Pattern.matches(base64Pattern, str)
    }


    class NetworkExceptionInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            return chain.proceed(request)
        }
    }


    /**
     * 添加请求头信息
     */

    class AddHeaderInterceptor : Interceptor {
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            // Values are read on every request, so a new token or language applies without
            // rebuilding the client.
            val builder = chain.request().newBuilder()

             builder
                .addHeader("Token", DataSaveUtil.getToken().token)
                .addHeader("Port", "com")
                .addHeader("Accept", "application/json")
                .addHeader("Appverion", "4")
                .addHeader("Accept-Language", DataSaveUtil.getLanguage())
                .addHeader("protTip", "android")
                .build()

            return chain.proceed(builder.build())
        }
    }


    /**
     * When encryption is on, replaces non-multipart request bodies with encrypted text typed
     * application/json.
     */
    private class EncryptInterceptor : Interceptor {

        @SuppressLint("DefaultLocale")
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            var request = chain.request()
            val acceptType = request.header("Accept") ?: ""
            // Event-stream requests are forwarded untouched.
            if (acceptType.contains("text/event-stream")) return chain.proceed(request)

            var requestBody = request.body
            val language = DataSaveUtil.getLanguage()
            request.headers.newBuilder().add("Accept-Language", language)
            // Requests with no body, or with a body that has no content type, are sent as is.
            if (isEncryption() && requestBody != null) {
                val contentType = requestBody.contentType()
                if (contentType != null) {
                    val type = contentType.type.lowercase(Locale.getDefault())
                    // Multipart uploads such as Api.uploadFile keep their original body.
                    if ("multipart" != type) {
                        val buffer = Buffer()
                        // Copies the body into a buffer so it can be read as UTF-8 text before
                        // being replaced.
                        requestBody.writeTo(buffer)
                        var body = buffer.readUtf8()
                        buffer.close()

                        body = encryptionValue(body, false)
                        requestBody = body.toRequestBody("application/json".toMediaTypeOrNull())
                        request = request.newBuilder().method(request.method, requestBody).build()
                    }
                }
            }
            return chain.proceed(request)
        }
    }

    // 响应解密拦截器
    private class ResponseDecryptInterceptor : Interceptor {
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            val contentType = request.header("Accept").orEmpty()
            // Skipped for event streams because string() would read the whole stream before
            // returning.
            if (contentType.contains("text/event-stream")) return chain.proceed(request)

            var response = chain.proceed(request)
            // Only successful responses are read and rebuilt; error responses pass through as they
            // are.
            if (response.isSuccessful) {
                // string() consumes the whole body, so the original response is closed and a new
                // body is built from the text.
                var str = response.body!!.string()
                response.close()
                if (isEncryption()) {
                    // Picks the key the same way the request side does when isOrgiKey is false.
                    val key = if (TextUtils.isEmpty(DataSaveUtil.getToken().key)) ORGIN_KEY else
                        DataSaveUtil.getToken().key
                    str = decipheringValue(str, key)
                }
                // The body is trimmed and rewrapped as JSON even when encryption is off.
                response = response.newBuilder()
                    .body(str.trim().toResponseBody("application/json".toMediaTypeOrNull())).build()
            }
            return response
        }
    }


    /**
     * 获取当前模式
     */
    fun getMode(): Int {
        // Returns 1, so isProd and isEncryption are true, logging is off and baseUrl falls back to
        // BASE_RELEASE.
        return 1
    }

    //0为test开发环境模式
    //1为test正式环境模式
    private const val TIME_OUT = 30
    /**
     * Fallback key in both directions when no token key is stored, and the last retry key in
     * decipheringValue.
     */
    private val ORGIN_KEY = "-SAFG-"
    private val BASE_TEST = "http://203.0.113.10/api/com/"
    private val BASE_DEV = "http://203.0.113.10/api/com/"
    private val BASE_RELEASE =
        "https://www.api-host.example/fast/com/"
    const val VERSION = 1
}
