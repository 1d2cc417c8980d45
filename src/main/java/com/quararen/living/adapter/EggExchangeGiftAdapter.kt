/*
 * Shows exchangeable gifts with an icon, name, formatted price, fragment cost and an optional
 * description line. The selected gift is highlighted through bg_iv's selected state. Rebinding
 * with a "select" payload refreshes only that highlight, so a selection change does not reload the
 * image or the text.
 */
package com.quararen.living.adapter

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quararen.base.been.ExchangeBean
import com.quararen.base.image.ImageLoader
import com.quararen.base.image.MoneyFormatter
import com.quararen.living.R
import kotlinx.android.synthetic.main.chatting_item_exchange_gift.view.*

class EggExchangeGiftAdapter(data: ArrayList<ExchangeBean.ListBean>) :
    BaseQuickAdapter<ExchangeBean.ListBean, BaseViewHolder>(R.layout.chatting_item_exchange_gift, data) {

    override fun convert(helper: BaseViewHolder, item: ExchangeBean.ListBean) {
        helper.itemView.bg_iv.isSelected = item.select
        helper.itemView.name_tv.text = item.name
        ImageLoader.loadFrescoImage(helper.itemView.context, item.icon, helper.itemView.pic_iv, Int.MAX_VALUE)
        helper.itemView.price_tv.text = "价值：" + MoneyFormatter.format(item.price) + "钻石"
        helper.itemView.debris_num_tv.text = "${item.fragment}碎片"
        // Type 1 hides the description line; every other type shows desc in it.
        if (item.type == 1) {
            helper.itemView.day_tv.visibility = View.GONE
        } else {
            helper.itemView.day_tv.visibility = View.VISIBLE
            helper.itemView.day_tv.text = item.desc
        }

    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
        // With no payload, the row gets a full bind through convert. Otherwise each payload is
        // matched by its string form, and unknown payloads are ignored.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            payloads.forEach {
                when (it.toString()) {
                    "select" -> holder.itemView.bg_iv.isSelected = data[position].select
                }

            }
        }
    }
}
