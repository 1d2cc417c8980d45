/*
 * Renders each voice type as a text chip labelled with bean.type.voiceName. A selected item gets a
 * filled rounded background with white text. Any other item gets a white background with a grey
 * 1dp stroke and grey text.
 */
package com.quararen.living.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.noober.background.drawable.DrawableCreator
import com.quararen.base.been.room.VoiceTypeBean
import com.quararen.living.R
import com.scwang.smartrefresh.layout.util.DensityUtil
import kotlinx.android.synthetic.main.chatting_item_voice_type.view.*

class VoiceTypeAdapter(data: List<VoiceTypeBean>) :
    BaseQuickAdapter<VoiceTypeBean, BaseViewHolder>(R.layout.chatting_item_voice_type, data) {
    override fun convert(helper: BaseViewHolder, bean: VoiceTypeBean) {
        helper.itemView.type_tv.text = bean.type.voiceName
        // Both drawables are rebuilt on every convert. The corner radius 5f is in raw pixels,
        // while the stroke width is converted from dp.
        helper.itemView.type_tv.background = if (bean.isSelect) {
            DrawableCreator.Builder()
                .setCornersRadius(5f)
                .setSolidColor(Color.parseColor("#7D72F1"))
                .build()
        } else {
            DrawableCreator.Builder()
                .setSolidColor(Color.parseColor("#ffffff"))
                .setStrokeColor(Color.parseColor("#CCCCCC"))
                .setStrokeWidth(DensityUtil.dp2px(1f))
                .setCornersRadius(5f)
                .build()
        }
        helper.itemView.type_tv.setTextColor(
            if (bean.isSelect) Color.parseColor("#ffffff") else Color.parseColor("#666666")
        )
    }
}
