/*
 * Shows each PkSettingData as one text label. When the adapter is built with settingType 0, the
 * name gets a minutes suffix, so "5" shows as "5分钟". isSelect drives the label's selected state.
 */
package com.quararen.living.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quararen.base.been.PkSettingData
import com.quararen.living.R

class PkSettingAdapter(private var settingType: Int) : BaseQuickAdapter<PkSettingData, BaseViewHolder>(R.layout.chatting_item_pk_setting, null) {

    override fun convert(helper: BaseViewHolder, item: PkSettingData) {
        helper.itemView.findViewById<TextView>(R.id.tv_pk_setting).text = if (settingType == 0) item.name + "分钟" else item.name
        helper.itemView.findViewById<TextView>(R.id.tv_pk_setting).isSelected = item.isSelect
    }
}
