/*
 * Factory object whose every invoke builds a fresh, empty MutableLiveData for lists of BannerBean.
 */
package com.quararen.living

import androidx.lifecycle.MutableLiveData
import com.quararen.base.been.BannerBean

internal object RoomBannerListLiveData : () -> MutableLiveData<List<BannerBean>> {
    override fun invoke(): MutableLiveData<List<BannerBean>> {
        return MutableLiveData()
    }
}
