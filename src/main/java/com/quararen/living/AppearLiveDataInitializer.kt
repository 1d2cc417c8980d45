/*
 * Supplies a fresh, empty MutableLiveData for an AppearBean each time the object is invoked.
 */
package com.quararen.living

import androidx.lifecycle.MutableLiveData
import com.quararen.base.been.room.AppearBean

internal object AppearLiveDataInitializer : () -> MutableLiveData<AppearBean> {
    override fun invoke(): MutableLiveData<AppearBean> {
        return MutableLiveData()
    }
}
