/*
 * Shows two ranking lists as ViewPager pages under a tab indicator. Each page is a
 * RankListFragment built with a kind (0 or 1) and the injected roomType. initViewData injects
 * first, then creates both fragments with toolbar callbacks that tint the shared toolbar. After
 * that it attaches the adapter, the page listener, the back button and the indicator.
 */
package com.quararen.rank

import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.quararen.base.BaseActivity
import com.quararen.base.weigdt.DeltaIndicator
import com.quararen.ut.StatusBarUtil
import kotlin.jvm.JvmField

/**
 * 魅力榜和贡献榜
 */
@Route(path = "/rank/rank")
class RankActivity : BaseActivity() {
    /**
     * Filled from the "roomType" intent extra by ARouter.inject, and stays 0 if the extra is
     * absent.
     */
    @JvmField
    @Autowired
    var roomType = 0
    /**
     * Index 0 titles the charm fragment and index 1 the contribution fragment, matching the add
     * order below.
     */
    private val titles = arrayOf("魅力榜", "贡献榜")
    private val fragments = ArrayList<Fragment>()
    private var contributionFragment: RankListFragment? = null
    private var charmFragment: RankListFragment? = null
    override fun getLayoutId(): Int = R.layout.rank_activity_rank

    override fun observeLiveData() {}

    override fun initViewData() {
        StatusBarUtil.setStatusBarMode(this, true)
        // Must run before the fragments are created, since newInstance receives the roomType value
        // at that point.
        ARouter.getInstance().inject(this)
        charmFragment = RankListFragment.newInstance(0, roomType)
        charmFragment!!.setToolbarListener(object : RankListFragment.ToolbarListener {
            override fun setToolbarVisible(isShow: Boolean) {
                // The alpha byte switches the toolbar between opaque (FF) and fully transparent
                // (00) forms of the same color.
                if (isShow) {
                    findViewById<FrameLayout>(R.id.fl_toolbar)
                        .setBackgroundColor(Color.parseColor("#FFFF537A"))
                } else {
                    findViewById<FrameLayout>(R.id.fl_toolbar)
                        .setBackgroundColor(Color.parseColor("#00FF537A"))
                }
            }
        })
        // Kind 1 uses a different toolbar tint, and both listeners write to the same fl_toolbar
        // view.
        contributionFragment = RankListFragment.newInstance(1, roomType)
        contributionFragment!!.setToolbarListener(object : RankListFragment.ToolbarListener {
            override fun setToolbarVisible(isShow: Boolean) {
                if (isShow) {
                    findViewById<FrameLayout>(R.id.fl_toolbar)
                        .setBackgroundColor(Color.parseColor("#FFFFA32A"))
                } else {
                    findViewById<FrameLayout>(R.id.fl_toolbar)
                        .setBackgroundColor(Color.parseColor("#00FFA32A"))
                }
            }
        })
        fragments.add(charmFragment!!)
        fragments.add(contributionFragment!!)
        val pageAdapter = MyViewPagerAdapter(supportFragmentManager)
        findViewById<ViewPager>(R.id.vp_rank).adapter = pageAdapter
        findViewById<ViewPager>(R.id.vp_rank)
            .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                // Clears the toolbar to transparent on each page switch, so one page's tint does
                // not linger over the other.
                override fun onPageSelected(position: Int) {
                    findViewById<FrameLayout>(R.id.fl_toolbar)
                        .setBackgroundColor(Color.parseColor("#00000000"))
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        // Attached last, once the pager already has its adapter and both pages.
        findViewById<DeltaIndicator>(R.id.tl_rank).setViewPager(findViewById<ViewPager>(R.id.vp_rank))
    }

    /**
     * fm!! throws if the manager is null; positions index straight into titles and fragments, so
     * both must keep the same two-entry order.
     */
    inner class MyViewPagerAdapter(fm: FragmentManager?) : FragmentPagerAdapter(
        fm!!
    ) {
        override fun getPageTitle(position: Int): CharSequence? {
            return titles[position]
        }

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getCount(): Int {
            return fragments.size
        }
    }

}
