/*
 * Handles taps on a person-room row by joining the room whose room_id is held in the captured
 * item, using the row's view context.
 */
package com.quararen.roomlist

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.quararen.base.been.room.PersonRoomItemBean
import com.quararen.base.user.RoomJoiner

internal class PersonRoomClickListener(private val helper: BaseViewHolder, private val item: PersonRoomItemBean) : View.OnClickListener {


    override fun onClick(v: View?) {
        RoomJoiner.joinRoom(helper.itemView.context, item.room_id.toString())
    }
}
