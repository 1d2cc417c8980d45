/*
 * Each invocation returns a new MutableLiveData for a nullable UserInfo, starting with no value.
 */
package com.quararen.living

import androidx.lifecycle.MutableLiveData
import com.quararen.base.been.UserInfo

internal object HouseOwnerInfoLiveDataInitializer : () -> MutableLiveData<UserInfo?> {
    override fun invoke(): MutableLiveData<UserInfo?> {
        return MutableLiveData()
    }
}
