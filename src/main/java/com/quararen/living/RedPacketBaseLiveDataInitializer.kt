/*
 * Whenever invoked, produces a new MutableLiveData for a nullable RedPacketBaseBean that has no
 * value yet.
 */
package com.quararen.living

import androidx.lifecycle.MutableLiveData
import com.quararen.base.been.im.RedPacketBaseBean

internal object RedPacketBaseLiveDataInitializer : () -> MutableLiveData<RedPacketBaseBean?> {
    override fun invoke(): MutableLiveData<RedPacketBaseBean?> {
        return MutableLiveData()
    }
}
