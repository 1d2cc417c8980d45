/*
 * Returns a new MutableLiveData for PitMikeBean on each invoke, with no initial value.
 */
package com.quararen.living

import androidx.lifecycle.MutableLiveData
import com.quararen.base.been.PitMikeBean

internal object RoomPitMikeLiveData : () -> MutableLiveData<PitMikeBean> {
    override fun invoke(): MutableLiveData<PitMikeBean> {
        return MutableLiveData()
    }
}
