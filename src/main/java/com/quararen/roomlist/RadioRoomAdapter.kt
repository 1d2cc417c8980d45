/*
 * Binds each radio-room entry into a list row, filling in the name, host nickname, label, online
 * count and icon. It shows the last-hour champion and followed badges only when they apply. Each
 * bind sets a RadioRoomClickListener so that tapping the row joins that room.
 */
package com.quararen.roomlist

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quararen.base.been.RadioRoomItemBean
import com.quararen.base.image.ImageLoader
import com.quararen.base.weigdt.SquareImageView

/**
 * <p> 电台房间列表
 *
 * @Package com.quararen.roomlist
 */
class RadioRoomAdapter : BaseQuickAdapter<RadioRoomItemBean, BaseViewHolder>(
        R.layout.roomlist_item_radio_room, mutableListOf()) {

    override fun convert(helper: BaseViewHolder, item: RadioRoomItemBean) {
        helper.itemView.findViewById<TextView>(R.id.chat_name).text = item.name
        helper.itemView.findViewById<TextView>(R.id.chat_host_nick).text = item.nickname
        helper.itemView.findViewById<TextView>(R.id.tv_label).text = item.label

        // The count is converted to text and the suffix string is appended with no separator.
        helper.itemView.findViewById<TextView>(R.id.online_num).text = item.num.toString() + "人在线"

        //上小时冠军标识
        if (item.last_hour_champion == 1) {
            // Only a value of exactly 1 shows the badge, and any other value hides it. Both
            // branches set visibility because a recycled row keeps its previous item's state.
            helper.itemView.findViewById<TextView>(R.id.tv_hour_top).visibility = View.VISIBLE
        } else {
            helper.itemView.findViewById<TextView>(R.id.tv_hour_top).visibility = View.GONE
        }

        ImageLoader.loadNoCache(helper.itemView.context, R.drawable.base_icon_room_online, helper.itemView.findViewById(R.id.iv_online))
        ImageLoader.loadNoCache(helper.itemView.context, item.icon, helper.itemView.findViewById<SquareImageView>(R.id.chat_icon))

        // The followed badge is likewise set both ways, so a recycled row never carries it over
        // from an earlier room.
        if (item.isFollowed) {
            helper.itemView.findViewById<TextView>(R.id.tv_care).visibility = View.VISIBLE
        } else {
            helper.itemView.findViewById<TextView>(R.id.tv_care).visibility = View.GONE
        }

        helper.itemView.setOnClickListener(RadioRoomClickListener(helper, item))
    }
}
