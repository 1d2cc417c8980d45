/*
 * Receives the WeChat pay result: onCreate hands the launching intent to the WeChat API, which
 * calls back onResp. The errCode is broadcast with action "<package>.WeChatPay" and extra
 * "result", and the screen then closes.
 */
package com.tt.voice.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 微信支付结果：微信支付后打开此页，结果（errCode）以广播交给支付页（PayActivity）
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID").handleIntent(intent, this)
    }

    /**
     * Requests are left unhandled; only responses lead to a broadcast.
     */
    override fun onReq(req: BaseReq) {
    }

    override fun onResp(resp: BaseResp) {
        sendBroadcast(Intent("$packageName.WeChatPay").putExtra("result", resp.errCode))
        finish()
    }
}
