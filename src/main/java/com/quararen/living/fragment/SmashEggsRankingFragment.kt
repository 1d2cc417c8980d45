/*
 * Shows a three-page ranking pager inside a parent dialog, with custom tab titles and a back
 * button that returns that dialog to its first page. initView wires the back button, builds the
 * pager, binds the tabs to it with custom views, then opens the middle page without animation.
 */
package com.quararen.living.fragment

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import com.quararen.base.BaseFragment
import com.quararen.living.R
import com.quararen.living.dialog.GoldEggNewDialog
import kotlinx.android.synthetic.main.chatting_dialog_ranking.*

class SmashEggsRankingFragment : BaseFragment() {
    override fun initView() {

        back_iv.setOnClickListener {
            (parentFragment as GoldEggNewDialog).showFirstPage()
        }

        // The adapter must exist before the tabs are bound, because the tab layout creates one tab
        // per adapter page.
        setupViewPager()

        getLoadingDialog2()

        // Index 1 is the "today" tab, so the pager opens there instead of on "yesterday".
        content_vp.setCurrentItem(1, false)

    }

    override fun getLayoutId(): Int {
        return R.layout.chatting_dialog_ranking
    }

    override fun initData() {}

    private fun setupViewPager() {
        val fragments = ArrayList<Fragment>()
        // The argument is not the page index: page 0 gets 1, page 1 gets 0 and page 2 gets 2.
        fragments.add(EggsRankingFragment.newInstance(1))
        fragments.add(EggsRankingFragment.newInstance(0))
        fragments.add(EggsRankingFragment.newInstance(2))
        content_vp.adapter = object : FragmentStatePagerAdapter(childFragmentManager) {

            override fun getItem(position: Int) = fragments[position]
            override fun getCount() = fragments.size
            // POSITION_NONE makes the adapter rebuild every page on each notifyDataSetChanged.
            override fun getItemPosition(`object`: Any): Int {
                return POSITION_NONE
            }
        }
        (content_vp.adapter as FragmentStatePagerAdapter).notifyDataSetChanged()
    }
    private fun getLoadingDialog2() {
        val titles = arrayOf("昨日","今日", "周榜")
        title_view.setupWithViewPager(content_vp)
        for (i in titles.indices) {
            val customerView = View.inflate(context, R.layout.item_egg_rank_title, null)
            val view = customerView.findViewById<TextView>(R.id.title_tv)
            view.text = titles[i]
            // getTabAt returns null for a title without a page, and that title is then skipped.
            title_view.getTabAt(i)?.customView = customerView
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
