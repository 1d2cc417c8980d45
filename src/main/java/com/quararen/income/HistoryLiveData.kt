/*
 * Supplies a new, empty MutableLiveData of BalanceHistoryBean lists on every call, with no initial
 * value set.
 */
package com.quararen.income

import androidx.lifecycle.MutableLiveData

import com.quararen.base.been.balance.BalanceHistoryBean

internal object HistoryLiveData : () -> MutableLiveData<List<BalanceHistoryBean>> {
    override fun invoke(): MutableLiveData<List<BalanceHistoryBean>> {
        return MutableLiveData()
    }
}
