/*
 * Binds luck-ranking rows the same way as the egg ranking: rank images for the first three
 * positions and numbered text afterwards, then face, nickname and price. The price unit depends on
 * the session user's authorize_status.
 */
package com.quararen.living.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quararen.base.been.LuckRankBean
import com.quararen.base.image.ImageLoader
import com.quararen.base.user.UserSession
import com.quararen.living.R
import kotlinx.android.synthetic.main.chatting_item_luck_ranking.view.*

class LuckRankAdapter : BaseQuickAdapter<LuckRankBean, BaseViewHolder>(R.layout.chatting_item_luck_ranking) {

    override fun convert(helper: BaseViewHolder, item: LuckRankBean) {
        if (helper.adapterPosition <= 2){
            helper.itemView.rank_iv.visibility = View.VISIBLE
            helper.itemView.rank_tv.visibility = View.GONE
            helper.itemView.rank_iv.setImageLevel(helper.adapterPosition)
        }else{
            helper.itemView.rank_iv.visibility = View.GONE
            helper.itemView.rank_tv.visibility = View.VISIBLE

            // Position 3 shows "4." and position 10 shows "11.".
            helper.itemView.rank_tv.text = "${helper.adapterPosition + 1}."

        }

        ImageLoader.instance.loadNoCache(helper.itemView.context,item.face,helper.itemView.header_iv)
        helper.itemView.name_tv.text = item.nickname
        // Requires UserSession to hold user info, since the !! throws when it is null. A true
        // authorize_status picks the first suffix and false picks the second.
        helper.itemView.price_tv.text = "${item.price}${if (UserSession.getUserInfo()!!.authorize_status) "钻石" else "幸运币"}"

    }
}
