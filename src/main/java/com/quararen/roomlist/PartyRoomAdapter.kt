/*
 * Renders party room cards. Each card shows the room name, host nick, online count followed by
 * "人在线", an optional label, an online icon, the room icon and a lock icon, and the whole card
 * joins the room when clicked. roomType comes in through the constructor and sets the boolean
 * passed to RoomJoiner.joinRoomInternal.
 */
package com.quararen.roomlist

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quararen.base.been.PartyRoomItemBean
import com.quararen.base.image.ImageLoader
import com.quararen.base.user.RoomJoiner
import com.quararen.base.weigdt.SquareImageView

class PartyRoomAdapter(type: String) :
    BaseQuickAdapter<PartyRoomItemBean, BaseViewHolder>(
        R.layout.roomlist_item_party_room,
        ArrayList()
    ) {

    private var roomType: String = type

    override fun convert(helper: BaseViewHolder, item: PartyRoomItemBean) {
        helper.itemView.findViewById<TextView>(R.id.chat_name).text = item.chat_room_name
        helper.itemView.findViewById<TextView>(R.id.chat_host_nick).text = item.chat_host_nick
        helper.itemView.findViewById<TextView>(R.id.online_num).text =
            item.chat_online_num.toString() + "人在线"
        // Both branches set visibility, so a recycled row never keeps the label state of an
        // earlier item.
        if (!TextUtils.isEmpty(item.label)) {
            helper.itemView.findViewById<TextView>(R.id.tv_label).visibility = View.VISIBLE
            helper.itemView.findViewById<TextView>(R.id.tv_label).text = item.label
        } else {
            helper.itemView.findViewById<TextView>(R.id.tv_label).visibility = View.GONE
        }

        ImageLoader.loadNoCache(
            helper.itemView.context,
            R.drawable.base_icon_room_online,
            helper.itemView.findViewById(R.id.iv_online)
        )
        ImageLoader.loadNoCache(
            helper.itemView.context,
            item.chat_room_icon,
            helper.itemView.findViewById<SquareImageView>(R.id.chat_icon)
        )

        // Only a locked value of 0 hides the lock icon; any other value shows it.
        if (item.locked == 0) {
            helper.itemView.findViewById<ImageView>(R.id.room_locked).visibility = View.GONE
        } else {
            helper.itemView.findViewById<ImageView>(R.id.room_locked).visibility = View.VISIBLE
        }

        // A new listener is attached on every bind. It replaces the earlier one and captures the
        // current item's chat_room_id.
        helper.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                RoomJoiner.joinRoomInternal(
                    helper.itemView.context,
                    item.chat_room_id, if (roomType == "-2") {
                        false
                    } else {
                        true
                    }, false, roomType
                )
            }
        })

    }

}
