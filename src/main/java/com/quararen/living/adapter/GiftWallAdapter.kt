/*
 * Binds gift wall cells. An item with a non-empty icon has it loaded as the image; otherwise its
 * draRes resource becomes the background. The count is shown as "x" followed by num.
 */
package com.quararen.living.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quararen.base.been.SingleUserInfo
import com.quararen.base.image.ImageLoader
import com.quararen.living.R
import kotlinx.android.synthetic.main.chatting_item_gift_wall.view.*
import java.util.ArrayList

class GiftWallAdapter(data : ArrayList<SingleUserInfo.GiftWall>) : BaseQuickAdapter<SingleUserInfo.GiftWall,BaseViewHolder>(R.layout.chatting_item_gift_wall,data){

    override fun convert(helper: BaseViewHolder, item: SingleUserInfo.GiftWall) {
        if (item.icon != null && item.icon.isNotEmpty()){
            // Each branch clears what the other branch sets, so a recycled cell shows only the
            // icon or only the fallback, never both.
            helper.itemView.gift_iv.setBackgroundResource(0)
            ImageLoader.instance.loadNoCache(helper.itemView.context,item.icon,helper.itemView.gift_iv)
        }else{
            helper.itemView.gift_iv.setImageDrawable(null)
            helper.itemView.gift_iv.setBackgroundResource(item.draRes)
        }

        helper.itemView.gift_num_tv.text = "x${item.num}"
    }
}
