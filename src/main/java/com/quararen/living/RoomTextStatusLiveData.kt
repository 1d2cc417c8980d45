/*
 * Function object returning a fresh MutableLiveData for TextStatusBean, so callers must keep the
 * instance to share it.
 */
package com.quararen.living

import androidx.lifecycle.MutableLiveData
import com.quararen.base.been.room.TextStatusBean

internal object RoomTextStatusLiveData : () -> MutableLiveData<TextStatusBean> {
    override fun invoke(): MutableLiveData<TextStatusBean> {
        return MutableLiveData()
    }
}
