/*
 * Binds each EmojiItemBean to one cell. Its icon is loaded into emoji_icon through ImageLoader's
 * no-cache load, and its emoji_text label is shown unchanged.
 */
package com.quararen.emoji

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quararen.base.been.im.EmojiItemBean
import com.quararen.base.image.ImageLoader

class EmojiAdapter(data: List<EmojiItemBean>) :
    BaseQuickAdapter<EmojiItemBean, BaseViewHolder>(R.layout.chatting_item_emoji, data) {

    override fun convert(helper: BaseViewHolder, bean: EmojiItemBean) {
        ImageLoader.instance.loadNoCache(
            helper.itemView.context,
            bean.emoji_icon,
            helper.itemView.findViewById(R.id.emoji_icon)
        )
        helper.itemView.findViewById<TextView>(R.id.emoji_text).text = bean.emoji_text
    }

}
