/*
 * Invoking it creates a new MutableLiveData for a list of UserInfo, with no value yet.
 */
package com.quararen.living

import androidx.lifecycle.MutableLiveData
import com.quararen.base.been.UserInfo

internal object RoomUsersLiveDataInitializer : () -> MutableLiveData<List<UserInfo>> {
    override fun invoke(): MutableLiveData<List<UserInfo>> {
        return MutableLiveData()
    }
}
