/*
 * Returns a new MutableLiveData of nullable PkInfo, with no value, every time it is invoked.
 */
package com.quararen.living

import androidx.lifecycle.MutableLiveData
import com.quararen.base.been.PkInfo

internal object PkTeamInfoLiveDataInitializer : () -> MutableLiveData<PkInfo?> {
    override fun invoke(): MutableLiveData<PkInfo?> {
        return MutableLiveData()
    }
}
