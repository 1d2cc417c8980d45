/*
 * Shows a charm ranking for the current room's host, with a real-time board and a last-hour board.
 * initView reads the board type from the arguments. It then wires up the list, the toggle label
 * and pull-to-refresh, and calls reloadRank. Each reload fetches through rankVm with the host uid
 * and the current dateType, and showRank fills the list and the host summary row. dateType is
 * shared state: the toggle changes it and the adapter's rank type together before reloading, so
 * the labels, the time range and the request stay in step.
 */
package com.quararen.living.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenrinor.asbroom.audiolive.AudioRoomManager
import com.fenrinor.vmannotation.vm
import com.meldenix.vm.LifeCircleCallBack
import com.quararen.base.BaseBottomDialog
import com.quararen.base.BaseFragment
import com.quararen.base.been.RankBean
import com.quararen.base.been.RoomRadioCharmRank1Bean
import com.quararen.base.been.UserInfo
import com.quararen.base.image.ImageLoader
import com.quararen.base.image.LoadStatusHelper
import com.quararen.base.image.TimeFormatter
import com.quararen.base.user.RoomJoiner
import com.quararen.base.weigdt.xrecyclerview.XRecyclerView
import com.quararen.living.R
import com.quararen.living.RankVm
import com.quararen.living.adapter.RoomRankAnchorCharmAdapter
import com.quararen.living.callback.UserInfoDispatcher
import kotlinx.android.synthetic.main.chatting_fragment_room_rank_anchor.*

class RoomRankAnchorCharmFragment : BaseFragment() {
    // 0 = real-time board, 1 = last hour board
    private var dateType: Int = 0

    private lateinit var mRankAdapter: RoomRankAnchorCharmAdapter


    private val rankList = ArrayList<RankBean>()

    @vm
    lateinit var rankVm: RankVm

    private var recyclerHelper: LoadStatusHelper? = null

    override fun getLayoutId(): Int {
        return R.layout.chatting_fragment_room_rank_anchor
    }

    companion object {
        /**
         * Stores the board type under "dateType", the key initView reads back; 0 and 1 are the two
         * states the toggle switches between.
         */
        fun newInstance(dateType: Int): RoomRankAnchorCharmFragment {
            val bundle = Bundle()
            bundle.putInt("dateType", dateType)
            val fragment = RoomRankAnchorCharmFragment()
            fragment.arguments = bundle
            return fragment
        }
    }


    override fun initView() {
        // getInt yields 0 when the key is absent, so a fragment built without newInstance opens on
        // the real-time board.
        dateType = this.requireArguments().getInt("dateType")
        mRankAdapter = RoomRankAnchorCharmAdapter(context)
        // Only pull-to-refresh is used; onLoadMore does nothing, so loading more stays switched
        // off.
        rv_rank.setLoadingMoreEnabled(false)
        rv_rank.setLoadingListener(object : XRecyclerView.LoadingListener {
                override fun onLoadMore() {
                }

                override fun onRefresh() {
                    reloadRank()
                }
            }
        )



        // A row whose room is live joins that room; any other row sends its user id to
        // UserInfoDispatcher listeners. Either way the fragment two levels up is cast to
        // BaseBottomDialog and dismissed, so this fragment must be nested that way or the lookups
        // and the cast throw.
        mRankAdapter.setOnItemClickListener { rank ->
            if (rank.isRoom_status) {
                RoomJoiner.joinRoom(requireContext(), rank.room_id.toString())
            } else {
                val bean = UserInfo()
                bean.user_id = rank.user_id
                UserInfoDispatcher.notifyListeners(bean)
            }
            (requireParentFragment().requireParentFragment() as BaseBottomDialog).dismiss()
        }
        rv_rank.setAdapter(mRankAdapter)
        rv_rank.setLayoutManager(LinearLayoutManager(context))
        // The hour row is shown only when the fragment opens on the real-time board; opened with
        // 1, it stays hidden.
        if (dateType == 0) {
            ll_hour.setVisibility(View.VISIBLE)
        } else {
            ll_hour.setVisibility(View.GONE)
        }

        // The starting labels match the real-time state, the same text the toggle's else branch
        // restores.
        tv_rank_more.setText("上小时榜")
        tv_rank_time.setText(TimeFormatter.currentHourRange())
        mRankAdapter.setRankType(dateType)
        tv_rank_more
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Example: from 0 the time range switches to the last hour and dateType
                    // becomes 1; a second tap restores the current-hour range and 0.
                    if (dateType == 0) {
                        tv_rank_time.setText(TimeFormatter.lastHourRange())
                        tv_rank_more.setText("实时榜")
                        dateType = 1
                    } else {
                        tv_rank_more.setText("上小时榜")
                        tv_rank_time.setText(TimeFormatter.currentHourRange())
                        dateType = 0
                    }
                    mRankAdapter.setRankType(dateType)
                    reloadRank()
                }
            }
            )


        // The helper is bound before the first reload so that showRank can reset or replace its
        // status view.
        recyclerHelper = LoadStatusHelper()
        recyclerHelper?.bindLoadLayout(rv_rank)

        reloadRank()
    }

    override fun initData() {
    }


    // The adapter receives the response list itself and redraws every row.
    private fun updateRankList(rankList: List<RankBean>) {
        this.rankList.clear()
        mRankAdapter.setRankList(rankList)
        mRankAdapter.notifyDataSetChanged()
    }


    private fun reloadRank() {
        // With no room session or no host uid, nothing is requested and the list keeps what it
        // showed.
        AudioRoomManager.roomSession?.hostUid?.let {
            rankVm.fetchCharmRank(it, dateType, LifeCircleCallBack<RoomRadioCharmRank1Bean>(lifecycle, {
                showRank(it)
            }))
        }

    }



    private fun showRank(radioCharmRank1Bean: RoomRadioCharmRank1Bean) {
        recyclerHelper?.showStatus(0)

        rv_rank.refreshComplete()
        // An empty list shows the no-data image and leaves the adapter unchanged; a non-empty list
        // replaces the adapter's rows.
        if (radioCharmRank1Bean.list.size == 0) {
            recyclerHelper?.showImageStatus(
                R.drawable.base_guard_top_rank_no_data,
                "目前还没有排名哦"
            )
        } else {
            val results = radioCharmRank1Bean.list
            updateRankList(results)
        }

        // The host summary row is filled whether or not the list was empty.
        tv_charm.setText(radioCharmRank1Bean.anchor.earning_total)
        tv_name.setText(radioCharmRank1Bean.anchor.nickname)
        // A nip of 0 shows the dash placeholder instead of the number.
        if (radioCharmRank1Bean.anchor.nip != 0) {
            tv_num.setText(radioCharmRank1Bean.anchor.nip.toString())
        } else {
            tv_num.setText("- -")
        }

        ImageLoader.loadCircle(
            requireContext(),
            radioCharmRank1Bean.anchor.face,
            tv_icon,
            R.drawable.base_avter_placeholder
        )
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }


}
