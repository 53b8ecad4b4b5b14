package com.brilatra.sf

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brilatra.sf.base.BasePresenter
import com.brilatra.sf.bean.SseNewsMessage
import com.brilatra.sf.net.RetrofitManager
import com.brilatra.sf.net.jsonBody

class MainPresenter(context: Context, v: MainContract.View) :
    BasePresenter<MainContract.View>(context, v), MainContract.Presenter {

    override fun requestUnreadMessages() {
        launchRequest({
            RetrofitManager.getApi().unreadMsgList(jsonBody("page" to 1, "limit" to 50))
        }, {
            val rows = Gson().toJsonTree(it.data).asJsonObject.get("rows")
            val messages: List<SseNewsMessage> = Gson().fromJson(rows, object : TypeToken<List<SseNewsMessage>>() {}.type)
            mView.showUnreadMessages(messages)
        }, {
            mView.onError(it.code, it.msg)
        }, {
        })
    }

    override fun markRead(id: Long) {
        launchRequest({
            RetrofitManager.getApi().markedRead(jsonBody("id" to id))
        }, {
        }, {
            mView.onError(it.code, it.msg)
        }, {
        })
    }
}
