/*
 * Fetches the user's info through the Retrofit API and passes the parsed UserInfo, or an error
 * code and message, to the view, which is also told to hide loading.
 */
package com.brilatra.sf.model.mine.user.presenter

import android.content.Context

import com.alibaba.fastjson.JSONObject
import com.google.gson.Gson
import com.brilatra.sf.base.BasePresenter
import com.brilatra.sf.bean.UserInfo
import com.brilatra.sf.model.mine.user.contract.MineContract
import com.brilatra.sf.net.RetrofitManager


/**
 * Presenter for the user-info request; results are pushed to mView through MineContract.View.
 */
class MinePresenter(context: Context, v: MineContract.View) :
    BasePresenter<MineContract.View>(context, v), MineContract.Presenter {

    override fun requestUserInfo() {
        // launchRequest receives four lambdas: the API call, the success handler, the error
        // handler and a step that hides loading.
        launchRequest(
            {
                RetrofitManager.getApi().userInfo()
            },
            { data ->
                val toJson = Gson().toJson(data.data)
                // The payload is serialized with Gson and then parsed with fastjson, so this
                // round-trip through a JSON string is what turns data.data into a UserInfo.
                val userInfo: UserInfo = JSONObject.parseObject(toJson, UserInfo::class.java)
                mView.userInfoSuccess(userInfo)
            },
            { errorMsg -> mView.onError(errorMsg.code, errorMsg.msg) },
            { mView.hideLoading() }
        )

    }
}
