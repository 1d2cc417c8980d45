/*
 * Hosts a two-page pager of gift history lists. initViewData builds one fragment for type 0 and
 * one for type 1, and hands them to a pager adapter that reads the activity's shared fragments
 * list. It then links the tab strip to the pager. The back icon finishes the activity.
 */
package com.quararen.user.gift

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.quararen.base.BaseActivity
import com.quararen.user.R
import kotlinx.android.synthetic.main.user_activity_gift_history.*

@Route(path = "/userCenter/giftHistory")
class GiftHistoryActivity : BaseActivity() {
    override fun observeLiveData() {
    }

    override fun getLayoutId(): Int {
        return R.layout.user_activity_gift_history
    }

    private val fragments = mutableListOf<Fragment>()


    override fun initViewData() {
        super.initViewData()
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
        // Order here fixes page order: position 0 shows type 0, position 1 shows type 1.
        fragments.add(GiftHistoryFragment.newInstance(0))
        fragments.add(GiftHistoryFragment.newInstance(1))
        vp_gift.adapter = MyViewPagerAdapter(supportFragmentManager)
        tab_layout.setViewPager(vp_gift)
    }

    // fm!! throws on a null manager; getItem and getCount index the outer fragments list, so it
    // must be filled before the adapter is attached.
    inner class MyViewPagerAdapter(fm: FragmentManager?) : FragmentPagerAdapter(fm!!) {
        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return ""
        }

        override fun getCount(): Int {
            return fragments.size
        }
    }
}
