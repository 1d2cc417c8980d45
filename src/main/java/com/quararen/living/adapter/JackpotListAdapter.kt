/*
 * Binds jackpot list rows. Each item's icon is loaded into pic_iv without caching, and its name
 * and price are shown, with the price followed by a fixed unit suffix.
 */
package com.quararen.living.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quararen.base.been.room.JackpotBean
import com.quararen.base.image.ImageLoader
import com.quararen.living.R
import kotlinx.android.synthetic.main.chatting_item_jackpot.view.*

class JackpotListAdapter : BaseQuickAdapter<JackpotBean,BaseViewHolder>(R.layout.chatting_item_jackpot) {

    override fun convert(helper: BaseViewHolder, item: JackpotBean) {
        ImageLoader.instance.loadNoCache(helper.itemView.context,item.icon,helper.itemView.pic_iv)
        helper.itemView.name_tv.text = item.name
        helper.itemView.price_tv.text = "${item.price}钻"
    }
}
