/*
 * Holds the scan tab's LiveData and runs its server calls on one main-thread scope. Every call
 * goes through request. It raises netRequesting, turns the response into Result.Success or
 * Result.Error, lowers the flag, toasts any non-empty error, and then hands the Result to the
 * caller's block. The ticket check publishes every Result to apiResult. The bed and bundle lists
 * change only on success, so a failure keeps the previous list. Cancelling the scope when the
 * model is cleared drops any call still running.
 */
package com.brilatra.sf.model.scan

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.hjq.toast.Toaster
import com.brilatra.sf.base.BaseResponse
import com.brilatra.sf.bean.BedBean
import com.brilatra.sf.bean.BedListBean
import com.brilatra.sf.net.ResponseCode
import com.brilatra.sf.net.RetrofitManager
import com.brilatra.sf.net.jsonBody
import com.brilatra.sf.utils.DataSaveUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The scan tab's state: the manual ticket check, the beds (desks) and their bundles, and the
 * choices made. A failed request shows the server's message.
 */
class ScanViewModel : ViewModel() {
    /**
     * SupervisorJob keeps one failed coroutine from cancelling the others, and Main lets the
     * results set LiveData values directly.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    val apiResult = MutableLiveData<Result>()
    val bedList = MutableLiveData<List<BedBean>>()
    val zhaList = MutableLiveData<List<BedBean>>()
    val netRequesting = MutableLiveData(false)
    val editScan = MutableLiveData<String>()
    val snID = MutableLiveData<String>()
    val bedNumber = MutableLiveData<String>()
    val bedID = MutableLiveData<String>()
    val pendingScanContent = MutableLiveData<String?>()

    /** garment/product/gongfei/checkNo: Success when the company knows the ticket number. */
    fun checkHanderInputNumber(number: String) {
        apiResult.value = Result.Loading
        request({ RetrofitManager.getApi().checkNo(DataSaveUtil.getCompanyID(), number) }) {
            apiResult.value = it
        }
    }

    fun getBedList() {
        request({ RetrofitManager.getApi().getBedList(jsonBody("companyId" to DataSaveUtil.getCompanyID())) }) {
            if (it is Result.Success) bedList.value = rows(it.data)
        }
    }

    fun getZhaList(bedId: String) {
        request({ RetrofitManager.getApi().getZhaList(jsonBody("deskId" to bedId)) }) {
            if (it is Result.Success) zhaList.value = rows(it.data)
        }
    }

    /**
     * Round-trips the untyped data through Gson to read it as BedListBean; null data or null rows
     * give an empty list.
     */
    private fun rows(data: Any?) = Gson().run { fromJson(toJson(data), BedListBean::class.java)?.rows } ?: emptyList()

    private fun request(call: suspend () -> BaseResponse<Any>, done: (Result) -> Unit) {
        netRequesting.value = true
        scope.launch {
            val result = try {
                val response = call()
                if (response.code == ResponseCode.SUCCESS) Result.Success(response.data) else Result.Error(response.msg)
            } catch (e: Exception) {
                // An exception with no message gives an empty Error, which is passed on without a
                // toast.
                Result.Error(e.message ?: "")
            }
            netRequesting.value = false
            if (result is Result.Error && result.msg.isNotEmpty()) Toaster.show(result.msg)
            done(result)
        }
    }

    override fun onCleared() {
        scope.cancel()
    }
}
