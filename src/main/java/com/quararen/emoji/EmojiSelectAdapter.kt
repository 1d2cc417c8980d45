/*
 * Renders a row of emoji group icons and gives the selected group a grey background and the others
 * white. Selection is kept in each bean's isSelect flag. The constructor marks the first group,
 * and setSelectedPosition rewrites every flag and redraws all rows.
 */
package com.quararen.emoji

import android.graphics.Color
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quararen.base.been.im.EmojiGroupBean
import com.quararen.base.image.ImageLoader

class EmojiSelectAdapter(emojiGroup: MutableList<EmojiGroupBean>) :
    BaseQuickAdapter<EmojiGroupBean, BaseViewHolder>(R.layout.chatting_item_select_emoji, emojiGroup) {
    init {
        if (emojiGroup.isNotEmpty()) {
            emojiGroup[0].isSelect = true
        }
    }

    /**
     * A position outside the list clears every flag, so no row is highlighted.
     */
    fun setSelectedPosition(position: Int) {
        data.forEachIndexed { index, emojiGroupBean ->
            emojiGroupBean.isSelect = index == position
        }
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, bean: EmojiGroupBean) {
        ImageLoader.loadNoCache(helper.itemView.context,bean.emoji_group_icon,helper.itemView.findViewById(R.id.emoji_mini_icon))
        if (bean.isSelect) {
            helper.itemView.findViewById<ConstraintLayout>(R.id.item_content).setBackgroundColor(Color.parseColor("#CCCCCC"))
        } else {
            helper.itemView.findViewById<ConstraintLayout>(R.id.item_content).setBackgroundColor(Color.parseColor("#FFFFFF"))

        }
    }
}
