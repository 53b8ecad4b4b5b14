/*
 * Base presenter that runs network requests in a coroutine scope on the main thread and reports
 * each outcome to its view. launchRequest first checks connectivity, then runs the request and
 * passes the response to callResponse. callResponse picks the success or error callback by
 * response code. Thrown exceptions are mapped to user-facing messages, and finallyBlock runs on
 * every path. clear() cancels the shared scope, so no request launched afterwards runs.
 */
package com.brilatra.sf.base

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import com.alibaba.fastjson.JSONObject
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import com.brilatra.sf.R
import com.brilatra.sf.bean.ErrorMsgBean
import com.brilatra.sf.model.mine.user.StateLoginAct
import com.brilatra.sf.net.IClear
import com.brilatra.sf.net.RetrofitManager
import com.brilatra.sf.net.jsonBody
import com.brilatra.sf.net.ResponseCode
import com.brilatra.sf.utils.DataSaveUtil
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import org.json.JSONException
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.text.ParseException

open class BasePresenter<V : BaseView>(var mContext: Context, var mView: V) : IClear {

    /**
     * Created on first use and shared by every request from this presenter, so clear() stops all
     * of them at once.
     */
    private val presenterScope: CoroutineScope by lazy {
        CoroutineScope(Dispatchers.Main + Job())
    }

    private fun launchOnUI(block: suspend CoroutineScope.() -> Unit) {
        presenterScope.launch { block() }
    }

    /**
     * 检查网络是否可用
     */
    private fun isNetworkAvailable(): Boolean {
        val connectivityManager = mContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork
        val capabilities = connectivityManager.getNetworkCapabilities(network)
        // Returns false when there is no active network or its capabilities are null, not just
        // when internet capability is missing.
        return capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
    }


    /**
     * 通用请求执行器
     * @param tryBlock       实际执行的网络请求（挂起函数）
     * @param successBlock   成功时的回调（挂起函数）
     * @param catchBlock     业务错误时的回调（挂起函数）
     * @param finallyBlock   最终执行的回调（挂起函数）
     */
    fun <T> launchRequest(
        tryBlock: suspend CoroutineScope.() -> BaseResponse<T>,
        successBlock: suspend CoroutineScope.(BaseResponse<T>) -> Unit,
        catchBlock: suspend CoroutineScope.(ErrorMsgBean) -> Unit,
        finallyBlock: suspend CoroutineScope.() -> Unit
    ) {
        launchOnUI {
            coroutineScope {
                // When offline, neither successBlock nor catchBlock is called, only finallyBlock,
                // so the view gets no error callback for this case.
                if (!isNetworkAvailable()) {
                    Log.e("BasePresenter","Network is not available")
                    finallyBlock()
                    return@coroutineScope
                }

                try {
                    val result = tryBlock()
                    // Any exception thrown inside successBlock or catchBlock here also lands in
                    // the catch below, so catchBlock can run after successBlock has started.
                    callResponse(
                        result,
                        successBlock = { successBlock(result) },
                        errorBlock = { catchBlock(ErrorMsgBean(result.code,result.msg)) }
                    )
                } catch (e: Throwable) {
                    // Turns the exception into a message. For example, HTTP 404 gives the
                    // not-found text, 500 gives the server-error text, and 503 falls back to the
                    // net_work string.
                    val errorMsg = when (e) {
                        is SocketTimeoutException,
                        is ConnectException -> {
                            mContext.getString(R.string.net_work)
                        }

                        is HttpException -> {
                            when (e.code()) {
                                404 -> "请求地址不存在"
                                500 -> "服务器内部错误"
                                else -> mContext.getString(R.string.net_work)
                            }
                        }

                        is IOException -> {
                            mContext.getString(R.string.net_work)
                        }

                        is JsonParseException,
                        is JSONException,
                        is ParseException -> {
                            mContext.getString(R.string.net_work)
                        }

                        else -> e.message ?: "未知错误"
                    }
                    // The log keeps the raw exception class and message even when the user-facing
                    // text is generic.
                    Log.e("BasePresenter",  "Request error: ${e.javaClass.simpleName}, message: ${e.message}")

                    // Cancellation, such as clear() during a request, skips catchBlock, but the
                    // finally below still calls finallyBlock.
                    if (e !is CancellationException) catchBlock(ErrorMsgBean(ResponseCode.NETPROBLEM, errorMsg))
                } finally {
                    finallyBlock()
                }
            }
        }
    }

    /**
     * 处理响应结果
     * @param response 响应对象
     * @param successBlock    成功逻辑
     * @param errorBlock      错误逻辑
     */
    private suspend fun <T> callResponse(
        response: BaseResponse<T>?,
        successBlock: suspend CoroutineScope.() -> Unit,
        errorBlock: suspend CoroutineScope.() -> Unit
    ) =
        coroutineScope {
            when {
                // A null response counts as an error with no special handling.
                response == null -> errorBlock()
                response.code == ResponseCode.SUCCESS -> successBlock()
                // On NOLOGIN, the caller's error callback runs first, then the stored token is
                // cleared and the login screen opened.
                response.code == ResponseCode.NOLOGIN -> {
                    errorBlock()
                    DataSaveUtil.clearToken()
                    val intent = Intent(
                        mContext,
                        StateLoginAct::class.java
                    )
                    // NEW_TASK allows starting from a non-Activity context, and CLEAR_TASK drops
                    // the existing back stack so the user cannot return without logging in.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                    mContext.startActivity(intent)
                }

                else -> errorBlock()
            }
        }


    /**
     * The response's data as a T, read through Gson and fastjson like the existing presenters do.
     */
    fun <T> parse(data: Any?, clazz: Class<T>): T = JSONObject.parseObject(Gson().toJson(data), clazz)

    /**
     * sms/code/send: the server texts a code to mobile and answers with it, which sent receives.
     */
    fun sendSms(mobile: String, sent: (String) -> Unit) {
        mView.showLoading()
        launchRequest({
            RetrofitManager.getApi().sendSms(jsonBody("mobile" to mobile))
        }, {
            // Null data still calls sent, with an empty string instead of skipping the callback.
            sent(it.data?.toString() ?: "")
        }, {
            mView.onError(it.code, it.msg)
        }, {
            mView.hideLoading()
        })
    }

    // 取消所有协程任务
    override fun clear() {
        // Cancels the scope permanently. Later launchRequest calls on this presenter never run
        // their blocks, not even finallyBlock.
        presenterScope.cancel()
    }
}
