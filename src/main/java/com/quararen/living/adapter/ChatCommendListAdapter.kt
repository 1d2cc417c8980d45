/*
 * Shows party rooms as a list of chatting_item_commend_list rows, each with the room icon loaded
 * through ImageLoader.loadNoCache and an optional text label. BaseQuickAdapter calls convert for
 * each row as it is bound.
 */
package com.quararen.living.adapter

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quararen.base.been.PartyRoomItemBean
import com.quararen.base.image.ImageLoader
import com.quararen.base.weigdt.SquareImageView
import com.quararen.living.R

class ChatCommendListAdapter(
    data: List<PartyRoomItemBean>
) :
    BaseQuickAdapter<PartyRoomItemBean, BaseViewHolder>(R.layout.chatting_item_commend_list, data) {
    override fun convert(helper: BaseViewHolder, bean: PartyRoomItemBean) {
        // The label is hidden when null or empty; setting GONE explicitly clears it from reused
        // rows that showed a label earlier.
        if (!TextUtils.isEmpty(bean.label)) {
            helper.itemView.findViewById<TextView>(R.id.tv_label).visibility = View.VISIBLE
            helper.itemView.findViewById<TextView>(R.id.tv_label).text = bean.label
        } else {
            helper.itemView.findViewById<TextView>(R.id.tv_label).visibility = View.GONE
        }
        ImageLoader.loadNoCache(helper.itemView.context, bean.chat_room_icon,helper.itemView.findViewById<SquareImageView>(R.id.chat_icon))
    }
}
