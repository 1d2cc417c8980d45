/*
 * A bottom dialog that pairs a SlidingTabLayout with a ViewPager of three EggsRankingFragment
 * pages, created with arguments 0, 1 and 2. The tab strip is bound to the pager, so tapping a tab
 * and swiping a page each move the other. The pages hang off childFragmentManager and so live
 * inside this dialog.
 */
package com.elnoren.chatting.ui.dialog

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.view.View
import com.flyco.tablayout.SlidingTabLayout
import com.elnoren.chatting.R
import com.elnoren.chatting.ui.fragment.EggsRankingFragment
import com.elnoren.common.core.dialog.BaseBottomDialog
import java.util.ArrayList

/**
 * 蛋排行
 */
class EggsRankingDialog : BaseBottomDialog() {

    override fun getLayoutId(): Int {
        return R.layout.chatting_dialog_ranking
    }

    override fun initView(view: View) {
        val layTitle = view.findViewById<SlidingTabLayout>(R.id.title_tab)
        val layContent = view.findViewById<ViewPager>(R.id.content_vp)

        // Three titles to match the three pages. Changing the page count means changing this array
        // too.
        val titles = arrayOf("", "", "")
        val fragments = ArrayList<Fragment>()
        // The order of adds is the tab order, and the argument passed to newInstance picks each
        // page's ranking.
        fragments.add(EggsRankingFragment.newInstance(0))
        fragments.add(EggsRankingFragment.newInstance(1))
        fragments.add(EggsRankingFragment.newInstance(2))

        // Uses the child manager so the pages are nested in, and removed with, the dialog.
        layContent.adapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getItem(i: Int): Fragment {
                return fragments[i]
            }

            override fun getCount(): Int {
                return fragments.size
            }
        }
        // Called after the adapter is set because the tab strip takes its pages from the pager.
        layTitle.setViewPager(layContent, titles)
        // Always opens on the first tab.
        layContent.setCurrentItem(0, true)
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
