/*
 * Shows a bottom dialog with two swipeable pages, each a PrivilegeFragment built with index 0 or
 * 1, under a tab strip with one title per page. initView first gives the ViewPager its adapter,
 * then gives the MagicIndicator its navigator, then binds the two so that swipes move the tab
 * highlight. Only after that does it open the page whose index equals the "type" argument.
 */
package com.quararen.living.dialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.quararen.base.BaseBottomDialog
import com.quararen.living.R
import com.quararen.living.fragment.PrivilegeFragment
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class PrivilegeDialog() : BaseBottomDialog() {

    /**
     * Puts type into the fragment arguments, not a field, so the value is still there when the
     * framework re-creates the dialog through the no-arg constructor.
     */
    constructor(type: Int) : this() {
        arguments = Bundle().apply { putInt("type", type) }
    }

    /**
     * Read from the arguments on each access. requireArguments throws if the dialog was built with
     * the no-arg constructor and no arguments were set.
     */
    private val type get() = requireArguments().getInt("type")
    /**
     * The length and order must match the fragments list in setupPager, because both adapters look
     * up titles by page position.
     */
    private val tabTitles = arrayOf("贵族", "守护团")

    override fun getLayoutRes(): Int {
        return R.layout.chatting_dialog_privilege
    }

    override fun initView() {
        setupPager()
        setupIndicator()
        ViewPagerHelper.bind(
            requireView().findViewById<MagicIndicator>(R.id.title_tab),
            requireView().findViewById<ViewPager>(R.id.content_vp)
        )
        // The type is used directly as the page index, so type 0 opens the first tab and type 1
        // opens the second.
        requireView().findViewById<ViewPager>(R.id.content_vp).currentItem = type

    }

    private fun setupPager() {
        val fragments = arrayListOf(
           PrivilegeFragment.newInstance(0),
           PrivilegeFragment.newInstance(1)
        )
        requireView().findViewById<ViewPager>(R.id.content_vp).adapter =
            object : FragmentPagerAdapter(childFragmentManager) {
                override fun getItem(position: Int): Fragment {
                    return fragments[position]
                }

                override fun getPageTitle(position: Int): CharSequence? {
                    return tabTitles[position]
                }

                override fun getCount(): Int {
                    return fragments.size
                }
            }
    }

    private fun setupIndicator() {
        val commonNavigator = CommonNavigator(context)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return tabTitles.size
            }

            override fun getIndicator(context: Context?): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // With MODE_EXACTLY the line is always the fixed 30dp width, whatever the width of
                // the title text.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineWidth = UIUtil.dip2px(context, 30.0).toFloat()
                indicator.lineHeight = UIUtil.dip2px(context, 4.0).toFloat()
                indicator.roundRadius = UIUtil.dip2px(context, 2.0).toFloat()
                indicator.setColors(Color.parseColor("#5AE3F4"))
                return indicator
            }

            override fun getTitleView(
                context: Context?,
                i: Int
            ): IPagerTitleView {
                val simplePagerTitleView = ColorTransitionPagerTitleView(context)
                simplePagerTitleView.normalColor = Color.parseColor("#A2A2A2")
                simplePagerTitleView.selectedColor = Color.parseColor("#000000")
                simplePagerTitleView.text = tabTitles.get(i)
                simplePagerTitleView.textSize = 17f
                simplePagerTitleView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // Tapping a title only moves the pager. The highlight then follows through
                        // the ViewPagerHelper binding.
                        requireView().findViewById<ViewPager>(R.id.content_vp).currentItem = i
                    }
                })
                return simplePagerTitleView
            }
        }
        // Adjust mode spreads the titles evenly across the full width of the strip.
        commonNavigator.isAdjustMode = true
        val indicator = requireView().findViewById<MagicIndicator>(R.id.title_tab)
        indicator.navigator = commonNavigator
    }



    override fun onDestroyView() {
        super.onDestroyView()
    }

}
