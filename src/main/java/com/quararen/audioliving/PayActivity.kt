/*
 * Runs a recharge screen: it loads a grid of goods and the user's diamond balance, lets the user
 * pick an item and a payment channel, then asks the server whether the recharge may go ahead
 * before paying. payType (1 for WeChat, 2 for Alipay) and goodsBean are the shared state that the
 * click handler, the goods listener and the dialog callbacks read when they start a payment.
 * Alipay runs payV2 on a worker thread and hands its result map back to the main thread through
 * handler. WeChat results arrive as a broadcast caught by WeChatPayBroadcastReceiver, which
 * initViewData registers and onDestroy unregisters. Both success paths reload the diamond info.
 */
package com.quararen.audioliving

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Html
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alipay.sdk.app.PayTask
import com.blankj.utilcode.util.AppUtils
import com.fenrinor.vmannotation.vm
import com.meldenix.vm.LifeCircleCallBack
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.quararen.audioliving.dialog.BindPhoneDialog
import com.quararen.audioliving.dialog.RechargeVerifyDialog
import com.quararen.base.BaseActivity
import com.quararen.base.been.FrozenDiamondsBean
import com.quararen.base.been.GoodsBean
import com.quararen.base.been.PayResult
import com.quararen.base.been.RechargeStatusBean
import com.quararen.base.been.WxPayWayBean
import com.quararen.base.been.balance.AliPayBean
import com.quararen.base.been.balance.WechatPayBean
import com.quararen.base.been.balance.WxMiniPayBean
import com.quararen.base.commonbz.UserVm
import com.quararen.base.config.SpConfig
import com.quararen.base.dialog.TipDialogBuilder
import com.quararen.base.user.UserSession
import com.quararen.base.web.AgreementWebActivity
import com.quararen.income.BalanceVm
import com.quararen.income.pay.GoodsAdapter
import com.quararen.prouter.RouterHelper
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tt.voice.R
import kotlinx.android.synthetic.main.activity_pay.*

@Route(path = "/app/pay")
@NBSInstrumented
class PayActivity : BaseActivity(), View.OnClickListener, GoodsAdapter.OnSelectedGoodsListener {

    // Index of the goods item preselected when goods load. finishIfPositionPreset also reads it,
    // so any value above zero makes a WeChat success close the screen. initViewData overwrites it
    // from the intent extra, defaulting to 0.
    @Autowired
    @JvmField
    var selectedPosition = 0

    @vm
    lateinit var balanceVm: BalanceVm

    @vm
    lateinit var userVm: UserVm
    // 1 selects WeChat and 2 selects Alipay. Every pay dispatch branches on these two values and
    // does nothing for any other.
    private var payType = 1
    // Backing list handed to GoodsAdapter. loadGoodsList replaces its contents in place, so the
    // adapter keeps the same list reference.
    private val goodsList = mutableListOf<GoodsBean>()
    private lateinit var adapter: GoodsAdapter
    // Currently chosen goods item. It stays null until goods load or the user picks one, and a
    // tv_pay click does nothing while it is null.
    private var goodsBean: GoodsBean? = null
    // Last result of loadDiamondInfo. The limit amounts in the status 4 and 5 toasts are read from
    // here.
    private var frozenDiamonds: FrozenDiamondsBean? = null
    private var receiver: WeChatPayBroadcastReceiver? = null
    // Set afresh by payByWeChat or payByMiniProgram before their server callbacks use it; being
    // lateinit, it holds nothing until one of them runs.
    private lateinit var msgApi: IWXAPI

    @SuppressLint("HandlerLeak")
    private val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            // Only what == 1 is handled, and payByAlipay, the only sender in this class, always
            // uses 1.
            when (msg.what) {
                1 -> {
                    // msg.obj is the map returned by PayTask.payV2; PayResult wraps it to expose
                    // resultStatus.
                    val payResult = PayResult(msg.obj as Map<String, String>)
                    val resultStatus = payResult.resultStatus

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Alipay success reloads balances and then closes the screen whatever
                        // selectedPosition is, while the WeChat success path closes only through
                        // finishIfPositionPreset.
                        loadDiamondInfo()
                        Toast.makeText(this@PayActivity, "支付成功", Toast.LENGTH_SHORT).show()
                        finish()
                    } else {
                        // “8000”代表支付结果确认中
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(this@PayActivity, "支付结果确认中", Toast.LENGTH_SHORT).show()
                        } else {
                            // “6001”为取消支付，其他值为支付失败
                            if (TextUtils.equals(resultStatus, "6001")) {
                                Toast.makeText(this@PayActivity, "支付取消", Toast.LENGTH_SHORT).show()
                            } else {
                                Toast.makeText(this@PayActivity, "支付失败", Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                }
            }
        }
    }

    @JvmField
    @Autowired
    var showMsg = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_pay
    }

    // Fetches the goods, marks the item at selectedPosition as selected and shows its price on the
    // pay button. Because it indexes goodsList directly, selectedPosition must be below the size
    // of the returned list.
    private fun loadGoodsList() {
        balanceVm.fetchGoods(LifeCircleCallBack<List<GoodsBean>>(lifecycle, {
            goodsList.clear()
            goodsList.addAll(it)
            goodsBean = goodsList[selectedPosition]
            goodsBean!!.isSelected = true
            // For example, a pay_money of 6 gives the button text 支付6元.
            tv_pay.text = String.format("支付%s元", goodsBean!!.pay_money)
            adapter.notifyDataSetChanged()
        }))
    }


    // A reused instance receives a new intent here. showMsg is replaced (empty when the extra is
    // missing) and shown as a toast only when non-empty. selectedPosition is not refreshed here.
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        showMsg = intent.getStringExtra("showMsg") ?: ""
        if (showMsg.isNotEmpty()) {
            Toast.makeText(this, showMsg, Toast.LENGTH_SHORT).show()
        }
    }

    override fun initViewData() {
        // Read from the intent before the base initialisation runs; defaults to 0 when the extra
        // is absent.
        selectedPosition = intent.getIntExtra("selectedPosition", 0)
        super.initViewData()
        agreement_content.setOnClickListener(this)
        iv_back.setOnClickListener(this)
        tv_pay.setOnClickListener(this)
        select_wechat.setOnClickListener(this)
        select_ali.setOnClickListener(this)
        tv_pay_history.setOnClickListener(this)
        ll_dj_diamond.setOnClickListener(this)
        attestation_fl.setOnClickListener(this)
        // Goods are shown three per row.
        rv_pay.layoutManager = GridLayoutManager(this, 3)
        adapter = GoodsAdapter(goodsList, this)
        adapter.setOnSelectedGoodsListener(this)
        rv_pay.adapter = adapter
        // The receiver only hears the action packageName + ".WeChatPay". The sender of the WeChat
        // result must broadcast exactly that action with an int extra named result.
        val wechatPayFilter = IntentFilter()
        wechatPayFilter.addAction(packageName + ".WeChatPay")
        receiver = WeChatPayBroadcastReceiver()
        registerReceiver(receiver, wechatPayFilter)
        // WeChat is the default channel every time the screen initialises.
        payType = 1
        select_wechat.isChecked = true
        select_ali.isChecked = false
        // Starts both loads; their results fill goodsBean and frozenDiamonds separately.
        loadGoodsList()
        loadDiamondInfo()
    }

    override fun onClick(v: View) {
        // Every exit from onClick must call onClickEventExit to pair with this enter call, which
        // is why the early returns below call it themselves.
        NBSActionInstrumentation.onClickEventEnter(v, this)
        when (v.id) {
            R.id.iv_back -> finish()
            // Paying needs the agreement checkbox ticked; otherwise the click only closes the
            // trace and returns.
            R.id.tv_pay -> if (agreement_check.isChecked) {
                // A youth-mode setting of 1 blocks payment before any server request is made.
                if (SpConfig.getYoungModelSetting() == 1) {
                    Toast.makeText(this, "您当前处于青少年模式，无法进行该操作", Toast.LENGTH_SHORT).show()
                    NBSActionInstrumentation.onClickEventExit()
                    return
                }
                if (goodsBean != null) {
                    val amount = goodsBean!!.pay_money
                    // The server decides by amount whether the recharge may proceed, and status
                    // picks the next step. Statuses outside 1 to 6 do nothing.
                    balanceVm.fetchRechargeStatus(
                        amount,
                        LifeCircleCallBack<RechargeStatusBean>(lifecycle, { bean ->
                            when (bean.status) {
                                // Pays with the channel selected when the response arrives, since
                                // payType is read inside the callback rather than at click time.
                                1 -> { // 直接进行支付
                                    if (payType == 2) {
                                        payByAlipay(goodsBean!!)
                                    } else if (payType == 1) {
                                        checkWeChatPayWay(goodsBean!!)
                                    }
                                }

                                2 -> { // 需要防沉迷认证
                                    Toast.makeText(this@PayActivity, "请先填写防沉迷信息", Toast.LENGTH_SHORT)
                                        .show()
                                }

                                3 -> { // 需要绑定手机号
                                    // After a successful phone bind, the same channel dispatch
                                    // runs as for status 1.
                                    val bindPhoneDialog = BindPhoneDialog(object : BindPhoneDialog.BindSuccessCallback {
                                        override fun onBindSuccess() {
                                            if (payType == 2) {
                                                payByAlipay(goodsBean!!)
                                            } else if (payType == 1) {
                                                checkWeChatPayWay(goodsBean!!)
                                            }
                                        }

                                    })
                                    bindPhoneDialog.showSafely(this@PayActivity.supportFragmentManager)
                                }

                                // For example, with month_recharge_limit_money 500 the toast reads
                                // 本月累计充值已超过500元，请调整本次充值金额或次月再来充值。
                                4 -> { // 月充值额度限制
                                    Toast.makeText(
                                        this@PayActivity,
                                        "本月累计充值已超过" + frozenDiamonds?.month_recharge_limit_money
                                            + "元，请调整本次充值金额或次月再来充值。",
                                        Toast.LENGTH_SHORT
                                    )
                                        .show()
                                }

                                5 -> {
                                    Toast.makeText(
                                        this@PayActivity,
                                        "本日累计充值已超过" + frozenDiamonds?.daily_recharge_limit_money
                                            + "元，请调整本次充值金额或次日再来充值。",
                                        Toast.LENGTH_SHORT
                                    )
                                        .show()
                                }

                                // Payment proceeds only after the user confirms in
                                // RechargeVerifyDialog; the same channel dispatch then runs.
                                6 -> { // 充帐确认
                                    val dialog = RechargeVerifyDialog(
                                        object : RechargeVerifyDialog.ConfirmCallback {
                                            override fun onConfirm() {
                                                if (payType == 2) {
                                                    payByAlipay(goodsBean!!)
                                                } else if (payType == 1) {
                                                    checkWeChatPayWay(goodsBean!!)
                                                }
                                            }

                                        })
                                    dialog.showSafely(this@PayActivity.supportFragmentManager)
                                }
                            }
                        })
                    )
                }
            } else {
                NBSActionInstrumentation.onClickEventExit()
                return
            }

            R.id.tv_pay_history -> RouterHelper.navigate(this, "/income/payHistory")
            R.id.select_wechat -> {
                payType = 1
                select_wechat.isChecked = true
                select_ali.isChecked = false
            }

            R.id.select_ali -> {
                payType = 2
                select_wechat.isChecked = false
                select_ali.isChecked = true
            }

            // Shows an information dialog about the locked diamonds and starts no payment.
            R.id.ll_dj_diamond -> {
                val dialog = TipDialogBuilder()
                dialog.setTitle("提示")
                dialog.setContent("锁定钻石需要累计充值10元后解锁使用")
                dialog.setContext(this)
                dialog.setLeftText("取消")
                dialog.setConfirmText("我知道了")
                dialog.setListener(PayActivityDialog())
                dialog.build().show()
            }

            R.id.attestation_fl -> {
                val userInfo = UserSession.getUserInfo()
                // identify_status 1 opens the examine page. Any other status, or no stored user
                // info, opens identity authentication.
                if (userInfo != null && userInfo.identify_status == 1) {
                    RouterHelper.navigate(this, "/userCenter/examine")
                } else {
                    RouterHelper.navigate(this, "/userCenter/identityAuthentication")
                }
            }

            R.id.agreement_content -> {
                AgreementWebActivity.start(this, 1)
            }
        }
        NBSActionInstrumentation.onClickEventExit()
    }

    // Fetches balance and limit data, stores it in frozenDiamonds, and updates the balance labels
    // and the sections that depend on it. Called at start and after each successful payment.
    private fun loadDiamondInfo() {
        userVm.loadFrozenDiamonds(LifeCircleCallBack<FrozenDiamondsBean>(lifecycle, {
            frozenDiamonds = it
            tv_dj_diamond.text = it.frozen_diamonds.toString()
            tv_diamond.text = it.balance.toString()
            // The locked-diamond row appears only for a positive count, so 0 hides it.
            if (it.frozen_diamonds > 0) { // 有冻结账户
                ll_dj_diamond.visibility = View.VISIBLE
            } else {
                ll_dj_diamond.visibility = View.GONE
            }
            // When isCertification is true, the attestation banner stays hidden only for
            // identify_status 2. Otherwise it shows the reward count coloured by the font tag.
            if (it.isCertification) { // 已征集防沉迷信息
                val userInfo = UserSession.getUserInfo()
                if (userInfo != null && userInfo.identify_status == 2) {
                    attestation_fl.visibility = View.GONE
                } else {
                    attestation_fl.visibility = View.VISIBLE
                    attestation_diamonds_tv.text = Html.fromHtml(
                        "点击填写防沉迷认证信息，立即领取<font color='#FFEF2C'>"
                                + UserSession.getUserInfo()?.certification_send_diamonds + "</font>钻石！"
                    )
                }
                recharge_explain_title_tv.text =
                    Html.fromHtml("与下方<font color='#555555'>《充值说明》</font>")
                // recharge_explain is a format string filled in this order: daily limit, daily
                // warn ratio, monthly limit. Its placeholders must keep that order.
                val content = getString(R.string.recharge_explain)
                recharge_explain_tv.text =
                    String.format(
                        content, it.daily_recharge_limit_money,
                        it.daily_warn_ratio,
                        it.month_recharge_limit_money
                    )
                recharge_explain_tv.visibility = View.VISIBLE
                recharge_explain_title_tv.visibility = View.VISIBLE
            } else { // 未征集防沉迷信息
                // Without certification, both explanation views and the banner are hidden.
                recharge_explain_tv.visibility = View.GONE
                recharge_explain_title_tv.visibility = View.GONE
                attestation_fl.visibility = View.GONE
            }
        }))
    }

    /**
     * 打开时带有选中位置则在支付成功后关闭
     */
    private fun finishIfPositionPreset() {
        // Only positive positions count, so opening with the default 0 keeps the screen open after
        // a WeChat success.
        if (selectedPosition > 0) {
            finish()
        }
    }

    /**
     * 支付宝支付
     */
    private fun payByAlipay(goodsBean: GoodsBean) {
        // Checks that some app can handle the alipays scheme before asking the server for an
        // order.
        if (!isAlipayInstalled(this)) {
            Toast.makeText(this, "您没有安装支付宝客户端", Toast.LENGTH_SHORT).show()
            return
        }

        val device = goodsBean.price
        val amount = goodsBean.pay_money
        val subject = goodsBean.trade_name
        // The server's reply carries order_info, the order string that payV2 consumes.
        balanceVm.requestAliPay(
            "",
            device,
            amount,
            subject,
            LifeCircleCallBack<AliPayBean>(lifecycle, {
                // payV2 is a blocking call, so it runs on a new thread. Its result is posted to
                // handler with what 1 instead of touching views from that thread.
                val payRunnable =
                    Runnable {
                        val alipay = PayTask(this@PayActivity)
                        val result =
                            alipay.payV2(it.order_info, true)
                        val msg = Message()
                        msg.what = 1
                        msg.obj = result
                        handler.sendMessage(msg)
                    }
                val payThread = Thread(payRunnable)
                payThread.start()
            }
            )
        )

    }


    // Resolves a VIEW intent for the alipays scheme; a null component means no installed app
    // handles it, giving false.
    fun isAlipayInstalled(context: Context): Boolean {
        val uri = Uri.parse("alipays://platformapi/startApp")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        val componentName = intent.resolveActivity(context.packageManager)
        return componentName != null
    }

    /**
     * 微信支付
     */
    private fun payByWeChat(goodsBean: GoodsBean) {
        // A fresh IWXAPI is created and registered for each payment and kept in msgApi for the
        // callback below.
        msgApi = WXAPIFactory.createWXAPI(this, null)
        msgApi.registerApp("YOUR_WECHAT_APP_ID")

        val device = goodsBean.price
        val amount = goodsBean.pay_money
        val subject = goodsBean.trade_name
        balanceVm.requestWechatPay(
            "YOUR_WECHAT_APP_ID",
            device,
            amount,
            subject,
            LifeCircleCallBack<WechatPayBean>(lifecycle, {
                // Builds the payment request from the server's order_info. partnerid and timestamp
                // are turned into strings because PayReq holds string fields, and packageValue is
                // the fixed Sign=WXPay value used for WeChat app payments.
                val request = PayReq()
                request.appId = "YOUR_WECHAT_APP_ID"
                request.partnerId = it.order_info.partnerid.toString()
                request.prepayId = it.order_info.prepayid
                request.packageValue = "Sign=WXPay"
                request.nonceStr = it.order_info.noncestr
                request.timeStamp = it.order_info.timestamp.toString()
                request.sign = it.order_info.sign
                // The outcome arrives later through the WeChatPay broadcast, not from this call.
                msgApi.sendReq(request)
            })
        )
    }

    /**
     * 微信小程序支付
     */
    private fun payByMiniProgram(goodsBean: GoodsBean) {
        msgApi = WXAPIFactory.createWXAPI(this, null)
        msgApi.registerApp("YOUR_WECHAT_APP_ID")

        val amount = goodsBean.pay_money
        val subject = goodsBean.trade_name
        // The server supplies the mini-program id and path, and the release version of the
        // mini-program is launched.
        balanceVm.requestWxMiniPay(amount, subject, LifeCircleCallBack<WxMiniPayBean>(lifecycle, {
            val req = WXLaunchMiniProgram.Req()
            req.userName = it.getOriginal_id()
            req.path = it.getPath()
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
            msgApi.sendReq(req)
        }))
    }

    /**
     * 选择推荐微信支付方式
     */
    private fun checkWeChatPayWay(goodsBean: GoodsBean) {
        // Both WeChat routes need the WeChat app, so this check runs before asking the server
        // which route to use.
        if(!AppUtils.isAppInstalled("com.tencent.mm")) {
            Toast.makeText(this, "您没有安装微信客户端", Toast.LENGTH_SHORT).show()
            return
        }
        balanceVm.fetchWxPayWays(LifeCircleCallBack<WxPayWayBean>(lifecycle, {
            // status 1 picks in-app WeChat pay; any other value falls back to the mini-program.
            if(it.status == 1) { // 微信支付
                payByWeChat(goodsBean)
            } else { // 微信小程序支付
                payByMiniProgram(goodsBean)
            }
        }))
    }

    override fun onDestroy() {
        // Pairs with the registerReceiver call in initViewData.
        unregisterReceiver(receiver)
        super.onDestroy()
    }

    // No LiveData is observed here; results arrive through the callbacks passed to the view
    // models.
    override fun observeLiveData() {
    }

    // Called back by GoodsAdapter when the user taps an item. Only the chosen item and the button
    // text change here.
    override fun onGoodsSelected(bean: GoodsBean) {
        goodsBean = bean
        tv_pay.text = String.format("支付%s元", bean.pay_money)
    }

    // This and the lifecycle overrides below wrap the superclass call with tracing hooks and add
    // no screen behaviour of their own.
    override fun onCreate(bundle: Bundle?) {
        NBSTraceEngine.startTracing(PayActivity::class.java.name)
        super.onCreate(bundle)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode, PayActivity::class.java.name)
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(PayActivity::class.java.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(PayActivity::class.java.name)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(PayActivity::class.java.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(PayActivity::class.java.name)
        super.onStop()
    }

    // An inner class, so it can reach the activity's methods and views. The result extra defaults
    // to -1, which matches none of the handled codes and is ignored.
    inner class WeChatPayBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val result = intent.getIntExtra("result", -1)
            when (result) {
                // Success reloads balances, and the screen closes only when it was opened with a
                // positive selectedPosition.
                BaseResp.ErrCode.ERR_OK -> { // 成功
                    loadDiamondInfo()
                    Toast.makeText(this@PayActivity, "支付成功", Toast.LENGTH_SHORT).show()
                    finishIfPositionPreset()
                }

                BaseResp.ErrCode.ERR_USER_CANCEL -> { // 取消
                    Toast.makeText(this@PayActivity, "支付取消", Toast.LENGTH_SHORT).show()
                }

                BaseResp.ErrCode.ERR_COMM -> { // 错误
                    Toast.makeText(this@PayActivity, "支付失败", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    companion object
}
