/*
 * Each invoke returns a fresh, empty MutableLiveData for BaseBean values, usable as a plain
 * function.
 */
package com.quararen.income

import androidx.lifecycle.MutableLiveData

import com.quararen.base.been.BaseBean

internal object BaseBeanLiveData : () -> MutableLiveData<BaseBean> {
    override fun invoke(): MutableLiveData<BaseBean> {
        return MutableLiveData()
    }
}
