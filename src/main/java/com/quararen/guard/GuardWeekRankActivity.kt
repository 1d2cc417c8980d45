/*
 * Shows a room's weekly guard ranking in a vertical list. ARouter fills roomId and isRoomOwner,
 * and initViewData builds the adapter with the owner flag and asks GuardVm for the ranking.
 * observeLiveData then passes the list to the adapter or shows the empty view.
 */
package com.quararen.guard

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.fenrinor.vmannotation.vm
import com.quararen.base.BaseActivity
import com.quararen.ut.StatusBarUtil
import kotlinx.android.synthetic.main.activity_guard_week_rank.*

@Route(path = "/guard/guardRank")
class GuardWeekRankActivity : BaseActivity() {


    private var adapter: GuardWeekRankAdapter? = null
    override fun getLayoutId(): Int = R.layout.activity_guard_week_rank

    @vm
    lateinit var guardVm: GuardVm

    @Autowired(name = "ROOM_ID")
    @JvmField
    var roomId = ""

    @Autowired(name = "IS_ROOM_OWNER")
    @JvmField
    var isRoomOwner = false

    override fun initViewData() {
        super.initViewData()
        // Injection has to come before the adapter is built and the fetch starts, because both
        // read the injected fields and would otherwise get the defaults.
        ARouter.getInstance().inject(this)
        StatusBarUtil.setStatusBarMode(this, true)
        rv_rank.layoutManager = LinearLayoutManager(this)
        adapter = GuardWeekRankAdapter(this, isRoomOwner)
        rv_rank.adapter = adapter
        iv_back.setOnClickListener {
            finish()
        }
        guardVm.fetchGuardRank(roomId)
    }

    override fun observeLiveData() {
        guardVm.guardRankListLiveData.observe(this, Observer {
            if (it.isEmpty()) {
                // An empty result only inflates the placeholder and leaves the adapter as it was.
                no_data.inflate()
            } else {
                adapter?.setData(it)
            }
        })
    }

}
