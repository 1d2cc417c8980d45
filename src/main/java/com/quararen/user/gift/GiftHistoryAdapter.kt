/*
 * Binds gift history entries to list rows. convert fills in the time, price, count and nickname,
 * loads the gift icon without cache, and loads the avatar. Tapping the avatar routes to the user
 * home page with that entry's id, nickname and face.
 */
package com.quararen.user.gift

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quararen.base.been.GiftHistoryBean
import com.quararen.base.image.ImageLoader
import com.quararen.user.R
import kotlinx.android.synthetic.main.user_item_gift_history.view.*
import java.util.ArrayList

class GiftHistoryAdapter :
    BaseQuickAdapter<GiftHistoryBean.ListBean, BaseViewHolder>(R.layout.user_item_gift_history, ArrayList()) {

    override fun convert(helper: BaseViewHolder, item: GiftHistoryBean.ListBean) {
        helper.itemView.tv_time.text = item.create_time
        // The unit is appended to the number, so a price of 50 shows as "50钻" and a num of 3 shows
        // as "3个".
        helper.itemView.tv_price.text = "${item.price}钻"
        helper.itemView.tv_number.text = "${item.num}个"
        helper.itemView.tv_name.text = item.nickname
        val context = helper.itemView.context
        ImageLoader.loadNoCache(context, item.icon, helper.itemView.iv_gift_icon)
        ImageLoader.loadAvatar(context, item.face, helper.itemView.iv_avter)
        helper.itemView.iv_avter.setOnClickListener {
            // user_id goes through a string template, so its text form is what the home page
            // receives.
            ARouter.getInstance()
                .build("/userCenter/userhomepage")
                .withString("user_id", "${item.user_id}")
                .withString("user_name", item.nickname)
                .withString("user_face", item.face)
                .navigation()
        }
    }
}
