/*
 * Bottom dialog that loads emoji groups from the network and shows each emoji item of each group
 * as its own page of a ViewPager. A horizontal strip of group tabs is kept in step with the pager.
 * updateView flattens the groups into consecutive page positions and builds two lookup maps that
 * link pages and groups in both directions. Tapping a group jumps to that group's first page, and
 * swiping to a page highlights the page's group. Both lateinit views are assigned in initViews
 * before the request starts, so updateView can use them.
 */
package com.tortenex.chatting.ui.dialog

import android.os.Parcelable
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.view.ViewPager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.tortenex.chatting.R
import com.tortenex.chatting.bean.EmojiBean
import com.tortenex.chatting.bean.EmojiGroupBean
import com.tortenex.chatting.bean.EmojiIndex
import com.tortenex.chatting.net.NetService
import com.tortenex.chatting.ui.adapter.EmojiGroupAdapter
import com.tortenex.chatting.ui.fragment.EmojiFragment
import com.tortenex.common.core.dialog.BaseBottomDialog
import com.tortenex.common.net.Callback

class EmojiDialog : BaseBottomDialog() {

    private lateinit var emojiVp: ViewPager

    private lateinit var emojiSelectList: RecyclerView

    override fun getLayoutId(): Int {
        return R.layout.chatting_dialog_emoji
    }

    override fun initViews(v: View) {
        emojiVp = v.findViewById(R.id.emoji_vp)
        emojiSelectList = v.findViewById(R.id.emoji_select_list)
        emojiSelectList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        loadEmojiList()
    }

    private fun loadEmojiList() {
        val cx = context!!.applicationContext
        NetService.getInstance(cx).getEmojiList(object : Callback<EmojiBean> {
            override fun onSuccess(i: Int, bean: EmojiBean, responseCode: Int) {
                updateView(bean)
            }

            override fun isAlive(): Boolean {
                // The callback counts as alive only while the dialog object exists.
                return dialog != null
            }

            override fun onError(msg: String, throwable: Throwable, code: Int) {

            }
        })
    }

    private fun updateView(bean: EmojiBean) {
        // Running page total; after the loop it equals the number of items across all groups and
        // serves as the pager count.
        var count = 0
        val groups = bean.emoji_list
        // page position -> (group, page within group)
        val pageIndex = HashMap<Int, EmojiIndex>()
        // group position -> first page of that group
        val groupPage = HashMap<Int, Int>()
        // Example: groups of 3 and 2 items give pages 0 to 2 mapped to (0,0) to (0,2), pages 3 and
        // 4 mapped to (1,0) and (1,1), groupPage {0:0, 1:3}, and count 5.
        for (i in groups.indices) {
            val emojis = groups[i].emoji_item
            for (j in emojis.indices) {
                pageIndex[count + j] = EmojiIndex(i, j)
            }
            // A group with no items gets no pages, and its entry points at the next group's first
            // page, or at count if it is the last group.
            groupPage[i] = count
            count += emojis.size
        }
        emojiVp.adapter = object : FragmentStatePagerAdapter(childFragmentManager) {

            override fun getItem(position: Int): Fragment {
                // Every position below count has an entry, so the !! holds for any position the
                // pager requests.
                val index = pageIndex[position]!!
                return EmojiFragment.create(groups[index.groupIndex].emoji_item[index.itemIndex])
            }

            override fun getCount(): Int {
                return count
            }

            // Saved fragment state is not restored
            override fun restoreState(state: Parcelable?, loader: ClassLoader?) {
            }
        }
        val groupAdapter = EmojiGroupAdapter(groups, object : OnGroupSelectListener {
            override fun onGroupSelected(bean: EmojiGroupBean, pos: Int) {
                // pos is the group's index in the same list, so it is a key in groupPage; changing
                // currentItem then fires onPageSelected, which re-highlights the group.
                emojiVp.currentItem = groupPage[pos]!!
            }
        })
        emojiVp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(p0: Int) {

            }

            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {

            }

            override fun onPageSelected(position: Int) {
                val index = pageIndex[position]!!
                // Keeps the tab strip in step when the user swipes across a group boundary.
                groupAdapter.selectGroup(index.groupIndex)
            }

        })
        emojiSelectList.adapter = groupAdapter
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface OnGroupSelectListener {
        fun onGroupSelected(bean: EmojiGroupBean, position: Int)
    }
}
