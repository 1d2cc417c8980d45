/*
 * Room event callback; onMessageReceived has an empty default, so implementers need only override
 * onUserClick.
 */
package com.quararen.living.callback

import android.view.View

import com.quararen.base.been.UserInfo
import com.quararen.base.been.im.MsgType

interface RoomEventListener {
    fun onUserClick(view: View, userInfo: UserInfo)
    fun onMessageReceived(type: MsgType, roomId: String) {}
}
