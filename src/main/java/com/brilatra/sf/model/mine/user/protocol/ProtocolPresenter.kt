/*
 * Fetches a protocol by sn through the app API and hands it to the view. Loading is shown before
 * the request starts and hidden in the last callback, and failures go to onError with the
 * response's code and message.
 */
package com.brilatra.sf.model.mine.user.protocol

import android.content.Context
import com.alibaba.fastjson.JSONObject
import com.google.gson.Gson
import com.brilatra.sf.base.BasePresenter
import com.brilatra.sf.base.BaseResponse
import com.brilatra.sf.bean.ErrorMsgBean
import com.brilatra.sf.bean.ProtocolBean
import com.brilatra.sf.net.RetrofitManager

class ProtocolPresenter(context: Context, v: ProtocolContract.View) :
    BasePresenter<ProtocolContract.View>(context, v), ProtocolContract.Presenter {

    override fun getProtocol(sn: String) {
        mView.showLoading()
        launchRequest({
            RetrofitManager.getApi().protocol(sn)
        }, {
            // The response data is serialized with Gson and parsed back with fastjson into a
            // ProtocolBean; if parsing yields null, the assertion below throws.
            val protocolBean = JSONObject.parseObject(
                Gson().toJson(it.data),
                ProtocolBean::class.java
            )
            mView.setProtocol(protocolBean!!)
        }, {
            mView.onError(it.code, it.msg)
        }, {
            mView.hideLoading()
        })
    }
}
