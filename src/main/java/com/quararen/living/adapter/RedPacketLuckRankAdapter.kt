/*
 * Fills one row per red packet grab record. Each row shows the avatar, loaded without cache, along
 * with the nickname, the grab time, and the diamond count. It also shows a luck badge, but only
 * when best equals 1.
 */
package com.quararen.living.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quararen.base.been.room.RedPacketRankBean
import com.quararen.base.image.ImageLoader
import com.quararen.base.weigdt.CircleImage
import com.quararen.living.R
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 红包排名适配器
 */
class RedPacketLuckRankAdapter(data: List<RedPacketRankBean.ItemsBean>) : BaseQuickAdapter<RedPacketRankBean.ItemsBean, BaseViewHolder>(R.layout.chatting_item_red_packet_luck_rank, data) {

    override fun convert(helper: BaseViewHolder, item: RedPacketRankBean.ItemsBean) {
        helper.itemView.run {
            ImageLoader.loadNoCache(context, item.face, findViewById<CircleImage>(R.id.header_iv))
            findViewById<TextView>(R.id.nick_tv).text = item.nickname
            // grab_time is in seconds and is multiplied by 1000L to make a millisecond Date. The
            // Long literal keeps the product in Long arithmetic. The time is formatted as hours
            // and minutes in the device's default time zone.
            findViewById<TextView>(R.id.time_tv).text = SimpleDateFormat("HH:mm").format(Date(item.grab_time * 1000L))
            findViewById<TextView>(R.id.diamond_tv).text = item.diamonds.toString()
            findViewById<TextView>(R.id.first_luck_iv).visibility = if (item.best == 1) View.VISIBLE else View.GONE
        }
    }

}
