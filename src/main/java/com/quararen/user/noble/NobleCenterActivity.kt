/*
 * A routed screen that loads the noble rank list and shows one NobleCenterFragment page per rank
 * in a ViewPager. initViewData injects the routed rankId, wires the back button and asks the view
 * model to load. Each time nobleListData emits, a new pager adapter is built over that list. The
 * page whose id equals rankId is then selected.
 */
package com.quararen.user.noble

import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.fenrinor.vmannotation.vm
import com.quararen.base.BaseActivity
import com.quararen.user.R
import kotlinx.android.synthetic.main.user_activity_noble_center.*

/**
 * 贵族中心：每个贵族等级一页（NobleCenterFragment），打开时停在我的等级（rankId）那一页
 */
@Route(path = "/userCenter/nobleCenter")
class NobleCenterActivity : BaseActivity() {

    @vm
    lateinit var nobleVm: NobleCenterVm

    @Autowired
    @JvmField
    var rankId = 0

    override fun getLayoutId() = R.layout.user_activity_noble_center

    override fun observeLiveData() {
        nobleVm.nobleListData.observe(this, Observer { list ->
            vp_noble.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
                override fun getItem(position: Int) = NobleCenterFragment.newInstance(list[position])
                override fun getCount() = list.size
            }
            // If no rank matches, indexOfFirst gives -1 and coerceAtLeast(0) falls back to the
            // first page. For example, rankId 0 with ids 1..5 opens page 0.
            vp_noble.currentItem = list.indexOfFirst { it.id == rankId }.coerceAtLeast(0)
        })
    }

    override fun initViewData() {
        super.initViewData()
        // Injection runs before loadNobleList, so rankId is already set when the observer reads
        // it.
        ARouter.getInstance().inject(this)
        iv_back.setOnClickListener { finish() }
        nobleVm.loadNobleList()
    }
}
