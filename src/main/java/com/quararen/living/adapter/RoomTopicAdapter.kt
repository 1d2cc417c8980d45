/*
 * Binds each room topic to a list row: the topic text, a background image and a check image whose
 * drawable level cycles with the row position, and the check shown only when the topic is
 * selected.
 */
package com.quararen.living.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quararen.base.been.RoomTopicBean
import com.quararen.living.R
import kotlinx.android.synthetic.main.chatting_item_room_topic.view.*

class RoomTopicAdapter(data: ArrayList<RoomTopicBean>) :
    BaseQuickAdapter<RoomTopicBean, BaseViewHolder>(R.layout.chatting_item_room_topic, data) {

    override fun convert(helper: BaseViewHolder, item: RoomTopicBean) {
        // 按位置轮换 6 种样式
        helper.itemView.bg_iv.setImageLevel((helper.adapterPosition + 1) % 6)
        helper.itemView.check_iv.setImageLevel((helper.adapterPosition + 1) % 6)
        helper.itemView.check_iv.visibility = if (item.isSelect) View.VISIBLE else View.GONE
        helper.itemView.topic_tv.text = item.topic

    }


}
