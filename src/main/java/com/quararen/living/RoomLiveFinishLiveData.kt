/*
 * Function object producing a fresh MutableLiveData for LiveFinishBean, and each call creates
 * another instance.
 */
package com.quararen.living

import androidx.lifecycle.MutableLiveData
import com.quararen.base.been.room.LiveFinishBean

internal object RoomLiveFinishLiveData : () -> MutableLiveData<LiveFinishBean> {
    override fun invoke(): MutableLiveData<LiveFinishBean> {
        return MutableLiveData()
    }
}
