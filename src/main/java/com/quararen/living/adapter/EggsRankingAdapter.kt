/*
 * Binds egg-ranking rows. The first three positions show a rank image whose drawable level equals
 * the position, and later rows show numbered text. Every row also shows the user's face, nickname
 * and price with a fixed unit suffix.
 */
package com.quararen.living.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quararen.base.been.room.EggRankBean
import com.quararen.base.image.ImageLoader
import com.quararen.living.R
import kotlinx.android.synthetic.main.chatting_item_eggs_ranking.view.*

class EggsRankingAdapter : BaseQuickAdapter<EggRankBean, BaseViewHolder>(R.layout.chatting_item_eggs_ranking) {

    override fun convert(helper: BaseViewHolder, item: EggRankBean) {
        // Positions 0 to 2 use the image. Both views are set on every bind because a recycled row
        // keeps the previous row's visibility. Position 3 shows "4.".
        if (helper.adapterPosition <= 2){
            helper.itemView.rank_iv.visibility = View.VISIBLE
            helper.itemView.rank_tv.visibility = View.GONE
            helper.itemView.rank_iv.setImageLevel(helper.adapterPosition)
        }else{
            helper.itemView.rank_iv.visibility = View.GONE
            helper.itemView.rank_tv.visibility = View.VISIBLE

            helper.itemView.rank_tv.text = "${helper.adapterPosition + 1}."

        }

        ImageLoader.instance.loadNoCache(helper.itemView.context,item.face,helper.itemView.header_iv)
        helper.itemView.name_tv.text = item.nickname
        helper.itemView.price_tv.text = "${item.price}钻"

    }
}
