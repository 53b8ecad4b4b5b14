package com.brilatra.sf.model.scan

import android.content.Context

import com.alibaba.fastjson.JSONObject
import com.google.gson.Gson
import com.brilatra.sf.base.BasePresenter
import com.brilatra.sf.bean.UserInfo
import com.brilatra.sf.net.RetrofitManager

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Presenter for the scan screen; results are pushed to mView through ScanContract.View.
 */
class ScanPresenter(context: Context, v: ScanContract.View) :
    BasePresenter<ScanContract.View>(context, v), ScanContract.Presenter {

    override fun requestUserInfo() {
        // The payload is serialized with Gson and parsed back with fastjson into UserInfo, so
        // whatever shape data.data has, the view receives a typed UserInfo. Loading is hidden only
        // from onComplete, not from the success or error handlers.
        launchRequest(
            block = {
                val jsonObject = JSONObject()
                val json = jsonObject.toJSONString()
                val jsonBody =
                    json.toRequestBody("application/json".toMediaTypeOrNull())

                RetrofitManager.api.userInfo()
            },
            onSuccess = { data ->
                val toJson = Gson().toJson(data.data)
                val userInfo: UserInfo = JSONObject.parseObject(toJson, UserInfo::class.java)
                mView.userInfoSuccess(userInfo)
            },
            onError = { errorMsg -> mView.onError(errorMsg.code, errorMsg.msg) },
            onComplete = { mView.hideLoading() }
        )

    }
}
