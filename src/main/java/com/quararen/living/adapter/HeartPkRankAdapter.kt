/*
 * Binds heart-PK ranking rows. Each row shows its one-based rank, the nickname, the score and a
 * circular head image from head_url.
 */
package com.quararen.living.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quararen.base.been.room.HeartPkRankBean
import com.quararen.base.image.ImageLoader
import com.quararen.living.R
import kotlinx.android.synthetic.main.item_heart_pk_rank.view.*

class HeartPkRankAdapter : BaseQuickAdapter<HeartPkRankBean,BaseViewHolder>(R.layout.item_heart_pk_rank){
    override fun convert(helper: BaseViewHolder, item: HeartPkRankBean) {
        // Position 0 shows "1" and position 9 shows "10".
        helper.setText(R.id.tvRanking,"${helper.adapterPosition+1}")
                .setText(R.id.tvRankName,item.nickname)
                .setText(R.id.tvRankHeartNum,item.score)

        // Uses the adapter's mContext, with base_avter_placeholder as the placeholder.
        ImageLoader.instance.loadCircle(mContext,item.head_url,helper.itemView.civHead,R.drawable.base_avter_placeholder)
    }
}
