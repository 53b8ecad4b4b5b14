/*
 * Drives the home screen by sending API calls through the inherited launchRequest helper and
 * passing the results to the view. Each request hands over four lambdas: the API call, a success
 * handler, an error handler and a final one that hides loading. Object payloads are turned back
 * into JSON with Gson and parsed by fastjson into bean classes. Count payloads must be Gson's
 * LazilyParsedNumber, or the view is given 0.
 */
package com.brilatra.sf.model.home

import android.content.Context
import android.util.Log
import com.alibaba.fastjson.JSONObject
import com.google.gson.Gson
import com.google.gson.internal.LazilyParsedNumber
import com.brilatra.sf.base.BasePresenter
import com.brilatra.sf.bean.AppVersion
import com.brilatra.sf.bean.HomeInfoBean
import com.brilatra.sf.bean.UserInfo
import com.brilatra.sf.net.RetrofitManager
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class HomePresenter(context: Context, v: HomeContract.View) : BasePresenter<HomeContract.View>(context, v),HomeContract.Presenter {

    override fun requestOrderMy() {
        launchRequest({
            RetrofitManager.getApi().orderMy()
        }, {
                // it.data has no fixed type, so it goes back to JSON text and is then parsed into
                // HomeInfoBean.
                val bean = JSONObject.parseObject(Gson().toJson(it.data), HomeInfoBean::class.java)
                mView.success(bean)
            }, {
                mView.onError(it.code,it.msg)
            },{
                mView.hideLoading()
            })
    }

    override fun requestUserInfo() {
        launchRequest({
            RetrofitManager.getApi().userInfo()
        }, {
            val bean = JSONObject.parseObject(Gson().toJson(it.data), UserInfo::class.java)
            mView.userInfoSuccess(bean)
        }, {
            mView.onError(it.code,it.msg)
        },{
            mView.hideLoading()
        })
    }

    /**
     * Its error and final lambdas are empty, so a failed version check shows no error and does not
     * hide loading.
     */
    override fun requestAppVersion() {
        launchRequest({
            RetrofitManager.getApi().appVersion("android-sf")
        }, {
            Log.e("appVersion",Gson().toJson(it.data))
            val version = JSONObject.parseObject(Gson().toJson(it.data), AppVersion::class.java)
            mView.appVersionSuccess(version)
        }, {

        },{

        })
    }

    override fun requestUnReadMsgCount() {
        launchRequest({
            // An empty JSON object is sent as the body, so the request carries "{}" with content
            // type application/json.
            val jsonObject = JSONObject()
            val requestBody = jsonObject.toJSONString().toRequestBody("application/json".toMediaTypeOrNull())
            RetrofitManager.getApi().getUnReadMsgCount(requestBody)
        }, {
            val d = it.data
            // Gson reads untyped numbers as LazilyParsedNumber, so a data value of 3 shows 3,
            // while null or any other type shows 0.
            if (d is LazilyParsedNumber){
                mView.showUnReadMsgCount(d.toInt())
            }else
                mView.showUnReadMsgCount(0)
        }, {
            mView.onError(it.code,it.msg)
        },{
            mView.hideLoading()
        })
    }

    override fun requestPreReceiveCount() {
        launchRequest({
            RetrofitManager.getApi().getPreReceiveCount()
        }, {
            val d = it.data
            // Same number check as the unread count: anything but a LazilyParsedNumber gives 0.
            if (d is LazilyParsedNumber){
                mView.showPreReceiveCount(d.toInt())
            }else
                mView.showPreReceiveCount(0)
        }, {
            mView.onError(it.code,it.msg)
        },{
            mView.hideLoading()
        })
    }

    override fun requestOutgoingPendingCount() {
        launchRequest({
            RetrofitManager.getApi().getOutgoingPendingCount()
        }, {
            val d = it.data
            // Same number check: a missing or non-numeric count is shown as 0.
            if (d is LazilyParsedNumber){
                mView.showOutgoingPendingCount(d.toInt())
            }else
                mView.showOutgoingPendingCount(0)
        }, {
            mView.onError(it.code,it.msg)
        },{
            mView.hideLoading()
        })
    }


}
