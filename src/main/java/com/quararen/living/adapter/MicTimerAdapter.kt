/*
 * Binds mic timer option cells from the list passed in. Each cell shows its number, and the select
 * flag switches both the text colour and the background drawable between the chosen and unchosen
 * look.
 */
package com.quararen.living.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quararen.base.been.MicTimerNumberBean
import com.quararen.living.R
import kotlinx.android.synthetic.main.chatting_item_mic_timer.view.*
import org.jetbrains.anko.backgroundResource

class MicTimerAdapter(data: List<MicTimerNumberBean>):
        BaseQuickAdapter<MicTimerNumberBean,BaseViewHolder>(R.layout.chatting_item_mic_timer,data) {
    override fun convert(helper: BaseViewHolder, item: MicTimerNumberBean) {
        helper.itemView.number_tv.text = item.number
        // Both properties are set on every bind, so a recycled cell never keeps a stale selected
        // look.
        helper.itemView.number_tv.setTextColor(Color.parseColor(if (item.select) "#ffffff" else "#999FA0"))
        helper.itemView.number_tv.backgroundResource = if (item.select) R.drawable.chatting_create_chat_btn else R.drawable.chatting_create_chat_lable
    }
}
