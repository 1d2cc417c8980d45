/*
 * Wallet view model that loads balance, income, cash-out, diamond exchange, exchange-password,
 * goods, payment-order and recharge data from WalletRepository, each request wrapped in
 * launchCommon. Results reach the UI in two ways: balance, history, income, cash-out and password
 * outcomes are posted to lazily created LiveData fields for observers, while paged lists, goods,
 * orders and recharge status go to a LifeCircleCallBack passed with each call. Most requests read
 * the login token from UserSession at call time, and setting or closing the exchange password also
 * updates the cached user info there.
 */
package com.quararen.income

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.meldenix.vm.BaseViewModel
import com.meldenix.vm.LifeCircleCallBack
import com.quararen.base.been.BaseBean
import com.quararen.base.been.GoodsBean
import com.quararen.base.been.RechargeStatusBean
import com.quararen.base.been.WxPayWayBean
import com.quararen.base.been.balance.AliPayBean
import com.quararen.base.been.balance.BalanceHistoryBean
import com.quararen.base.been.balance.BalanceInfoBean
import com.quararen.base.been.balance.CashOutBean
import com.quararen.base.been.balance.CashOutRecordBean
import com.quararen.base.been.balance.ExchangeDiamondsBean
import com.quararen.base.been.balance.IncomeHistoryBean
import com.quararen.base.been.balance.PayHistroyBean
import com.quararen.base.been.balance.WechatPayBean
import com.quararen.base.been.balance.WxMiniPayBean
import com.quararen.base.coroutine.getRepo
import com.quararen.base.coroutine.launchCommon
import com.quararen.base.service.wallet.WalletRepository
import com.quararen.base.user.UserSession

class BalanceVm(application: Application, bundle: Bundle?) :
    BaseViewModel(application, bundle) {

    /**
     * Lazy delegates create each LiveData once on first access, so the observing view and later
     * posts share one instance; postValue may be called off the main thread, and if several posts
     * arrive before delivery only the last reaches observers.
     */
    val balanceData: MutableLiveData<BalanceInfoBean> by lazy { MutableLiveData<BalanceInfoBean>() }
    val balancehistoryData: MutableLiveData<List<BalanceHistoryBean>> by lazy {
        MutableLiveData<List<BalanceHistoryBean>>()
    }
    val incomeData: MutableLiveData<IncomeHistoryBean> by lazy { MutableLiveData<IncomeHistoryBean>() }
    val cashOutInfoData: MutableLiveData<CashOutBean> by lazy { MutableLiveData<CashOutBean>() }
    val cashOutData: MutableLiveData<BaseBean> by lazy { MutableLiveData<BaseBean>() }
    /**
     * Receives the same fixed message that the set, update and close password methods toast, so an
     * observer can tell those outcomes apart only by this string.
     */
    val exchangePwdData: MutableLiveData<String> by lazy { MutableLiveData<String>() }

    fun fetchBalanceInfo(){
        launchCommon({
            val repo = getRepo<WalletRepository>()
            val data = repo.getBalanceInfo(UserSession.getLoginToken())
            balanceData.postValue(data)
        })

    }

    fun fetchBalanceHistory(){
        launchCommon({
            val repo = getRepo<WalletRepository>()
            val data = repo.getBalanceHistory(UserSession.getLoginToken())
            balancehistoryData.postValue(data)
        })
    }

    fun fetchIncomeHistory(){
        launchCommon({
            val repo = getRepo<WalletRepository>()
            val data = repo.getIncomeHistory(UserSession.getLoginToken())
            incomeData.postValue(data)
        })
    }

    /**
     * The page number is sent as text, and the result is asserted non-null, so a null response
     * throws before onSuccess and the callback is never handed null; the other callback methods
     * follow the same pattern.
     */
    fun fetchPayHistoryList(page: Int, lifeCircleCallBack: LifeCircleCallBack<List<PayHistroyBean>>){
        launchCommon({
            val repo = getRepo<WalletRepository>()
            val data = repo.getPayHistory(page.toString(), UserSession.getLoginToken())
            lifeCircleCallBack.onSuccess(data!!)
        })
    }

    fun fetchExchangeDiamonds(lifeCircleCallBack: LifeCircleCallBack<ExchangeDiamondsBean>){
        launchCommon({
            val repo = getRepo<WalletRepository>()
            val data = repo.getExchangeDiamonds(UserSession.getLoginToken())
            lifeCircleCallBack.onSuccess(data!!)
        })
    }

    fun exchangeDiamonds(goodId: String, pwd: String, lifeCircleCallBack: LifeCircleCallBack<BaseBean>){
        launchCommon({
            val repo = getRepo<WalletRepository>()
            // Sends only the good id and password, without the login token that
            // fetchExchangeDiamonds passes.
            val data = repo.exchange(goodId, pwd)
            // The toast follows the exchange call, so an exception from the request skips both the
            // toast and onSuccess.
            toast("兑换成功")
            lifeCircleCallBack.onSuccess(data!!)
        })
    }

    fun fetchCashOutInfo(){
        launchCommon({
            val repo = getRepo<WalletRepository>()
            val data = repo.getCashOutInfo(UserSession.getLoginToken())
            cashOutInfoData.postValue(data)
        })
    }

    /**
     * The amount is forwarded as the caller's string unchanged, and the raw BaseBean response is
     * posted for the view to inspect.
     */
    fun requestCashOut(money: String){
        launchCommon({
            val repo = getRepo<WalletRepository>()
            val data = repo.cashOut(UserSession.getLoginToken(), money)
            cashOutData.postValue(data)
        })
    }

    fun fetchCashOutRecords(page: Int, lifeCircleCallBack: LifeCircleCallBack<CashOutRecordBean>){
        launchCommon({
            val repo = getRepo<WalletRepository>()
            val data = repo.getCashOutRecords(page.toString(), UserSession.getLoginToken())
            lifeCircleCallBack.onSuccess(data!!)
        })
    }

    fun setExchangePwd(pwd: String){
        launchCommon({
            val repo = getRepo<WalletRepository>()
            val data = repo.setExchangePassword(pwd, UserSession.getLoginToken())
            // The cached exchange_pwd flag changes only after setExchangePassword returns, so a
            // thrown request error leaves it as it was; the modified object is written back
            // through setUserInfo, and when no user info is cached the update is skipped.
            UserSession.getUserInfo()?.apply {
                exchange_pwd = 1
                UserSession.setUserInfo(this)
            }
            toast("设置成功")
            exchangePwdData.postValue("设置成功")
        })
    }

    fun updateExchangePwd(pwd: String, newPwd: String){
        launchCommon({
            val repo = getRepo<WalletRepository>()
            // Unlike setting or closing, updating leaves the cached exchange_pwd flag untouched.
            val data = repo.updateExchangePassword(pwd, newPwd, UserSession.getLoginToken())
            toast("更新成功")
            exchangePwdData.postValue("更新成功")
        })
    }

    fun closeExchangePwd(pwd: String){
        launchCommon({
            val repo = getRepo<WalletRepository>()
            val data = repo.closeExchangePassword(pwd, UserSession.getLoginToken())
            UserSession.getUserInfo()?.apply {
                // Reverses setExchangePwd by writing 0 to the cached flag, again only after the
                // repository call returns.
                exchange_pwd = 0
                UserSession.setUserInfo(this)
            }
            toast("关闭成功")
            exchangePwdData.postValue("关闭成功")
        })
    }

    /**
     * Returns the same List<PayHistroyBean> type as fetchPayHistoryList but calls
     * getDiamondsDetail with the page only and no login token.
     */
    fun fetchPayHistory(page: Int, smartRefreshCall: LifeCircleCallBack<List<PayHistroyBean>>){
        launchCommon({
            val repo = getRepo<WalletRepository>()
            val data = repo.getDiamondsDetail(page.toString())
            smartRefreshCall.onSuccess(data!!)
        })
    }

    // 获取商品列表
    fun fetchGoods(lifeCircleCallBack: LifeCircleCallBack<List<GoodsBean>>){
        launchCommon({
            val repo = getRepo<WalletRepository>()
            val data = repo.getGoodsList(UserSession.getLoginToken())
            lifeCircleCallBack.onSuccess(data!!)
        })
    }

    // 创建微信支付订单
    fun requestWechatPay(appid:String,price: String, payMoney: String, tradeName: String, lifeCircleCallBack: LifeCircleCallBack<WechatPayBean>){
        launchCommon({
            val repo = getRepo<WalletRepository>()
            // The third argument is a fixed literal that differs per payment method ("2" here, "7"
            // for the mini program order, "1" for Alipay); price and payMoney are forwarded
            // unchanged, appid goes last, and no login token is sent.
            val data = repo.createWechatPayOrder(price, payMoney,"2",  tradeName,appid)
            lifeCircleCallBack.onSuccess(data!!)
        })
    }

    // 微信小程序支付
    fun requestWxMiniPay(payMoney: String, tradeName: String, lifeCircleCallBack: LifeCircleCallBack<WxMiniPayBean>){
        launchCommon({
            val repo = getRepo<WalletRepository>()
            // Takes no price or appid, only the pay amount, the fixed literal and the trade name.
            val data = repo.createWxMiniOrder(payMoney, "7", tradeName)
            lifeCircleCallBack.onSuccess(data!!)
        })
    }

    // 创建支付宝支付订单
    fun requestAliPay(appid:String,price: String, payMoney: String, tradeName: String, lifeCircleCallBack: LifeCircleCallBack<AliPayBean>){
        launchCommon({
            val repo = getRepo<WalletRepository>()
            // Same argument order as requestWechatPay, differing only in the literal and the
            // repository method.
            val data = repo.createAliPayOrder(price, payMoney,"1",  tradeName,appid)
            lifeCircleCallBack.onSuccess(data!!)
        })
    }

    fun fetchWxPayWays(lifeCircleCallBack: LifeCircleCallBack<WxPayWayBean>){
        launchCommon({
            val repo = getRepo<WalletRepository>()
            val data = repo.getWxPayWay(UserSession.getLoginToken())
            lifeCircleCallBack.onSuccess(data!!)
        })
    }

    /**
     * Only the pay amount identifies the recharge to confirm; no token is passed, and the status
     * bean goes straight to the callback.
     */
    fun fetchRechargeStatus(payMoney: String, lifeCircleCallBack: LifeCircleCallBack<RechargeStatusBean>){
        launchCommon({
            val repo = getRepo<WalletRepository>()
            val data = repo.confirmRecharge(payMoney)
            lifeCircleCallBack.onSuccess(data!!)
        })
    }
}
