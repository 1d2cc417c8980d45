/*
 * Builds a fresh, empty MutableLiveData of BaseBean on every invoke, the same result as
 * BaseBeanLiveDataFactory.
 */
package com.quararen.living.create

import androidx.lifecycle.MutableLiveData

import com.quararen.base.been.BaseBean

import kotlin.jvm.functions.Function0

internal object BaseBeanLiveDataProvider : Function0<MutableLiveData<BaseBean>> {
    override fun invoke(): MutableLiveData<BaseBean> {
        return MutableLiveData<BaseBean>()
    }
}
