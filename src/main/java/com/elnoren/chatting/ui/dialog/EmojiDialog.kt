/*
 * A bottom dialog that lays out every emoji item from every group as one flat run of ViewPager
 * pages, with a horizontal list of groups acting as tabs. bindEmojis makes a single pass over the
 * groups to build two maps: page index to (group, item) and group to its first page. Tapping a
 * group jumps the pager to that group's first page. Selecting a page highlights the group that
 * owns it, keeping both views in step.
 */
package com.elnoren.chatting.ui.dialog

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.elnoren.chatting.R
import com.elnoren.chatting.ui.adapter.EmojiSelectAdapter
import com.elnoren.chatting.ui.fragment.EmojiFragment
import com.elnoren.common.bean.EmojiBean
import com.elnoren.common.bean.EmojiGroupBean
import com.elnoren.common.bean.EmojiIndex
import com.elnoren.common.core.dialog.BaseBottomDialog
import com.elnoren.common.data.EmojiData
import java.util.HashMap

/**
 * 面板
 */
class EmojiDialog : BaseBottomDialog() {

    private lateinit var viewPager: ViewPager
    private lateinit var emojiSelectList: RecyclerView

    override fun getLayoutId(): Int {
        return R.layout.chatting_dialog_emoji
    }

    override fun initView(view: View) {
        viewPager = view.findViewById(R.id.emoji_vp)
        emojiSelectList = view.findViewById(R.id.emoji_select_list)
        emojiSelectList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        bindEmojis(EmojiData.getEmojiBean())
    }

    private fun bindEmojis(emojiBean: EmojiBean) {
        // Binds nothing if the fragment is no longer attached.
        if (!isAdded) return

        val groups = emojiBean.emoji_list

        // 页码 -> 分组及组内位置
        val indexMap = HashMap<Int, EmojiIndex>()

        // 分组 -> 起始页码
        val groupMap = HashMap<Int, Int>()

        // Running page count. After the loop it is the number of items across all groups and
        // becomes the pager's count.
        var total = 0
        // Example: groups of sizes 3 and 2 map pages 0–2 to group 0 and pages 3–4 to group 1, with
        // groupMap {0:0, 1:3} and total 5. An empty group adds no pages, but its start equals the
        // next group's start.
        groups.forEachIndexed { index, group ->
            group.emoji_item.forEachIndexed { i, _ ->
                indexMap[total + i] = EmojiIndex(index, i)
            }

            groupMap[index] = total
            total += group.emoji_item.size
        }

        viewPager.adapter = object : FragmentPagerAdapter(childFragmentManager) {
            // Each page is one emoji item, found through indexMap. The index is always below
            // total, so the lookup has an entry.
            override fun getItem(index: Int): Fragment {
                val groupIndex = indexMap[index]!!.groupIndex
                val itemIndex = indexMap[index]!!.itemIndex

                return EmojiFragment.newInstance(groups[groupIndex].emoji_item[itemIndex])
            }

            override fun getCount(): Int {
                return total
            }
        }


        // position is the group's index in groups, which is the key used in groupMap.
        val selectorAdapter = EmojiSelectAdapter(groups, object : GroupSelectListener {
            override fun onGroupSelected(bean: EmojiGroupBean, position: Int) {
                viewPager.currentItem = groupMap[position]!!
            }
        })

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(i: Int, v: Float, i1: Int) {}

            // Reverse lookup: from the page to the group that owns it, so the selector follows
            // swipes.
            override fun onPageSelected(position: Int) {
                selectorAdapter.selectGroup(indexMap[position]!!.groupIndex)
            }

            override fun onPageScrollStateChanged(i: Int) {}
        })

        emojiSelectList.adapter = selectorAdapter
    }

    interface GroupSelectListener {
        fun onGroupSelected(bean: EmojiGroupBean, position: Int)
    }

    private var viewCache: java.util.HashMap<Any, Any>? = null

    fun clearCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }
}
