/*
 * Fixes RoomAdapter's item type to ChatRoomInfo, adding no behavior of its own.
 */
package com.quararen.living.adapter

import com.fenrinor.asbroom.audiolive.RoomAdapter
import com.quararen.base.been.ChatRoomInfo

class BaseRoomAdapter : RoomAdapter<ChatRoomInfo>(){

}
