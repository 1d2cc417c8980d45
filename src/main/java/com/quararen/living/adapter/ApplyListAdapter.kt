/*
 * Binds each UserInfo in the apply list into a chatting_item_apply row through BaseQuickAdapter,
 * which calls convert once per visible row and reuses rows as they scroll. The deny and agree
 * buttons are only registered as child clicks, so the hosting screen handles them through the
 * adapter's child-click listener rather than here.
 */
package com.quararen.living.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quararen.base.been.UserInfo
import com.quararen.base.image.ImageLoader
import com.quararen.base.weigdt.CircleImage
import com.quararen.base.weigdt.LevelView
import com.quararen.living.R

import java.util.ArrayList

class ApplyListAdapter(data: ArrayList<UserInfo>) :
    BaseQuickAdapter<UserInfo, BaseViewHolder>(R.layout.chatting_item_apply, data) {

    override fun convert(helper: BaseViewHolder, bean: UserInfo) {

        // wealth_level must be non-null here; the !! throws for a user without one.
        helper.itemView.findViewById<LevelView>(R.id.wealth_level_iv).setWealthLevel(bean.wealth_level!!.grade)
        helper.itemView.findViewById<TextView>(R.id.user_coin).text = "账户余额：${bean.recharge_residue}钻"
        ImageLoader.loadNoCache(helper.itemView.context, bean.face,helper.itemView.findViewById<CircleImage>(R.id.user_icon))

        // Gender 1 selects the male background and icon; any other value, including 0, falls to
        // the female ones.
        helper.itemView.findViewById<TextView>(R.id.user_age).setBackgroundResource(
                if (bean.gender == 1) R.drawable.base_sex_man_bg else R.drawable.base_sex_women_bg
        )

        helper.itemView.findViewById<TextView>(R.id.user_age).setCompoundDrawablesWithIntrinsicBounds(
                if (bean.gender == 1) R.drawable.base_sex_man else R.drawable.base_sex_women,
                0,
                0,
                0
        )
        helper.itemView.findViewById<TextView>(R.id.user_age).text = "${bean.age}"
        helper.itemView.findViewById<TextView>(R.id.user_nick).text = bean.nickname
        // Every branch sets visibility, because rows are reused and a flag shown for a type 1 or 2
        // user would otherwise linger on a later user of another type.
        when (bean.type) {
            1 -> {
                helper.itemView.findViewById<ImageView>(R.id.flag_iv).visibility = View.VISIBLE
                helper.itemView.findViewById<ImageView>(R.id.flag_iv)
                    .setImageResource(R.drawable.chatting_apply_vip_icon)
            }
            2 -> {
                helper.itemView.findViewById<ImageView>(R.id.flag_iv).visibility = View.VISIBLE
                helper.itemView.findViewById<ImageView>(R.id.flag_iv).setImageResource(R.drawable.chatting_apply_guard_icon)
            }
            else -> {
                helper.itemView.findViewById<ImageView>(R.id.flag_iv).visibility = View.GONE
            }
        }
        helper.addOnClickListener(R.id.deny_btn)
            .addOnClickListener(R.id.agree_btn)
    }
}
