/*
 * Shows room labels as selectable text chips with single selection. A click clears every label's
 * flag, marks the tapped row, reports that label's id to selectedListener and redraws all rows, so
 * each chip's selected state follows its bean.
 */
package com.quararen.living.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quararen.base.been.room.RoomlabelBean
import com.quararen.living.R

class ChatTypeAdapter(data: List<RoomlabelBean>) :
    BaseQuickAdapter<RoomlabelBean, BaseViewHolder>(R.layout.chatting_item_chat_type, data) {
    override fun convert(helper: BaseViewHolder, item: RoomlabelBean) {
        helper.itemView.findViewById<TextView>(R.id.tv_selected).isSelected = item.isSelected
        helper.itemView.findViewById<TextView>(R.id.tv_selected).text = item.name
        helper.itemView.setOnClickListener {
            data.forEach {
                it.isSelected = false
            }
            // This uses the holder's current position rather than the bound item, so the flag
            // lands on the row that was actually tapped.
            data[helper.adapterPosition].isSelected = true
            selectedListener?.onSelected(item.id)
            notifyDataSetChanged()
        }
    }

    var selectedListener: OnSelectedListener? = null
    interface OnSelectedListener {
        fun onSelected(id: String)
    }
}
