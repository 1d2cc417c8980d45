/*
 * Handles taps on a radio-room row by joining the room identified by the captured item's id,
 * converted to a string, using the row's view context.
 */
package com.quararen.roomlist

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.quararen.base.been.RadioRoomItemBean
import com.quararen.base.user.RoomJoiner

/**
 * <p> RadioRoomAdapter 点击监听器
 *
 * @Package com.quararen.roomlist
 */
internal class RadioRoomClickListener(private val helper: BaseViewHolder, private val item: RadioRoomItemBean) : View.OnClickListener {
    override fun onClick(v: View?) {
        RoomJoiner.joinRoom(helper.itemView.context, item.id.toString())
    }
}
