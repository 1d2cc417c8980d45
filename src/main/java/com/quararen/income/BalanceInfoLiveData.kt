/*
 * Function object: each invoke call returns a new, empty MutableLiveData holding BalanceInfoBean
 * values.
 */
package com.quararen.income

import androidx.lifecycle.MutableLiveData

import com.quararen.base.been.balance.BalanceInfoBean

internal object BalanceInfoLiveData : () -> MutableLiveData<BalanceInfoBean> {
    override fun invoke(): MutableLiveData<BalanceInfoBean> {
        return MutableLiveData()
    }
}
