/*
 * Holds a no-argument factory that returns a fresh, empty MutableLiveData for a ConversationBean
 * on every call.
 */
package com.quararen.c2cmsg

import androidx.lifecycle.MutableLiveData
import com.quararen.base.been.ConversationBean

internal object ConversationLiveDataFactory : () -> MutableLiveData<ConversationBean> {
    override fun invoke(): MutableLiveData<ConversationBean> {
        return MutableLiveData<ConversationBean>()
    }
}
