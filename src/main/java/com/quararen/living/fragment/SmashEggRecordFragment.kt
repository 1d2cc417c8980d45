/*
 * Shows egg-smash records in two swipeable pages under a tab strip of egg images. initView builds
 * the pager, then the tab navigator, then binds the strip to the pager so swipes and tab taps stay
 * in step. Finally it opens the first page. Index i in titles, icons and the page list always
 * describes the same tab. Back returns the parent GoldEggNewDialog to its first page.
 */
package com.quararen.living.fragment

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.quararen.base.BaseFragment
import com.quararen.base.weigdt.MyPagerTitleView
import com.quararen.living.R
import com.quararen.living.dialog.GoldEggNewDialog
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.find

class SmashEggRecordFragment : BaseFragment(){
    /**
     * The labels read silver egg and gold egg. Their count sets how many tabs the navigator draws.
     */
    private val titles = arrayOf("银蛋", "金蛋")
    /**
     * These are the tab backgrounds, indexed like titles. The array needs at least as many entries
     * as titles, or getTitleView reads past its end.
     */
    private val icons = arrayOf(
        R.drawable.chatting_silver_egg_record,
        R.drawable.chatting_gold_egg_record
    )

    override fun initData() {
    }

    override fun initView() {
        initPager()
        loadingDialog2()
        // ViewPagerHelper forwards the pager's scroll and selection events to the indicator, so
        // the highlighted tab follows swipes.
        ViewPagerHelper.bind(requireView().find<MagicIndicator>(R.id.title_tab),requireView().find<ViewPager>(R.id.content_vp))
        // Page 0, the first tab, is shown when the fragment opens.
        requireView().find<ViewPager>(R.id.content_vp).setCurrentItem(0)
        requireView().find<ImageView>(R.id.back_iv).setOnClickListener {
            (parentFragment as GoldEggNewDialog).showFirstPage()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.chatting_fragment_smash_egg_record
    }

    private fun initPager() {
        // Page 0 and page 1 each get an EggRecordListFragment created with their own index.
        val listfragment: List<Fragment> = arrayListOf(
            EggRecordListFragment.newInstance(0),
            EggRecordListFragment.newInstance(1)
        )
        // Using childFragmentManager keeps the pages owned by this fragment. The page count comes
        // from listfragment, while the titles are read by position from titles.
        requireView().find<ViewPager>(R.id.content_vp).adapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return listfragment[position]
            }
            override fun getPageTitle(position: Int): CharSequence? {
                return titles[position]
            }
            override fun getCount(): Int {
                return listfragment.size
            }
        }
    }

    private fun loadingDialog2() {
        val commonNavigator = CommonNavigator(context)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            // Returning null draws no sliding indicator. The egg backgrounds alone mark the tabs.
            override fun getIndicator(context: Context?): IPagerIndicator? {
                return null
            }
            override fun getCount(): Int {
                return titles.size
            }
            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val pagerTitleView = MyPagerTitleView(context)
                // applies the egg drawable of this tab
                pagerTitleView.backgroundResource = icons[index]
                pagerTitleView.setTextSize(16F)
                // Tapping a tab moves the pager to the page with the same index.
                pagerTitleView.setOnClickListener {
                    requireView().find<ViewPager>(R.id.content_vp).setCurrentItem(index)
                }
                return pagerTitleView
            }
        }
        requireView().find<MagicIndicator>(R.id.title_tab).navigator = commonNavigator
        // The title container is a LinearLayout. SHOW_DIVIDER_MIDDLE puts the splitter drawable
        // between tabs only, never before the first tab or after the last. The divider padding of
        // 5 is in pixels.
        val titleContainer = commonNavigator.titleContainer
        titleContainer.setDividerPadding(5)
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE)
        titleContainer.dividerDrawable = resources.getDrawable(R.drawable.simple_splitter)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
