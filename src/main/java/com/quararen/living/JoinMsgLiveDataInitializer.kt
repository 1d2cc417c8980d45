/*
 * Each call yields a fresh MutableLiveData for a nullable ImMessage, holding no initial value.
 */
package com.quararen.living

import androidx.lifecycle.MutableLiveData
import com.quararen.im.message.ImMessage

internal object JoinMsgLiveDataInitializer : () -> MutableLiveData<ImMessage?> {
    override fun invoke(): MutableLiveData<ImMessage?> {
        return MutableLiveData()
    }
}
