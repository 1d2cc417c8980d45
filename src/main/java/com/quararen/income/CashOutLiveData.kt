/*
 * Each invocation builds a new empty MutableLiveData for CashOutBean, so no two callers share one
 * instance.
 */
package com.quararen.income

import androidx.lifecycle.MutableLiveData

import com.quararen.base.been.balance.CashOutBean

internal object CashOutLiveData : () -> MutableLiveData<CashOutBean> {
    override fun invoke(): MutableLiveData<CashOutBean> {
        return MutableLiveData()
    }
}
