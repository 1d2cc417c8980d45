/*
 * Hosts the three heart PK rankings as swipeable pages under a tab strip. pageList and pageTitle
 * are matched by index, with rank types "1", "2" and "3" at positions 0 to 2 beside their titles.
 * The pager takes its count from one list and the tabs from the other, so both must keep the same
 * length. initView builds the pager first, then the tab navigator, and then links the two so the
 * tabs and indicator follow swipes.
 */
package com.quararen.living.fragment

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.quararen.base.BaseFragment
import com.quararen.gift.view.ScaleTransitionPagerTitleView
import com.quararen.living.R
import com.scwang.smartrefresh.layout.util.DensityUtil
import kotlinx.android.synthetic.main.fragment_heart_pk_rank.*
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper

/**
 * @description: 心动对决榜单列表
 */
class HeartPkRankListFragment : BaseFragment() {
    /**
     * Created once per parent fragment. The pager adapter hands out these same instances instead
     * of building new ones for each request.
     */
    val pageList by lazy {
        arrayListOf(
            HeartPkRankFragment.newInstance("1"),
            HeartPkRankFragment.newInstance("2"),
            HeartPkRankFragment.newInstance("3")
        )
    }

    val pageTitle by lazy {
        arrayListOf("红队榜", "蓝队榜", "为爱榜")
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_heart_pk_rank
    }

    override fun initData() {

    }

    override fun initView() {
        setupPager()
        setupIndicator()
        ViewPagerHelper.bind(miPkRankTitle, vpPkRank)
    }


    private fun setupPager() {
        vpPkRank.setAdapter(object : FragmentPagerAdapter(childFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return pageList[position]
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return pageTitle[position]
            }

            override fun getCount(): Int {
                return pageList.size
            }
        })
        vpPkRank.setCurrentItem(0)
        // With 3 pages the limit is 2, so every ranking page stays loaded while the user switches
        // tabs.
        vpPkRank.setOffscreenPageLimit(pageList.size - 1)
    }


    private fun setupIndicator() {
        val commonNavigator = CommonNavigator(context)
        commonNavigator.setAdapter(object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return pageTitle.size
            }

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                // Unselected titles are white at about 60% opacity and the selected one is full
                // white. Each title has 20dp of padding on both sides.
                val simplePagerTitleView = ScaleTransitionPagerTitleView(context)
                simplePagerTitleView.setNormalColor(Color.parseColor("#99FFFFFF"))
                simplePagerTitleView.setSelectedColor(Color.parseColor("#FFFFFF"))
                simplePagerTitleView.setTypeface(Typeface.DEFAULT_BOLD)
                simplePagerTitleView.setTextSize(16f)
                simplePagerTitleView.text = pageTitle[index]
                simplePagerTitleView.setPadding(DensityUtil.dp2px(20f), 0, DensityUtil.dp2px(20f), 0)
                // Tapping a title only moves the pager. The ViewPagerHelper bind in initView
                // carries that change back to the tab strip.
                simplePagerTitleView.setOnClickListener {
                    vpPkRank.currentItem = index
                }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context?): net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator {
                val linePagerIndicator = LinePagerIndicator(context).apply {
                    // MODE_EXACTLY draws the line at the fixed lineWidth of 20dp under the
                    // selected title instead of matching the title's width. yOffset is used as
                    // given, not converted from dp like the sizes below it.
                    mode = LinePagerIndicator.MODE_EXACTLY
                    yOffset = 15f
                    lineWidth = net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 20.0).toFloat()
                    lineHeight = net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 3.0).toFloat()
                    roundRadius = net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 11.0).toFloat()
                    setColors(Color.parseColor("#FF5BCD"))
                }
                return linePagerIndicator
            }

        })
        // With adjust mode off, titles keep their own measured widths instead of being stretched
        // to share the strip equally.
        commonNavigator.setAdjustMode(false)

        miPkRankTitle.setNavigator(commonNavigator)

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
