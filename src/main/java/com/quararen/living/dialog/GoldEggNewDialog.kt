/*
 * Shows the gold-egg feature as a bottom sheet built around a NoScrollViewPager. Page 0 is always
 * a SmashEggHomeFragment, and each show*Page method swaps one secondary fragment in at index 1 and
 * jumps to it. The adapter holds the same list object as the dialog, so edits to fragments reach
 * it once notifyDataSetChanged is called. Views are looked up through a per-dialog id cache that
 * is emptied when the view is destroyed.
 */
package com.quararen.living.dialog

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.quararen.base.BaseBottomDialog
import com.quararen.base.weigdt.NoScrollViewPager
import com.quararen.living.R
import com.quararen.living.fragment.EggExchangeGiftFragment
import com.quararen.living.fragment.SmashEggHomeFragment
import com.quararen.living.fragment.SmashEggJackpotFragment
import com.quararen.living.fragment.SmashEggRecordFragment
import com.quararen.living.fragment.SmashEggRuleFragment
import com.quararen.living.fragment.SmashEggsRankingFragment

class GoldEggNewDialog : BaseBottomDialog() {

    private lateinit var adapter: MyFragmentPagerAdapter
    private lateinit var fragments: ArrayList<Fragment>
    private var cachedViews: HashMap<Int, View?>? = null

    override fun getLayoutRes(): Int {
        return R.layout.chatting_dialog_new_gold_egg
    }

    override fun initView() {
        fragments = arrayListOf(SmashEggHomeFragment())
        adapter = MyFragmentPagerAdapter(childFragmentManager, fragments)
        (getCachedView(R.id.content_vp) as NoScrollViewPager).adapter = adapter
    }

    fun showFirstPage() {
        (getCachedView(R.id.content_vp) as NoScrollViewPager).currentItem = 0
    }

    fun showRecordPage() {
        // Keeps the list at no more than two entries: [Home, Rule] becomes [Home] and then [Home,
        // Record], so the count stays 2 and item 1 is the new page. The other show methods follow
        // the same steps.
        if (fragments.size > 1) {
            fragments.removeAt(1)
        }
        fragments.add(SmashEggRecordFragment())
        adapter.notifyDataSetChanged()
        (getCachedView(R.id.content_vp) as NoScrollViewPager).currentItem = 1
    }

    fun showRulePage() {
        if (fragments.size > 1) {
            fragments.removeAt(1)
        }
        fragments.add(SmashEggRuleFragment())
        adapter.notifyDataSetChanged()
        (getCachedView(R.id.content_vp) as NoScrollViewPager).currentItem = 1
    }


    fun showRankingPage() {
        if (fragments.size > 1) {
            fragments.removeAt(1)
        }
        fragments.add(SmashEggsRankingFragment())
        adapter.notifyDataSetChanged()
        (getCachedView(R.id.content_vp) as NoScrollViewPager).currentItem = 1
    }

    fun showJackpotPage() {
        if (fragments.size > 1) {
            fragments.removeAt(1)
        }
        fragments.add(SmashEggJackpotFragment())
        adapter.notifyDataSetChanged()
        (getCachedView(R.id.content_vp) as NoScrollViewPager).currentItem = 1
    }

    fun showExchangePage() {
        if (fragments.size > 1) {
            fragments.removeAt(1)
        }
        fragments.add(EggExchangeGiftFragment())
        adapter.notifyDataSetChanged()
        (getCachedView(R.id.content_vp) as NoScrollViewPager).currentItem = 1
    }

    class MyFragmentPagerAdapter(fm: FragmentManager, fragments: ArrayList<Fragment>) :
        FragmentStatePagerAdapter(fm) {
        private val fragmentList = fragments

        override fun getItem(position: Int): Fragment {
            return fragmentList[position]
        }

        override fun getCount(): Int {
            return fragmentList.size
        }

        /**
         * POSITION_NONE makes the pager drop and re-fetch every page on notifyDataSetChanged;
         * without it the old fragment at index 1 would stay on screen after a swap.
         */
        override fun getItemPosition(`object`: Any): Int {
            return POSITION_NONE
        }
    }
    
    /**
     * Creates the map on first use and caches findViewById results by id. It returns null before
     * the view exists, and callers that cast the result with `as` then throw, so the page methods
     * need the view to be created first. An id that is not found is stored as null and looked up
     * again on the next call.
     */
    fun getCachedView(id: Int): View? {
        val views = cachedViews ?: HashMap<Int, View?>().also { cachedViews = it }
        var view = views[id]
        if (view == null) {
            val root = getView() ?: return null
            view = root.findViewById<View>(id)
            views[id] = view
        }
        return view
    }
    
    fun clearCachedViews() {
        cachedViews?.clear()
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing here stops views from a destroyed hierarchy from being reused when the view is
        // recreated.
        clearCachedViews()
    }

    companion object

}
