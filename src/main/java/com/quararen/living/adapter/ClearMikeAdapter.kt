/*
 * Binds a plain list of strings into single-text rows, setting each row's mic_tv to its string
 * unchanged, with no click handling.
 */
package com.quararen.living.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quararen.living.R

class ClearMikeAdapter(data: List<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.chatting_item_clear_mike, data) {
    override fun convert(helper: BaseViewHolder, bean: String) {
        helper.itemView.findViewById<TextView>(R.id.mic_tv).text = bean
    }
}
