/*
 * Wraps WalletApi in same-named suspend methods that forward to the inherited api and return its
 * result unchanged. The class is open so subclasses can override single calls.
 */
package com.quararen.base.service.wallet

import com.fenrinor.datasource.ApiDataSource

/**
 * @Desc api客户端
 */
open class WalletRepository : ApiDataSource<WalletApi>() {
    suspend fun getBalanceInfo(token: String) = api.getBalanceInfo(token)
    suspend fun getIncomeHistory(token: String) = api.getIncomeHistory(token)
    /**
     * Arguments pass by position, so this relies on WalletApi keeping page before token. Both are
     * String, so a swap would still compile.
     */
    suspend fun getPayHistory(page: String, token: String) =
        api.getPayHistory(page, token)

    suspend fun getBalanceHistory(token: String) = api.getBalanceHistory(token)
    suspend fun exchange(id: String, pwd: String) = api.exchange(id, pwd)
    suspend fun getExchangeDiamonds(token: String) = api.getExchangeDiamonds(token)
    suspend fun getCashOutInfo(token: String) = api.getCashOutInfo(token)
    suspend fun cashOut(token: String, money: String) = api.cashOut(token, money)
    suspend fun getCashOutRecords(page: String, token: String) =
        api.getCashOutRecords(page, token)

    /**
     * Named arguments tie each value to its parameter, so reordering pwd and token in WalletApi
     * cannot swap them silently.
     */
    suspend fun setExchangePassword(pwd: String, token: String) =
        api.setExchangePassword(pwd = pwd, token = token)

    suspend fun updateExchangePassword(pwd: String, newPwd: String, token: String) =
        api.updateExchangePassword(pwd = pwd, newPwd = newPwd, token = token)

    suspend fun closeExchangePassword(pwd: String, token: String) =
        api.closeExchangePassword(pwd = pwd, token = token)

    suspend fun getDiamondsDetail(page: String) = api.getDiamondsDetail(page)
    suspend fun getGoodsList(token: String) = api.getGoodsList(token)
    /**
     * Five String parameters are forwarded by position in the interface's order. Reordering either
     * side would, for example, send payMoney as price without a compile error.
     */
    suspend fun createAliPayOrder(
        price: String,
        payMoney: String,
        payType: String,
        tradeName: String,
        appId: String
    ) = api.createAliPayOrder(
        price,
        payMoney,
        payType,
        tradeName,
        appId
    )

    suspend fun createWechatPayOrder(
        price: String,
        payMoney: String,
        payType: String,
        tradeName: String,
        appId: String
    ) = api.createWechatPayOrder(
        price,
        payMoney,
        payType,
        tradeName,
        appId
    )

    suspend fun createWxMiniOrder(
        payMoney: String,
        payType: String,
        tradeName: String
    ) = api.createWxMiniOrder(
        payMoney = payMoney,
        payType = payType,
        tradeName = tradeName
    )

    /**
     * Unlike the other forwards, the inferred return type is non-nullable because
     * WalletApi.getDiamonds declares DiamondsBean.
     */
    suspend fun getDiamonds(token: String) = api.getDiamonds(token)

    suspend fun getWxPayWay(token: String) = api.getWxPayWay(token)

    suspend fun confirmRecharge(payMoney:String) = api.confirmRecharge(payMoney)
}
