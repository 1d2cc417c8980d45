/*
 * Shows one ranking of the heart PK contest, with the top entry in a header card and the remaining
 * entries in the list below it. newInstance stores the rank type in the arguments, initViewData
 * copies it into rankType, and the load callback passes it with the room host's id to
 * rankVm.loadHeartPkRank. Results come back through rankVm.getHeartPkRank, and its observer splits
 * them between the header and smartRecycler. Tapping a row or the header sends a UserInfo carrying
 * only that user's id to UserInfoDispatcher.
 */
package com.quararen.living.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.fenrinor.asbroom.audiolive.AudioRoomManager
import com.fenrinor.vmannotation.vm
import com.quararen.base.RecyclerFragment
import com.quararen.base.been.UserInfo
import com.quararen.base.been.room.HeartPkRankBean
import com.quararen.base.image.ImageLoader
import com.quararen.base.weigdt.CommonEmptyView
import com.quararen.living.R
import com.quararen.living.RankVm
import com.quararen.living.adapter.HeartPkRankAdapter
import com.quararen.living.callback.UserInfoDispatcher
import com.quararen.refresh.EmptyStateView
import kotlinx.android.synthetic.main.header_heart_rank.view.*

/**
 * @description: 心动对决榜单
 */
class HeartPkRankFragment : RecyclerFragment<HeartPkRankBean>() {
    // Rank type sent with each load and used to pick the header background. It stays "1" unless
    // the arguments give another value.
    var rankType: String = "1"
        private set
    // Assigned by HeartPkRankFragment_vmBinding.bind, so it must be bound before initListeners or
    // the load callback reads it, as lateinit access throws otherwise.
    @vm
    lateinit var rankVm: RankVm
    lateinit var commonEmptyView: CommonEmptyView

    // Inflated once on first use, with recyclerView supplying layout params without attaching it.
    // bindFirstRank adds it to the adapter as the header.
    private val headView by lazy {
        LayoutInflater.from(context).inflate(R.layout.header_heart_rank, recyclerView, false)
    }

    override val adapter: BaseQuickAdapter<HeartPkRankBean, *> by lazy {
        HeartPkRankAdapter().apply {
            // The position indexes adapter.data, which holds only the entries after the first,
            // because the first is shown in the header instead.
            setOnItemClickListener { adapter, view, position ->
                val user = UserInfo()
                val heartPkRank = adapter.data[position] as HeartPkRankBean
                user.user_id = heartPkRank.user_id.toInt()
                UserInfoDispatcher.notifyListeners(user)
            }
        }
    }

    override fun createEmptyView(): EmptyStateView? {
        commonEmptyView = CommonEmptyView(context)
        commonEmptyView.setEmptyIcon(R.drawable.empty_heart_pk)
        commonEmptyView.setEmptyTips("暂时没收到礼物哦")
        return commonEmptyView
    }

    // Loads the ranking of the current room's host for this rank type
    private val itemClickCallback: (Int) -> Unit = {
        rankVm.loadHeartPkRank(
            AudioRoomManager.getRoomSession()!!.hostUid,
            rankType
        )
    }

    // Returns the same callback on every read. That callback dereferences the room session with
    // !!, so it needs an active room session whenever it runs.
    override val pageChangeListener: (Int) -> Unit get() {
        return itemClickCallback
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(context)
    }

    companion object {
        fun newInstance(rankType: String): HeartPkRankFragment {
            val args = Bundle()
            args.putString("rankType", rankType)
            val fragment = HeartPkRankFragment()
            fragment.setArguments(args)
            return fragment
        }
    }

    // rankType is set before the base initialisation runs, so any load that step starts already
    // uses the type from the arguments rather than the default.
    override fun initViewData() {
        arguments?.let {
            rankType = it.getString("rankType") ?: "1"
        }
        super.initViewData()
    }

    override fun initListeners() {
        // For example, 5 entries put entry 0 in the header and hand the other 4 to smartRecycler.
        // A single entry only updates the header and ends the refresh. An empty result ends
        // loading with no data and leaves any existing header as it was.
        rankVm.getHeartPkRank.observe(this, Observer {
            if (it.isNotEmpty()) {
                bindFirstRank(it.first())
                if (it.size > 1) {
                    smartRecycler.finishLoad(it.subList(1, it.size), true)
                } else {
                    smartRecycler.smartRefreshLayout.finishRefresh(true)
                }
            } else {
                smartRecycler.finishLoad<HeartPkRankBean>(null, true)
            }

        })
    }

    private fun bindFirstRank(rankBean: HeartPkRankBean) {
        // The header is added only once, so later results reuse the same view and overwrite its
        // texts, image and click target.
        if (adapter.headerLayout == null) {
            adapter.addHeaderView(headView)
        }
        headView.tvPkFirstNum.setText("${rankBean.score}心动值")
        headView.tvPkFirstName.setText(rankBean.nickname)
        headView.viewline1.visibility = View.VISIBLE
        headView.viewline2.visibility = View.VISIBLE
        ImageLoader.loadCircle(
            requireContext(),
            rankBean.head_url,
            headView.civPkFirstHead,
            R.drawable.base_avter_placeholder
        )
        // The listener is replaced on each bind, so a tap always opens whoever is first in the
        // latest result.
        headView.setOnClickListener {
            val user = UserInfo()
            user.user_id = rankBean.user_id.toInt()
            UserInfoDispatcher.notifyListeners(user)
        }
        // Any other rank type keeps whatever background the header already shows.
        when (rankType) {
            "1" -> headView.ivPkFirstBg.setImageResource(R.drawable.redfirst)
            "2" -> headView.ivPkFirstBg.setImageResource(R.drawable.bluefirst)
            "3" -> headView.ivPkFirstBg.setImageResource(R.drawable.loveinfirst)
            else -> {}
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
