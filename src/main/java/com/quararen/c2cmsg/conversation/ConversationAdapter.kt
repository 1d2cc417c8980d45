/*
 * Binds one ConversationBean per row: time, unread badge, round avatar with a default image, name
 * and summary. A click on the row marks the conversation read and opens the chat route.
 */
package com.quararen.c2cmsg.conversation

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quararen.base.been.ConversationBean
import com.quararen.base.chat.ImManager
import com.quararen.base.image.ImageLoader
import com.quararen.base.image.TimeFormatter
import com.quararen.c2cmsg.R
import com.quararen.prouter.RouterHelper
import kotlinx.android.synthetic.main.msgc2c_item_conversation.view.*

/**
 * 私聊会话列表adapter：点一项标为已读并进入私聊
 */
class ConversationAdapter :
    BaseQuickAdapter<ConversationBean, BaseViewHolder>(R.layout.msgc2c_item_conversation, ArrayList()) {

    override fun convert(helper: BaseViewHolder, item: ConversationBean) {
        // A time of 0 or less hides the time text rather than formatting it.
        if (item.time > 0L) {
            helper.itemView.tv_time.visibility = View.VISIBLE
            helper.itemView.tv_time.text = TimeFormatter.formatTime(item.time)
        } else {
            helper.itemView.tv_time.visibility = View.GONE
        }

        if (item.unReadNum > 0) {
            helper.itemView.tv_unread.visibility = View.VISIBLE
            // Counts above 99 are capped: 150 shows "99+", and 0 hides the badge.
            helper.itemView.tv_unread.text = if (item.unReadNum > 99) "99+" else item.unReadNum.toString()
        } else {
            helper.itemView.tv_unread.visibility = View.GONE
        }

        ImageLoader.instance.loadCircleRgb(
            helper.itemView.context,
            item.face,
            helper.itemView.iv_avter,
            R.drawable.msgc2c_chat_default_header
        )
        helper.itemView.tv_name.text = item.nickname
        helper.itemView.tv_content.text = item.content
        helper.itemView.rl_root.setOnClickListener {
            // Marked read before navigating; the chat screen gets the peer's id, nickname and
            // avatar as extras.
            ImManager.markAsRead(item.user_id)
            val postcard = ARouter.getInstance().build("/c2cmsg/chat")
                .withString("chatId", item.user_id)
                .withString("username", item.nickname)
                .withString("fromUserAvter", item.face)
            RouterHelper.navigate(helper.itemView.context, postcard)
        }
    }
}
