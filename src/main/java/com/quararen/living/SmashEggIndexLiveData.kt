/*
 * Each invoke creates an independent MutableLiveData for EggIndexBean values that starts unset.
 */
package com.quararen.living

import androidx.lifecycle.MutableLiveData
import com.quararen.base.been.room.EggIndexBean

internal object SmashEggIndexLiveData: () -> MutableLiveData<EggIndexBean>{
    override fun invoke(): MutableLiveData<EggIndexBean> {
        return MutableLiveData()
    }
}
