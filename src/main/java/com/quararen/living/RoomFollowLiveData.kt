/*
 * Invoking this object creates a separate MutableLiveData for FollowResultBean values, starting
 * without any value.
 */
package com.quararen.living

import androidx.lifecycle.MutableLiveData
import com.quararen.base.been.room.FollowResultBean

internal object RoomFollowLiveData : () -> MutableLiveData<FollowResultBean> {
    override fun invoke(): MutableLiveData<FollowResultBean> {
        return MutableLiveData()
    }
}
