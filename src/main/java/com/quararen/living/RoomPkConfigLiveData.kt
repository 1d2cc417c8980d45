/*
 * Each invoke creates an independent MutableLiveData for PkConfigInfo, starting with no value set.
 */
package com.quararen.living

import androidx.lifecycle.MutableLiveData
import com.quararen.base.been.PkConfigInfo

internal object RoomPkConfigLiveData : () -> MutableLiveData<PkConfigInfo> {
    override fun invoke(): MutableLiveData<PkConfigInfo> {
        return MutableLiveData()
    }
}
