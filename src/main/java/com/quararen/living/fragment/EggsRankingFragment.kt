/*
 * Shows a ranking list of EggRankBean rows for a ranking type passed in the arguments. initView
 * sets up the RecyclerView with its adapter, 10dp vertical spacing and a linear layout. It then
 * requests the ranking using FragmentIndexHolder.currentIndex and the "type" argument. The
 * eggRankLiveData observer in initData copies each emitted list into rankingList and hands it to
 * the adapter.
 */
package com.quararen.living.fragment

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenrinor.vmannotation.vm
import com.quararen.base.BaseFragment
import com.quararen.base.been.room.EggRankBean
import com.quararen.base.weigdt.VerticalItemDecoration
import com.quararen.living.R
import com.quararen.living.SmashEggVm
import com.quararen.living.adapter.EggsRankingAdapter
import com.scwang.smartrefresh.layout.util.DensityUtil

import kotlin.jvm.JvmStatic

class EggsRankingFragment : BaseFragment() {

    @vm
    lateinit var smashEggVm: SmashEggVm
    private lateinit var rankingAdapter: EggsRankingAdapter

    override fun getLayoutId(): Int = R.layout.chatting_fragment_eggs_ranking

    companion object {
        @JvmStatic
        fun newInstance(type: Int): EggsRankingFragment {
            val fragment = EggsRankingFragment()

            val args = Bundle()
            // initView reads this with requireArguments, which throws if there are no arguments,
            // so instances should be created through newInstance.
            args.putInt("type", type)
            fragment.arguments = args

            return fragment
        }
    }


    /**
     * Fragment-owned buffer that is cleared and then refilled for each emission, so it holds only
     * the latest ranking.
     */
    private val rankingList = ArrayList<EggRankBean>()
    override fun initData() {
        smashEggVm.eggRankLiveData.observe(this, Observer<List<EggRankBean>> {
            rankingList.clear()
            rankingList.addAll(it)
            rankingAdapter.setNewData(rankingList)
            // Redraws every row after the new data is set.
            rankingAdapter.notifyDataSetChanged();
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initView() {
        rankingAdapter = EggsRankingAdapter()

        requireView().findViewById<RecyclerView>(R.id.ranking_rv).setAdapter(rankingAdapter)
        requireView().findViewById<RecyclerView>(R.id.ranking_rv)
            .addItemDecoration(VerticalItemDecoration(DensityUtil.dp2px(10f)))
        requireView().findViewById<RecyclerView>(R.id.ranking_rv)
            .setLayoutManager(LinearLayoutManager(requireContext()))

        // currentIndex is read when the view is created, so the request uses whatever value the
        // holder has at that moment.
        smashEggVm.loadEggRank(FragmentIndexHolder.currentIndex, requireArguments().getInt("type"))
    }
}
