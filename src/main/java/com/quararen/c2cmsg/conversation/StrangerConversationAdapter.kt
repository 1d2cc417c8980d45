/*
 * Fills each stranger conversation row from a ConversationBean and wires the row's actions.
 * convert sets the time, unread badge, avatar, name, content and gender indicator. It then
 * attaches click handlers that capture the item's user id. Tapping the row marks that user's
 * messages read through ImManager and routes to the chat screen. The delete and defriend buttons
 * pass the user id to the listener stored by setDeleteListener.
 */
package com.quararen.c2cmsg.conversation

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quararen.base.been.ConversationBean
import com.quararen.base.chat.ImManager
import com.quararen.base.image.ImageLoader
import com.quararen.base.image.MoneyFormatter
import com.quararen.base.image.TimeFormatter
import com.quararen.c2cmsg.R
import com.quararen.c2cmsg.TextConfirmListener
import com.quararen.prouter.RouterHelper
import kotlinx.android.synthetic.main.msgc2c_item_conversation_stranger.view.*

/**
 * 陌生人消息列表adapter
 */
class StrangerConversationAdapter :
    BaseQuickAdapter<ConversationBean, BaseViewHolder>(R.layout.msgc2c_item_conversation_stranger, ArrayList()) {
    // Null until setDeleteListener is called, so button taps before then do nothing because of the
    // safe calls in convert.
    private var deleteListener: TextConfirmListener? = null


    fun setDeleteListener(onDeleteListener: TextConfirmListener) {
        deleteListener = onDeleteListener
    }

    override fun convert(helper: BaseViewHolder, item: ConversationBean) {
        // A time of zero or less hides the timestamp instead of formatting it.
        if (item.getTime() > 0L) {
            helper.itemView.tv_time.setVisibility(View.VISIBLE)
            helper.itemView.tv_time.text = TimeFormatter.formatTime(item.getTime())
        } else {
            helper.itemView.tv_time.setVisibility(View.GONE)
        }

        // The badge is capped at two digits: 150 unread shows "99+", 5 shows "5", and zero or
        // negative hides it.
        if (item.unReadNum > 99) {
            helper.itemView.tv_unread.setVisibility(View.VISIBLE)
            helper.itemView.tv_unread.setText("99+")
        } else if (item.unReadNum > 0) {
            helper.itemView.tv_unread.setVisibility(View.VISIBLE)
            helper.itemView.tv_unread.setText(item.unReadNum.toString())
        } else {
            helper.itemView.tv_unread.setVisibility(View.GONE)
        }

        ImageLoader.instance.loadCircleRgb(
            helper.itemView.context,
            item.getFace(),
            helper.itemView.findViewById(R.id.iv_avter),
            R.drawable.msgc2c_chat_default_header
        )

        helper.itemView.tv_name.text = MoneyFormatter.format(item.getNickname())
        helper.itemView.tv_content.text = item.getContent()
        helper.itemView.rl_root.setOnClickListener {

            val id = item.getUser_id()
            // The same user id serves as the read-mark key and as the chatId route argument below.
            ImManager.markAsRead(id)
            val postcard = ARouter.getInstance().build("/c2cmsg/chat")
                .withString("chatId", item.getUser_id())
                .withString("username", item.getNickname())
                .withString("fromUserAvter", item.getFace())

            RouterHelper.navigate(helper.itemView.getContext(), postcard)
        }
        helper.itemView.tv_age.setSeleted(item.getGender() == 1)
        // Delete maps to onAccept and defriend maps to onReject, and both receive the row's user
        // id.
        helper.itemView.delete_tv.setOnClickListener { deleteListener?.onAccept(item.getUser_id()) }
        helper.itemView.defriend_tv.setOnClickListener { deleteListener?.onReject(item.getUser_id()) }
    }
}
