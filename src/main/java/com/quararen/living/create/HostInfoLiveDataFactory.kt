/*
 * Produces a new, empty MutableLiveData of JoinChatBean.HostInfoBean on each invoke, for use as a
 * Function0 factory.
 */
package com.quararen.living.create

import androidx.lifecycle.MutableLiveData

import com.quararen.base.been.room.JoinChatBean

import kotlin.jvm.functions.Function0

internal object HostInfoLiveDataFactory : Function0<MutableLiveData<JoinChatBean.HostInfoBean>> {
    override fun invoke(): MutableLiveData<JoinChatBean.HostInfoBean> {
        return MutableLiveData<JoinChatBean.HostInfoBean>()
    }
}
