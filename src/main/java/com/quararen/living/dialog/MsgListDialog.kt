/*
 * Bottom dialog with two swipeable tabs, the conversation list and the friend-making broadcasts,
 * titled "用户消息" and "交友广播". It registers with DismissRegistry in initView, so a notification from
 * that registry closes it. It unregisters on dismiss or when its view is destroyed.
 */
package com.quararen.living.dialog

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter

import com.quararen.base.BaseBottomDialog
import com.quararen.c2cmsg.conversation.ConversationFragment
import com.quararen.living.R
import com.quararen.living.callback.DismissRegistry
import com.quararen.making_friends.MakingFriendsFragment
import kotlinx.android.synthetic.main.chatting_dialog_msg_list.*

class MsgListDialog : BaseBottomDialog(), DismissRegistry.DismissListener {
    override fun getLayoutRes(): Int {
        return R.layout.chatting_dialog_msg_list
    }

    override fun initView() {
        DismissRegistry.addListener(this)
        setupViewPager()
    }

    // The pager uses childFragmentManager so the pages belong to this dialog; getItem returns the
    // instances built here, in the same order as the tab titles.
    private fun setupViewPager() {
        val fragments = ArrayList<Fragment>()
        fragments.add(ConversationFragment.newInstance(false))
        fragments.add(MakingFriendsFragment())
        content_vp.adapter =
            object : FragmentPagerAdapter(childFragmentManager) {
                override fun getCount(): Int {
                    return fragments.size
                }
                override fun getItem(position: Int): Fragment {
                    return fragments[position]
                }
            }
        title_tab
            .setTitles(listOf("用户消息", "交友广播"), content_vp)
    }

    // Closes the underlying Dialog directly instead of going through this fragment's dismiss
    // override.
    override fun onDismiss() {
        dialog?.dismiss()
    }

    override fun dismiss() {
        super.dismiss()
        DismissRegistry.removeListener(this)
    }

    override fun onDestroyView() {
        DismissRegistry.removeListener(this)
        super.onDestroyView()
    }

}
