/*
 * Each invoke creates a new, unset MutableLiveData holding a mutable ArrayList of UserInfo.
 */
package com.quararen.living

import androidx.lifecycle.MutableLiveData
import com.quararen.base.been.UserInfo

internal object RoomUserListLiveData : () -> MutableLiveData<ArrayList<UserInfo>>{
    override fun invoke(): MutableLiveData<ArrayList<UserInfo>> {
        return MutableLiveData()
    }
}
