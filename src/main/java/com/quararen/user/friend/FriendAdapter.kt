/*
 * Binds friend entries to rows of the user_item_friend layout, filling in signature, nickname,
 * avatar, a status tag, a gender indicator and a wealth badge. Every visible row runs through
 * convert again each time it is shown. A tap on the row opens the user's home page, passing the
 * friend's id, name and face.
 */
package com.quararen.user.friend

import android.text.TextUtils
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quararen.base.been.FriendsBean
import com.quararen.base.image.ImageLoader
import com.quararen.user.R
import kotlinx.android.synthetic.main.user_item_friend.view.*

class FriendAdapter : BaseQuickAdapter<FriendsBean, BaseViewHolder>(R.layout.user_item_friend, ArrayList()) {
    override fun convert(helper: BaseViewHolder, item: FriendsBean) {
        with(helper.itemView) {
            tv_content.text = item.signature
            tv_name.text = item.nickname
            // The avatar is loaded only when face is non-empty.
            if (!TextUtils.isEmpty(item.face)) {
                ImageLoader.loadCircle(helper.itemView.context, item.face, iv_avter)
            }
            // Only state 1 shows the tag. Any other value sets it to GONE explicitly, because rows
            // are reused for other items.
            when (item.state) {
                1 -> {
                    tv_status.visibility = View.VISIBLE
                    tv_status.text = "房间"
                }
                else -> {
                    tv_status.visibility = View.GONE
                }
            }
            // The user id is passed as a string, so a numeric id of 42 arrives as "42".
            setOnClickListener {
                ARouter.getInstance().build("/userCenter/userhomepage")
                    .withString("user_id", item.user_id.toString())
                    .withString("user_name", item.nickname)
                    .withString("user_face", item.face)
                    .navigation()
            }
            // Gender 1 selects the indicator, and any other value clears it.
            tv_sex.setSeleted(item.gender == 1)
            // The wealth badge is updated only when wealth_level is non-null.
            item.wealth_level?.let {
                iv_gongxian.setWealthLevel(it.grade)
            }
        }
    }
}
