/*
 * Declares the wallet endpoints as Retrofit suspend calls, each sending its arguments as fields of
 * a form-encoded POST and returning the decoded body. They cover earnings and history queries,
 * diamond exchange guarded by a password that can be set, changed or turned off, cash-out,
 * recharge goods and payment-order creation. Most queries carry the token as an explicit form
 * field, while exchange, getDiamondsDetail, the order calls and confirmRecharge send none.
 * WalletRepository forwards each call, so changing a signature here changes what the repository
 * accepts and returns.
 */
package com.quararen.base.service.wallet

import com.quararen.base.been.BaseBean
import com.quararen.base.been.GoodsBean
import com.quararen.base.been.RechargeStatusBean
import com.quararen.base.been.WxPayWayBean
import com.quararen.base.been.balance.AliPayBean
import com.quararen.base.been.balance.BalanceHistoryBean
import com.quararen.base.been.balance.BalanceInfoBean
import com.quararen.base.been.balance.CashOutBean
import com.quararen.base.been.balance.CashOutRecordBean
import com.quararen.base.been.balance.DiamondsBean
import com.quararen.base.been.balance.ExchangeDiamondsBean
import com.quararen.base.been.balance.IncomeHistoryBean
import com.quararen.base.been.balance.PayHistroyBean
import com.quararen.base.been.balance.WechatPayBean
import com.quararen.base.been.balance.WxMiniPayBean
import com.galmeto.annotation.AutoApi
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * @Desc api接口
 */
interface WalletApi {
    /**
     * Amounts, passwords, ids and page numbers are all typed as String, so any number formatting
     * is up to the caller. Every return type here is nullable except getDiamonds. getPayHistory
     * and getDiamondsDetail hit different paths but decode into the same PayHistroyBean list.
     */
    @POST("chat2002/earnings")
    @FormUrlEncoded
    @AutoApi
    suspend fun getBalanceInfo(@Field("token") token: String): BalanceInfoBean?

    @POST("chat2002/earnings_record")
    @FormUrlEncoded
    @AutoApi
    suspend fun getIncomeHistory(@Field("token") token: String): IncomeHistoryBean?

    @POST("income2008/index")
    @FormUrlEncoded
    @AutoApi
    suspend fun getPayHistory(@Field("page") page: String, @Field("token") token: String): List<PayHistroyBean>?

    @POST("chat1008/exchange_list")
    @FormUrlEncoded
    @AutoApi
    suspend fun getBalanceHistory(@Field("token") token: String): List<BalanceHistoryBean>?

    @POST("chat2002/exchange")
    @FormUrlEncoded
    @AutoApi
    suspend fun exchange(@Field("id") id: String, @Field("pwd") pwd: String): BaseBean?

    @POST("chat2002/income_info")
    @FormUrlEncoded
    @AutoApi
    suspend fun getExchangeDiamonds(@Field("token") token: String): ExchangeDiamondsBean?

    @POST("chat2002/cashout_info")
    @FormUrlEncoded
    @AutoApi
    suspend fun getCashOutInfo(@Field("token") token: String): CashOutBean?

    @POST("chat2002/cashout")
    @FormUrlEncoded
    @AutoApi
    suspend fun cashOut(@Field("token") token: String, @Field("money") money: String): BaseBean?

    @POST("balance/cashout_record")
    @FormUrlEncoded
    @AutoApi
    suspend fun getCashOutRecords(@Field("page") page: String, @Field("token") token: String): CashOutRecordBean?

    @POST("chat2002/exchange_pwd_set")
    @FormUrlEncoded
    @AutoApi
    suspend fun setExchangePassword(@Field("pwd") pwd: String, @Field("token") token: String): BaseBean?

    @POST("chat2002/exchange_pwd_update")
    @FormUrlEncoded
    @AutoApi
    suspend fun updateExchangePassword(
        @Field("pwd") pwd: String,
        @Field("new_pwd") newPwd: String,
        @Field("token") token: String
    ): BaseBean?

    @POST("chat2002/exchange_pwd_close")
    @FormUrlEncoded
    @AutoApi
    suspend fun closeExchangePassword(@Field("pwd") pwd: String, @Field("token") token: String): BaseBean?

    @POST("red_packet2006/diamondsDetail")
    @FormUrlEncoded
    @AutoApi
    suspend fun getDiamondsDetail(@Field("page") page: String): List<PayHistroyBean>?

    /**
     * 获得充值的商品列表
     */
    @POST("chat1004/recharge_category")
    @FormUrlEncoded
    @AutoApi
    suspend fun getGoodsList(@Field("token") token: String): List<GoodsBean>?


    @POST("pay1003/buy_diamond")
    @FormUrlEncoded
    @AutoApi
    suspend fun createAliPayOrder(
        @Field("price") price: String,
        @Field("pay_money") payMoney: String,
        @Field("pay_type") payType: String,
        @Field("trade_name") tradeName: String,
        @Field("app_id") appId: String,
    ): AliPayBean?

    @POST("pay1003/buy_diamond")
    @FormUrlEncoded
    @AutoApi
    suspend fun createWechatPayOrder(
        @Field("price") price: String,
        @Field("pay_money") payMoney: String,
        @Field("pay_type") payType: String,
        @Field("trade_name") tradeName: String,
        @Field("app_id") appId: String,
    ): WechatPayBean?

    /**
     * 获取用户钻石
     */
    @POST("user/user_balance")
    @FormUrlEncoded
    @AutoApi
    suspend fun getDiamonds(@Field("token") token: String): DiamondsBean

    /**
     * createAliPayOrder and createWechatPayOrder above post identical fields to the same
     * pay1003/buy_diamond path and differ only in the type the response is decoded into. This
     * mini-program order leaves out price and app_id, and confirmRecharge below identifies the
     * recharge only by pay_money.
     */
    @POST("pay1003/wx_xcx_order")
    @FormUrlEncoded
    @AutoApi
    suspend fun createWxMiniOrder(
        @Field("pay_money") payMoney: String,
        @Field("pay_type") payType: String,
        @Field("trade_name") tradeName: String,
    ): WxMiniPayBean?

    /**
     * 获取微信支付方式信息
     */
    @POST("pay1003/pay_info")
    @FormUrlEncoded
    @AutoApi
    suspend fun getWxPayWay(@Field("token") token: String): WxPayWayBean?

    /**
     * 确认充值
     */
    @POST("pay2010/confirm_recharge")
    @FormUrlEncoded
    @AutoApi
    suspend fun confirmRecharge(@Field("pay_money") payMoney:String): RechargeStatusBean?
}
