/*
 * Returns a new, empty MutableLiveData of CreateChatBean whenever invoked, for use as a Function0
 * factory.
 */
package com.quararen.living.create

import androidx.lifecycle.MutableLiveData

import com.quararen.base.been.room.CreateChatBean

import kotlin.jvm.functions.Function0

internal object CreateChatLiveDataFactory : Function0<MutableLiveData<CreateChatBean>> {
    override fun invoke(): MutableLiveData<CreateChatBean> {
        return MutableLiveData<CreateChatBean>()
    }
}
