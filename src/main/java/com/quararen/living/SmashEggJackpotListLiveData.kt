/*
 * Each invoke returns a new empty MutableLiveData for a read-only list of JackpotBean.
 */
package com.quararen.living

import androidx.lifecycle.MutableLiveData
import com.quararen.base.been.room.JackpotBean

internal object SmashEggJackpotListLiveData : () -> MutableLiveData<List<JackpotBean>> {
    override fun invoke(): MutableLiveData<List<JackpotBean>> {
        return MutableLiveData()
    }
}
