/*
 * Hosts a ViewPager of four ranking pages under a MagicIndicator tab strip. The type and room id
 * come from the arguments. initView calls initFragments first, which picks the page fragments and
 * overwrites titles for the chosen type. Next it calls getLoadingDialog2, which builds the
 * navigator from titles. Last, ViewPagerHelper.bind ties pager scrolling to the strip. Type 1
 * builds RoomRankByDateFragment pages for the room, and any other type builds
 * RoomRankAnchorCharmFragment pages. The page and title lists stay index-aligned, with four
 * entries each.
 */
package com.quararen.living.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.quararen.base.BaseFragment
import com.quararen.living.R
import kotlinx.android.synthetic.main.chatting_fragment_room_new_rank_list.*
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class RoomNewRankListFragment : BaseFragment() {

    private var rankType: Int = 0 //榜单类型(1:房间榜单,其他:主播魅力榜单)
    /**
     * Initial value equals the type 1 set; initFragments reassigns it in both branches anyway.
     */
    private var titles = arrayOf("本场榜", "日榜", "周榜", "月榜")
    private var roomId : String = ""

    companion object {
        fun newInstance(type: Int,roomId: String): RoomNewRankListFragment {
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putString("roomId", roomId)
            val fragment = RoomNewRankListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.chatting_fragment_room_new_rank_list
    }

    override fun initData() {

    }

    override fun initView() {
        rankType = requireArguments().getInt("type")
        // If "roomId" is missing, getString returns null and toString() turns it into the text
        // "null" instead of failing.
        roomId = requireArguments().getString("roomId").toString()
        initFragments()

        // Despite its name, this builds the tab navigator. It must run after initFragments because
        // it reads titles.
        getLoadingDialog2()

        // Called after the adapter is set, so the indicator follows the pager's page changes.
        ViewPagerHelper.bind(
            indicator_tab,
            content_vp
        )

    }

    private fun initFragments() {
        val fragments = arrayListOf<Fragment>()
        if (1 == rankType) {
            titles = arrayOf("本场榜", "日榜", "周榜", "月榜")
            // The second argument is a code, not the page position: the fourth page gets 4 here
            // and 8 in the other branch. Reordering pages means keeping each code with its page.
            fragments.add(RoomRankByDateFragment.newInstance(rankType, 0, roomId))
            fragments.add(RoomRankByDateFragment.newInstance(rankType, 1, roomId))
            fragments.add(RoomRankByDateFragment.newInstance(rankType, 2, roomId))
            fragments.add(RoomRankByDateFragment.newInstance(rankType, 4, roomId))
        } else {
            titles = arrayOf("小时榜", "日榜", "周榜", "月榜")
            fragments.add(RoomRankAnchorCharmFragment.newInstance(0))
            fragments.add(RoomRankAnchorCharmFragment.newInstance(2))
            fragments.add(RoomRankAnchorCharmFragment.newInstance(3))
            fragments.add(RoomRankAnchorCharmFragment.newInstance(8))
        }

        // With four pages, a limit of four keeps every page alive, so switching tabs does not
        // rebuild them.
        content_vp.offscreenPageLimit = fragments.size
        content_vp.adapter =
            object : FragmentPagerAdapter(childFragmentManager) {
                override fun getCount(): Int {
                    return fragments.size
                }

                override fun getItem(position: Int): Fragment {
                    return fragments[position]
                }

                override fun getPageTitle(position: Int): CharSequence? {
                    // Indexes titles with the pager position, which works only while titles and
                    // fragments have the same length.
                    return titles[position]
                }

            }

    }

    private fun getLoadingDialog2() {
        val commonNavigator = CommonNavigator(context)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titles.size
            }

            override fun getIndicator(context: Context?): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // MODE_EXACTLY draws the line at the fixed lineWidth (34dp) instead of the title's
                // width. It is 4dp tall with 2dp rounded ends.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineWidth = UIUtil.dip2px(context, 34.0).toFloat()
                indicator.lineHeight = UIUtil.dip2px(context, 4.0).toFloat()
                indicator.roundRadius = UIUtil.dip2px(context, 2.0).toFloat()
                indicator.setColors(Color.parseColor("#FC2C51"))
                return indicator
            }

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                // Blends from normalColor to selectedColor as the pager scrolls toward this title.
                val simplePagerTitleView = ColorTransitionPagerTitleView(context)
                simplePagerTitleView.normalColor = Color.parseColor("#A2A2A2")
                simplePagerTitleView.selectedColor = Color.parseColor("#FC2C51")
                simplePagerTitleView.text = titles[index]
                // index is captured per title view, so each tap jumps the pager to its own page.
                simplePagerTitleView.setOnClickListener {
                    content_vp.currentItem = index
                }
                return simplePagerTitleView

            }

        }

        // Adjust mode spreads the titles evenly across the strip's width instead of letting them
        // scroll.
        commonNavigator.isAdjustMode = true
        indicator_tab.navigator = commonNavigator
    }


}
