/*
 * Shows a luck ranking list in a RecyclerView, for an int type given to newInstance and kept in
 * the arguments. initView sets up the adapter, the 10dp item spacing and the layout manager, then
 * reads the type and asks smashEggVm for the ranking. It passes a RankListCallback wrapped in
 * LifeCircleCallBack together with the fragment's lifecycle. Each result replaces the contents of
 * rankList, which then goes to the adapter. smashEggVm is lateinit, so it must be assigned before
 * initView reads it.
 */
package com.quararen.living.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenrinor.vmannotation.vm
import com.meldenix.vm.LifeCircleCallBack
import com.quararen.base.BaseFragment
import com.quararen.base.been.LuckRankBean
import com.quararen.base.weigdt.VerticalItemDecoration
import com.quararen.living.LuckRankVm
import com.quararen.living.R
import com.quararen.living.adapter.LuckRankAdapter
import com.scwang.smartrefresh.layout.util.DensityUtil
import kotlinx.android.synthetic.main.chatting_fragment_luck_ranking.*

class LuckRankingFragment : BaseFragment() {
    // Assigned only in initView; updateRankList depends on that having run first.
    private lateinit var eggsRankingAdapter: LuckRankAdapter
    // The same list object is refilled on every result, so the adapter always holds this one
    // instance.
    private val rankList = arrayListOf<LuckRankBean>()

    companion object {

        @JvmStatic
        fun newInstance(type: Int): LuckRankingFragment {
            val eggsRankingFragment = LuckRankingFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            eggsRankingFragment.arguments = bundle
            return eggsRankingFragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.chatting_fragment_luck_ranking
    }

    override fun initData() {

    }

    override fun initView() {
        eggsRankingAdapter = LuckRankAdapter()
        eggsRankingAdapter.let {
            ranking_rv.adapter = it
        }
        ranking_rv.addItemDecoration(
            VerticalItemDecoration(
                DensityUtil.dp2px(10.0f)
            )
        )
        ranking_rv.layoutManager = LinearLayoutManager(requireContext())
        // requireArguments throws when the fragment was built without arguments, and getInt yields
        // 0 if "type" is absent.
        val type = requireArguments().getInt("type")

        smashEggVm.loadRankList(type, LifeCircleCallBack(lifecycle, RankListCallback()))

    }

    // A named inner class implementing the function type, so the callback holds the fragment and
    // can call updateRankList.
    inner class RankListCallback : (List<LuckRankBean>) -> Unit {
        override fun invoke(it: List<LuckRankBean>) {
            updateRankList(it)
        }
    }

    @vm
    lateinit var smashEggVm: LuckRankVm

    private fun updateRankList(list: List<LuckRankBean>) {
        rankList.apply {
            clear()
            addAll(list)
            // The same rankList is handed over each time, so notifyDataSetChanged is what makes
            // the list redraw the new contents.
            eggsRankingAdapter.setNewData(rankList)
            eggsRankingAdapter.notifyDataSetChanged()
        }
    }


}
