/*
 * Receives payment results from the WeChat SDK. Each intent the activity gets, at creation or
 * later, goes to handleIntent, which calls back onReq or onResp.
 */
package com.brilatra.sf.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.brilatra.sf.bean.PaySuccese
import com.brilatra.sf.utils.WeChatUtils
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.EventBus

/**
 * WeChat opens this screen with the result of a payment; the H5 page that asked to pay gets it
 * through PaySuccese (1 paid, 0 not).
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {
    private lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, WeChatUtils.APP_ID)
        api.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent current, since a later intent arrives at the instance already
        // open.
        setIntent(intent)
        api.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {}

    override fun onResp(resp: BaseResp) {
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Only pay responses are posted: ERR_OK becomes 1, and any other code, such as a
            // cancel, becomes 0. The screen finishes after every response.
            EventBus.getDefault().post(PaySuccese().apply { succese = if (resp.errCode == BaseResp.ErrCode.ERR_OK) 1 else 0 })
        }
        finish()
    }
}
