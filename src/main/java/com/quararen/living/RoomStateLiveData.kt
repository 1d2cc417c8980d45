/*
 * Each invoke builds a new empty MutableLiveData through which RoomSession values reach observers.
 */
package com.quararen.living

import androidx.lifecycle.MutableLiveData
import com.fenrinor.asbroom.RoomSession

internal object RoomStateLiveData: () -> MutableLiveData<RoomSession>{
    override fun invoke(): MutableLiveData<RoomSession> {
        return MutableLiveData()
    }
}
