/*
 * Shows each string as a label image by handing it to ImageLoader.loadNoCache, with the row's
 * label_iv as the target. The string itself serves as the image source, unchanged.
 */
package com.quararen.living.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quararen.base.image.ImageLoader
import com.quararen.living.R
import kotlinx.android.synthetic.main.chatting_item_word_label.view.*

/**
 * 标签图片
 *
 */
class WordListItemLabelAdapter(data: List<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.chatting_item_word_label, data) {
    override fun convert(helper: BaseViewHolder, item: String) {
        ImageLoader.instance.loadNoCache(helper.itemView.context, item, helper.itemView.label_iv)
    }

}
