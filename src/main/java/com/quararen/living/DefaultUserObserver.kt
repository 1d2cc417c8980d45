/*
 * Observes RoomListBean changes and ignores every value, including null.
 */
package com.quararen.living

import androidx.lifecycle.Observer
import com.quararen.base.been.room.RoomListBean

/**
 * 默认的用户观察者
 */
internal class DefaultUserObserver : Observer<RoomListBean> {
    override fun onChanged(it: RoomListBean?) {

    }
}
