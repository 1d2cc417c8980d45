/*
 * Grid item adapter for OwnAdressBean.ListBean rows: each row shows the item's name and its
 * img_gray image, and tapping a row makes it the only selected item and reports it to the optional
 * listener.
 */
package com.quararen.user.dress

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quararen.base.been.OwnAdressBean
import com.quararen.base.image.ImageLoader
import com.quararen.user.R

class DressCarAdapter : BaseQuickAdapter<OwnAdressBean.ListBean, BaseViewHolder>(R.layout.item_dress_car, ArrayList<OwnAdressBean.ListBean>()) {

    private var listener: OnSelectedDressListener? = null

    override fun convert(helper: BaseViewHolder, item: OwnAdressBean.ListBean) {
        helper.itemView.findViewById<TextView>(R.id.tv_name).text = item.name
        ImageLoader.loadNoCache(helper.itemView.context, item.img_gray, helper.itemView.findViewById<ImageView>(R.id.iv_svg))

        helper.itemView.findViewById<LinearLayout>(R.id.content_ll).isSelected = item.isSelected

        // Selection lives on the beans: all are cleared, the tapped one is set, and
        // notifyDataSetChanged then rebinds every row so only one content_ll shows as selected.
        helper.itemView.setOnClickListener {
            mData.forEach {
                it.isSelected = false
            }
            item.isSelected = true
            notifyDataSetChanged()
            // The listener is optional; with none set, the selection still changes.
            listener?.onDressSelected(item)

        }

    }

    fun setListener(onSelectedDressListener: OnSelectedDressListener) {
        listener = onSelectedDressListener
    }

    interface OnSelectedDressListener {
        fun onDressSelected(item: OwnAdressBean.ListBean)
    }


}
