/*
 * Shows a room's ranking for one date type, with the top three entries in a header view and the
 * rest in RoomRankAdapter. newInstance stores the arguments, and initView reads them, builds the
 * list and header, then fetches through rankVm. onSuccess either shows an empty-state image or
 * passes the list to bindRankList. rankList is the same ArrayList the adapter was built with, so
 * bindRankList refills it in place and then notifies the adapter.
 */
package com.quararen.living.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenrinor.vmannotation.vm
import com.meldenix.vm.LifeCircleCallBack
import com.quararen.base.BaseBottomDialog
import com.quararen.base.BaseFragment
import com.quararen.base.been.RankBean
import com.quararen.base.been.RoomRankBean
import com.quararen.base.been.UserInfo
import com.quararen.base.image.ImageLoader
import com.quararen.base.image.LoadStatusHelper
import com.quararen.base.weigdt.CircleImage
import com.quararen.base.weigdt.LevelView
import com.quararen.base.weigdt.xrecyclerview.XRecyclerView
import com.quararen.living.R
import com.quararen.living.RankVm
import com.quararen.living.adapter.RoomRankAdapter
import com.quararen.living.callback.UserInfoDispatcher
import kotlinx.android.synthetic.main.chatting_fragment_room_rank_by_date.*

class RoomRankByDateFragment : BaseFragment() {
    override fun initData() {

    }

    // RoomRankByDateFragment_vmBinding.bind assigns this. It must be set before initView, which
    // fetches through it.
    @vm
    lateinit var rankVm: RankVm
    private lateinit var roomId: String
    // 0 selects charm level for the top-three badges, and any other value selects wealth level. It
    // is also handed to RoomRankAdapter.
    private var rankType: Int = 0
    private var dateType: Int = 0
    private lateinit var mRankAdapter: RoomRankAdapter
    private lateinit var headView: View
    private var placeholder: LoadStatusHelper? = null
    // Shared with mRankAdapter. Holds only the entries from the fourth rank onward.
    private var rankList: ArrayList<RankBean> = ArrayList()
    override fun initView() {
        // These keys must match the ones newInstance writes. A missing roomId becomes the text
        // "null" through toString.
        roomId = requireArguments().getString("roomId").toString()
        dateType = requireArguments().getInt("dateType")
        rankType = requireArguments().getInt("type")
        mRankAdapter = RoomRankAdapter(rankList, context, rankType)
        // Only pull-to-refresh is active, and each refresh refetches the whole ranking.
        rv_rank.setLoadingMoreEnabled(false)
        rv_rank.setLoadingListener(object : XRecyclerView.LoadingListener {
            override fun onRefresh() {
                loadingDialog2()
            }

            override fun onLoadMore() {

            }
        })

        rv_rank.adapter = mRankAdapter
        rv_rank.layoutManager = LinearLayoutManager(context)
        // The header holds the three top slots. It must exist before the first fetch, because
        // bindRankList writes into it.
        headView = LayoutInflater.from(context).inflate(R.layout.chatting_room_rank_list_head, null, false)
        headView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        rv_rank.addHeaderView(headView)

        placeholder = LoadStatusHelper()
        placeholder?.bindLoadLayout(rv_rank)
        loadingDialog2()
    }


    override fun getLayoutId(): Int {
        return R.layout.chatting_fragment_room_rank_by_date
    }

    // Indexes 0–2 fill the header's first, second and third slots, and indexes 3 onward refill
    // rankList. For a list of 5, the header shows three entries and the adapter gets 2 rows. For a
    // list of 2, only two slots are filled and rankList stays empty.
    private fun bindRankList(list: List<RankBean>) {
        rankList.clear()
        if (list.isNotEmpty()) {
            ImageLoader.loadNoCache(requireContext(), list[0].face, headView.findViewById<CircleImage>(R.id.iv_avter_one))
            headView.findViewById<TextView>(R.id.tv_name_one).text = list[0].nickname
            // Drops the first four characters of earning_total.
            headView.findViewById<TextView>(R.id.tv_content_one).text = list[0].earning_total.substring(4)
            // A tap sends this user's id to UserInfoDispatcher and dismisses the BaseBottomDialog
            // two fragment levels up. The cast requires exactly that nesting.
            headView.findViewById<LinearLayout>(R.id.ll__rank_one).setOnClickListener {
                var userInfo = UserInfo()
                userInfo.user_id = list[0].user_id
                UserInfoDispatcher.notifyListeners(userInfo)
                (requireParentFragment().requireParentFragment() as BaseBottomDialog).dismiss()
            }
            bindRankItem(
                list[0],
                headView.findViewById<TextView>(R.id.tv_age1),
                headView.findViewById<LevelView>(R.id.iv_gongxian1)
            )

        }
        if (list.size >= 2) {
            ImageLoader.loadNoCache(requireContext(), list[1].face, headView.findViewById<CircleImage>(R.id.iv_avter_two))
            headView.findViewById<TextView>(R.id.tv_name_two).text = list[1].nickname
            headView.findViewById<TextView>(R.id.tv_content_two).text = list[1].earning_total.substring(4)
            headView.findViewById<LinearLayout>(R.id.ll__rank_two).setOnClickListener {
                var userInfo = UserInfo()
                userInfo.user_id = list[1].user_id
                UserInfoDispatcher.notifyListeners(userInfo)
                (requireParentFragment().requireParentFragment() as BaseBottomDialog).dismiss()
            }
            bindRankItem(
                list[1], headView.findViewById<TextView>(R.id.tv_age2),
                headView.findViewById<LevelView>(R.id.iv_gongxian2)
            )
        }
        if (list.size >= 3) {
            ImageLoader.loadNoCache(requireContext(), list[2].face, headView.findViewById<CircleImage>(R.id.iv_avter_three))
            headView.findViewById<TextView>(R.id.tv_name_three).text = list[2].nickname
            headView.findViewById<TextView>(R.id.tv_content_three).text = list[2].earning_total.substring(4)
            // Only ranks after the top three reach the adapter, so its first row is fourth place.
            rankList.addAll(list.subList(3, list.size))
            headView.findViewById<LinearLayout>(R.id.ll__rank_three).setOnClickListener {
                var userInfo = UserInfo()
                userInfo.user_id = list[2].user_id
                UserInfoDispatcher.notifyListeners(userInfo)
                (requireParentFragment().requireParentFragment() as BaseBottomDialog).dismiss()
            }
            bindRankItem(
                list[2],
                headView.findViewById<TextView>(R.id.tv_age3),
                headView.findViewById<LevelView>(R.id.iv_gongxian3)
            )
        }
        // rankList was changed in place, so this notify makes the adapter show the new entries.
        mRankAdapter.notifyDataSetChanged()
    }

    // Fills a slot's gender and level badges, or hides both when rankBean is null. All three
    // callers pass a non-null entry.
    private fun bindRankItem(rankBean: RankBean?, ageTv: TextView, gongxianIv: LevelView) {
        if (rankBean != null) {
            ageTv.visibility = View.VISIBLE
            gongxianIv.visibility = View.VISIBLE
            // Gender 1 gets the male icon and background. Every other value, including 0, gets the
            // female ones.
            if (rankBean.gender == 1) {
                val drawable1 = requireContext().resources.getDrawable(R.drawable.base_user_symbol_male)
                // setCompoundDrawables draws nothing without bounds, so the icon's minimum size is
                // used here.
                drawable1.setBounds(0, 0, drawable1.minimumWidth, drawable1.minimumHeight)
                ageTv.setBackgroundResource(R.drawable.base_male_bg)
                ageTv.setCompoundDrawables(drawable1, null, null, null)
            } else {
                val drawable1 = requireContext().resources.getDrawable(R.drawable.base_user_symbol_female)
                drawable1.setBounds(0, 0, drawable1.minimumWidth, drawable1.minimumHeight)
                ageTv.setBackgroundResource(R.drawable.base_female_bg)
                ageTv.setCompoundDrawables(drawable1, null, null, null)
            }
            if (rankType == 0) {
                gongxianIv.setCharmLevel(rankBean.charm_level.grade)
            } else {
                gongxianIv.setWealthLevel(rankBean.wealth_level.grade)
            }
        } else {
            ageTv.visibility = View.GONE
            gongxianIv.visibility = View.GONE
        }
    }

    // Requests the room ranking for the current date type
    private fun loadingDialog2() {
        // Called from initView and from pull-to-refresh. The fragment lifecycle is passed along
        // with the callback.
        rankVm.fetchRoomRankByType(roomId, dateType, LifeCircleCallBack(lifecycle) {
            onSuccess(it)
        })
    }

    private fun onSuccess(it: RoomRankBean) {
        // Resets the placeholder and ends the refresh spinner before choosing what to show.
        placeholder?.showStatus(0)
        rv_rank.refreshComplete()

        // An empty list shows the no-data image and message and skips bindRankList.
        if (it.list.size == 0) {
            placeholder?.showImageStatus(R.drawable.base_guard_top_rank_no_data, "目前还没有排名哦")
        } else {
            bindRankList(it.list)
        }
    }


    // Use this rather than the constructor, so that initView finds type, dateType and roomId in
    // the arguments.
    companion object Factory {
        fun newInstance(
            type: Int, dateType: Int, roomId: String
        ): RoomRankByDateFragment {

            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putInt("dateType", dateType)
            bundle.putString("roomId", roomId)

            val roomRankByDateFragment = RoomRankByDateFragment()
            roomRankByDateFragment.arguments = bundle

            return roomRankByDateFragment
        }


    }
}
