/*
 * Binds guard avatars in a grid. Each avatar is loaded center-cropped with a default placeholder.
 * Only position 0 shows the background frame, and every later item is pulled 14dp back toward its
 * neighbour.
 */
package com.quararen.living.adapter

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quararen.base.been.UserInfo
import com.quararen.base.image.ImageLoader
import com.quararen.living.R
import com.scwang.smartrefresh.layout.util.DensityUtil
import kotlinx.android.synthetic.main.chatting_item_guard_header.view.*
import java.util.ArrayList

class GuardHeaderAdapter(data : ArrayList<UserInfo>) : BaseQuickAdapter<UserInfo,BaseViewHolder>(R.layout.chatting_item_guard_header,data){

    override fun convert(helper: BaseViewHolder, item: UserInfo) {
        if (helper.adapterPosition != 0){
            (helper.itemView.layoutParams as GridLayoutManager.LayoutParams).apply {
                marginStart = DensityUtil.dp2px(-14.0f)
            }.let { helper.itemView.layoutParams = it }
        }
        ImageLoader.instance.loadCenterCrop(helper.itemView.context,item.face,helper.itemView.header_iv,R.drawable.chatting_mic_default)
        if (helper.adapterPosition == 0){
            // The level is always 0 here, because this branch runs only at position 0.
            helper.itemView.header_bg_iv.setImageLevel(helper.adapterPosition)
        }
        helper.itemView.header_bg_iv.visibility = if (helper.adapterPosition == 0) View.VISIBLE else View.GONE
    }
}
