/*
 * Each invocation returns a separate MutableLiveData for a RoomListBean that starts without a
 * value.
 */
package com.quararen.living

import androidx.lifecycle.MutableLiveData
import com.quararen.base.been.room.RoomListBean

internal object RoomListLiveDataInitializer : () -> MutableLiveData<RoomListBean> {
    override fun invoke(): MutableLiveData<RoomListBean> {
        return MutableLiveData()
    }
}
