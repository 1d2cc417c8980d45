/*
 * Creates a fresh MutableLiveData for a nullable RadioHourInfoBean whenever the object is invoked,
 * with no value set.
 */
package com.quararen.living

import androidx.lifecycle.MutableLiveData
import com.quararen.base.been.room.RadioHourInfoBean

internal object RadioHourInfoLiveDataInitializer : () -> MutableLiveData<RadioHourInfoBean?> {
    override fun invoke(): MutableLiveData<RadioHourInfoBean?> {
        return MutableLiveData()
    }
}
