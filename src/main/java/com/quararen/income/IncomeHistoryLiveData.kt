/*
 * Function object returning a fresh MutableLiveData for IncomeHistoryBean each time it is invoked,
 * holding no value yet.
 */
package com.quararen.income

import androidx.lifecycle.MutableLiveData

import com.quararen.base.been.balance.IncomeHistoryBean

internal object IncomeHistoryLiveData : () -> MutableLiveData<IncomeHistoryBean> {
    override fun invoke(): MutableLiveData<IncomeHistoryBean> {
        return MutableLiveData()
    }
}
