/*
 * Invoking the object builds a new MutableLiveData for a nullable ChatRoomInfo, initially without
 * a value.
 */
package com.quararen.living

import androidx.lifecycle.MutableLiveData
import com.quararen.base.been.ChatRoomInfo

internal object JoinInChatLiveDataInitializer : () -> MutableLiveData<ChatRoomInfo?> {
    override fun invoke(): MutableLiveData<ChatRoomInfo?> {
        return MutableLiveData()
    }
}
