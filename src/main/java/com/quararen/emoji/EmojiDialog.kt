/*
 * Shows a bottom dialog of emoji pages with a horizontal group selector. It reuses
 * EmojiManager.emojiBean when that already holds groups, and otherwise fetches the set through
 * emojiVm and caches it. Every item of every group becomes one ViewPager page, and two maps
 * translate between pager positions and groups. Picking a group jumps to its first page, and
 * swiping highlights the current page's group.
 */
package com.quararen.emoji

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.fenrinor.vmannotation.vm
import com.meldenix.vm.LifeCircleCallBack
import com.quararen.base.BaseBottomDialog
import com.quararen.base.been.im.EmojiBean
import com.quararen.base.been.im.EmojiIndex
import com.quararen.base.commonbz.EmojiVm
import kotlinx.android.synthetic.main.chatting_dialog_emoji.*

class EmojiDialog : BaseBottomDialog() {

    // Filled by EmojiDialog_vmBinding.bind, and it must be set before initView, since
    // loadEmojiData may call it.
    @vm
    lateinit var emojiVm: EmojiVm

    override fun getLayoutRes(): Int =
        R.layout.chatting_dialog_emoji

    override fun initView() {
        loadEmojiData()
    }

    private fun loadEmojiData() {
        // A null or empty cached list triggers a fetch, and otherwise the cached bean is used
        // without a request.
        if (EmojiManager.emojiBean.getEmoji_list() == null || EmojiManager.emojiBean.getEmoji_list().isEmpty()) {
            emojiVm.loadEmoji(LifeCircleCallBack(lifecycle) {
                EmojiManager.emojiBean = it
                setupEmojiPages(EmojiManager.emojiBean)
            })
        } else {
            setupEmojiPages(EmojiManager.emojiBean)
        }
    }


    private fun setupEmojiPages(bean: EmojiBean) {

        // The fetch callback can arrive after the dialog is detached, when the child fragment
        // manager and views are unusable.
        if (!isAdded()) {
            return
        }

        var sumPage = 0
        val emojiList = bean.getEmoji_list()
        // pager position -> (group, page inside the group)
        val indexMap = HashMap<Int, EmojiIndex>()
        // group -> its first pager position
        val groupMap = HashMap<Int, Int>()
        // Example: groups of 2 and 3 items give indexMap 0→(0,0), 1→(0,1), 2→(1,0), 3→(1,1),
        // 4→(1,2), groupMap 0→0, 1→2, and sumPage 5.
        emojiList.forEachIndexed { i, emojiJsonBean ->


            emojiJsonBean.getEmoji_item().forEachIndexed { index, _ ->

                indexMap[sumPage + index] = EmojiIndex(i, index)
            }
            groupMap.put(i, sumPage)
            sumPage += emojiJsonBean.getEmoji_item().size

        }
        emoji_vp.adapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getItem(position: Int): Fragment {
                val groupIndex = indexMap[position]!!.getGroupIndex()
                val itemIndex = indexMap[position]!!.getItemIndex()
                return EmojiFragment.newInstance(emojiList[groupIndex].getEmoji_item()[itemIndex])
            }

            override fun getCount(): Int = sumPage

        }

        val adapter = EmojiSelectAdapter(emojiList)
        emoji_select_list.adapter = adapter
        emoji_select_list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // The selector position is the group index, so it keys groupMap directly.
        adapter.setOnItemClickListener { _, _, position ->
            emoji_vp.currentItem = groupMap[position]!!
        }
        emoji_vp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrollStateChanged(state: Int) {

            }

            // With the example above, page 3 highlights group 1.
            override fun onPageSelected(position: Int) {
                val groupIndex = indexMap[position]!!.getGroupIndex()
                adapter.setSelectedPosition(groupIndex)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }
        })


    }


    override fun onDestroyView() {
        super.onDestroyView()

    }

}
