/*
 * Produces a fresh MutableLiveData for a SingleUserInfo on every invocation, starting without a
 * value.
 */
package com.quararen.living

import androidx.lifecycle.MutableLiveData
import com.quararen.base.been.SingleUserInfo

internal object SingleInfoLiveDataInitializer : () -> MutableLiveData<SingleUserInfo> {
    override fun invoke(): MutableLiveData<SingleUserInfo> {
        return MutableLiveData()
    }
}
