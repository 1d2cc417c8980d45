/*
 * Each invoke returns a distinct MutableLiveData for RoomUserInfo values, with nothing set yet.
 */
package com.quararen.living

import androidx.lifecycle.MutableLiveData
import com.quararen.base.been.room.RoomUserInfo

internal object RoomUserInfoLiveData : () -> MutableLiveData<RoomUserInfo> {
    override fun invoke(): MutableLiveData<RoomUserInfo> {
        return MutableLiveData()
    }
}
