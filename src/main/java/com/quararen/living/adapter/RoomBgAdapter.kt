/*
 * Shows selectable room background images in a Fresco drawee with 8dp rounded corners. A separate
 * border view draws a pink stroke around the selected item. A full bind sets the image, the
 * rounding and the border. A partial bind carrying the "select" payload only redraws the border,
 * so changing the selection does not reload any images.
 */
package com.quararen.living.adapter

import android.graphics.Color
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import com.noober.background.drawable.DrawableCreator
import com.quararen.base.been.RoomBgBean
import com.quararen.base.image.ImageLoader
import com.quararen.living.R
import com.scwang.smartrefresh.layout.util.DensityUtil

class RoomBgAdapter(data: ArrayList<RoomBgBean>) : BaseQuickAdapter<RoomBgBean, BaseViewHolder>(R.layout.chatting_item_room_bg, data) {


    override fun convert(helper: BaseViewHolder, item: RoomBgBean) {


        ImageLoader.loadFrescoImage(helper.itemView.context, item.url, helper.itemView.findViewById<SimpleDraweeView>(R.id.bg_sv), Integer.MAX_VALUE)
        (helper.itemView.findViewById<SimpleDraweeView>(R.id.bg_sv).hierarchy as GenericDraweeHierarchy).roundingParams = if (item.isSelect) RoundingParams.fromCornersRadius(DensityUtil.dp2px(8F).toFloat()) else RoundingParams.fromCornersRadius(DensityUtil.dp2px(8F).toFloat())
        helper.itemView.findViewById<ImageView>(R.id.border_iv).background = if (item.isSelect) DrawableCreator.Builder()
                .setCornersRadius(if (!item.url.endsWith("webp")) DensityUtil.dp2px(8F).toFloat() else 0F)
                .setStrokeColor(Color.parseColor("#E6426A"))
                .setStrokeWidth(3F)
                .build()
        else DrawableCreator.Builder().build()
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
        // With no payloads, the row is fully rebound through convert. Otherwise only payloads
        // whose string form is "select" are acted on, and the selection is read from
        // data[position].
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            for (payload in payloads) {
                if (payload.toString() == "select") {
                    holder.itemView.findViewById<ImageView>(R.id.border_iv).background = if (data[position].isSelect) DrawableCreator.Builder()
                            .setCornersRadius(if (!data[position].url.endsWith("webp")) DensityUtil.dp2px(8F).toFloat() else 0F)
                            .setStrokeColor(Color.parseColor("#E6426A"))
                            .setStrokeWidth(3F)
                            .build()
                    else DrawableCreator.Builder().build()
                }
            }
        }
    }
}
