/*
 * Bottom dialog showing luck gift rankings as three swipeable pages under a clip-style tab bar.
 * initFragments builds the pages and initTabs builds the titles, and both must use the same order.
 * ViewPagerHelper then links the tab bar and the pager so that scrolling and tab selection stay in
 * step. The pager opens on the middle page.
 */
package com.quararen.living.dialog

import android.content.Context
import android.graphics.Color

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter

import com.quararen.base.BaseBottomDialog
import com.quararen.living.R
import com.quararen.living.fragment.LuckRankingFragment

import kotlinx.android.synthetic.main.chatting_dlalog_luck_ranking.*

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView

class LuckGiftRankDialog : BaseBottomDialog() {
    override fun getLayoutRes(): Int {
        return R.layout.chatting_dlalog_luck_ranking
    }

    override fun initViews() {
        back_iv.setOnClickListener { dismiss() }
        initFragments()
        initTabs()
        // Runs after both the pager adapter and the navigator are set, so the pager's scroll
        // events reach title_tab.
        ViewPagerHelper.bind(title_tab, content_vp)
        // Position 1 is the second title (today), shown without animation.
        content_vp.setCurrentItem(1, false)
    }

    private fun initFragments() {
        val fragments = ArrayList<Fragment>()
        // Page order 1, 0, 2 must line up with the titles yesterday, today, weekly; the value
        // passed to newInstance is not the page position.
        fragments.add(LuckRankingFragment.newInstance(1))
        fragments.add(LuckRankingFragment.newInstance(0))
        fragments.add(LuckRankingFragment.newInstance(2))
        content_vp.adapter = object :
            FragmentPagerAdapter(childFragmentManager) {
            override fun getItem(position: Int): Fragment {
                // The same fragment instances are kept in this list and returned by position.
                return fragments[position]
            }

            override fun getCount(): Int {
                return fragments.size
            }
        }
    }

    private fun initTabs() {
        // Three titles to match the three fragments; a count mismatch would let tab index and page
        // index drift apart.
        val titles = arrayOf("昨日", "今日", "周榜")
        val commonNavigator = CommonNavigator(context)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titles.size
            }

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val clipPagerTitleView =
                    ClipPagerTitleView(context)
                clipPagerTitleView.text = titles[index]
                // clipColor colors the part of the text covered by the indicator; setTextColor
                // colors the rest.
                clipPagerTitleView.clipColor = Color.parseColor("#3D2696")
                clipPagerTitleView.setTextColor(Color.parseColor("#FFF1BC"))
                // Tapping a title moves the pager; the indicator follows through the
                // ViewPagerHelper binding.
                clipPagerTitleView.setOnClickListener {
                    content_vp.setCurrentItem(
                        index
                    )
                }
                return clipPagerTitleView
            }

            override fun getIndicator(context: Context?): IPagerIndicator {
                val indicator =
                    LinePagerIndicator(context)
                val navigatorHeight: Float = com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(30f).toFloat()
                indicator.lineHeight = navigatorHeight
                indicator.lineWidth = com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(100f).toFloat()
                // A radius of half the line height gives fully rounded ends, e.g. a 30dp height
                // gives a 15dp radius.
                indicator.roundRadius = navigatorHeight / 2
                indicator.setColors(Color.parseColor("#FEEFAE"))
                return indicator
            }
        }
        // Adjust mode spreads the three titles evenly across the navigator's width.
        commonNavigator.isAdjustMode = true
        title_tab.navigator = commonNavigator
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
