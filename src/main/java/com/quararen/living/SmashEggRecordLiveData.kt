/*
 * Function object returning a new MutableLiveData for EggRecordBean on every invoke, initially
 * holding no value.
 */
package com.quararen.living

import androidx.lifecycle.MutableLiveData
import com.quararen.base.been.room.EggRecordBean

internal object SmashEggRecordLiveData: () -> MutableLiveData<EggRecordBean>{
    override fun invoke(): MutableLiveData<EggRecordBean> {
        return MutableLiveData()
    }
}
