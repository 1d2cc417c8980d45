/*
 * Each invoke builds a fresh, unset MutableLiveData for a read-only list of EggRankBean.
 */
package com.quararen.living

import androidx.lifecycle.MutableLiveData
import com.quararen.base.been.room.EggRankBean

internal object SmashEggRankListLiveData : () -> MutableLiveData<List<EggRankBean>> {
    override fun invoke(): MutableLiveData<List<EggRankBean>> {
        return MutableLiveData()
    }
}
