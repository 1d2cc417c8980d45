/*
 * Fills a three-item privilege panel and one action button according to an int type passed through
 * newInstance. Type 1 sets guard-group texts and icons, and its button routes to "/guard/guard"
 * with the current room id. Every other value, including a missing argument, sets noble texts and
 * icons, and its button routes to "/userCenter/nobleCenter". Both buttons dismiss the parent
 * fragment by casting it to DialogFragment, so this fragment must be a child of a DialogFragment.
 * Otherwise the click throws on the cast.
 */
package com.quararen.living.fragment

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.alibaba.android.arouter.launcher.ARouter
import com.fenrinor.asbroom.audiolive.AudioRoomManager
import com.quararen.base.BaseFragment
import com.quararen.living.R
import kotlinx.android.synthetic.main.chatting_fragment_privilege.*

class PrivilegeFragment : BaseFragment() {
    // Starts at 0, which falls into the noble branch.
    private var privilegeType = 0

    companion object {
        fun newInstance(type: Int): PrivilegeFragment {
            val fragment = PrivilegeFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.chatting_fragment_privilege
    }

    override fun initData() {
    }


    override fun initView() {
        // Null arguments and a missing key both give 0, so either case shows the noble privileges.
        privilegeType = arguments?.getInt("type") ?: 0
        when (privilegeType) {
            1 -> {
                title_tv.text = "守护团专属特权"
                medal_tv.text = "专属勋章"
                // The arguments are left, top, right and bottom drawables, so each icon sits above
                // its text and keeps its own size.
                medal_tv.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    R.drawable.chatting_icon_exclusive_medal,
                    0,
                    0
                )
                gift_tv.text = "专属礼物"
                gift_tv.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    R.drawable.chatting_icon_exclusive_gift,
                    0,
                    0
                )
                moods_tv.text = "人气加成"
                moods_tv.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    R.drawable.chatting_icon_moods_up,
                    0,
                    0
                )
                open_bt.text = "加入守护团"
                open_bt.setOnClickListener {
                    // The ?. on the room session means room_id is put as null when there is no
                    // session.
                    ARouter.getInstance().build("/guard/guard")
                       .withString("room_id", AudioRoomManager.getRoomSession()?.roomId).navigation()
                    (this.parentFragment as DialogFragment).dismiss()
                }
            }
            else -> {
                // Covers every type other than 1, with its own texts and icons for the same three
                // views and the button.
                title_tv.text = "贵族专属特权"
                medal_tv.text = "贵族勋章"
                medal_tv.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    R.drawable.chatting_icon_noble_medal,
                    0,
                    0
                )
                gift_tv.text = "开通特效"
                gift_tv.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    R.drawable.chatting_icon_noble_special,
                    0,
                    0
                )
                moods_tv.text = "贵族麦位"
                moods_tv.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    R.drawable.chatting_icon_noble_mic,
                    0,
                    0
                )
                open_bt.text = "立即开通"
                open_bt.setOnClickListener {
                    // Unlike the guard route, this one carries no extras. The dismiss follows the
                    // navigation call, as in the guard branch.
                    ARouter.getInstance().build("/userCenter/nobleCenter").navigation()
                    (this.parentFragment as DialogFragment).dismiss()
                }
            }
        }

    }
}
