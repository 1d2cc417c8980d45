/*
 * Shows a ranking list that NetService fetches for the type given to newInstance. newInstance
 * stores that type in the arguments bundle. initView sets up the RecyclerView with an adapter,
 * 10dp item spacing and a linear layout, then calls loadRank. On success, loadRank replaces
 * rankList and refreshes the adapter. The callback's isAlive reports whether the host BaseActivity
 * is still alive.
 */
package com.elnoren.chatting.ui.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.elnoren.chatting.R
import com.elnoren.chatting.bean.EggRankBean
import com.elnoren.chatting.net.NetService
import com.elnoren.chatting.ui.adapter.EggsRankingAdapter
import com.elnoren.chatting.ui.adapter.SpaceItemDecoration
import com.elnoren.common.util.DensityUtil
import com.elnoren.common.util.ToastUtils
import com.elnoren.common.core.BaseActivity
import com.elnoren.common.core.BaseFragment
import com.elnoren.common.net.Callback
import kotlinx.android.synthetic.main.chatting_fragment_eggs_ranking.*

class EggsRankingFragment : BaseFragment() {
    private lateinit var eggsRankingAdapter: EggsRankingAdapter
    // One list for the fragment's lifetime; each response clears and refills this same instance
    // before handing it to the adapter.
    private val rankList = ArrayList<EggRankBean>()

    companion object {
        fun newInstance(type: Int): EggsRankingFragment {
            val fragment = EggsRankingFragment()
            val bundle = Bundle()
            // loadRank reads this Int back and sends it as a string, so type 2 goes out as "2".
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.chatting_fragment_eggs_ranking
    }

    override fun initView(view: View) {
        eggsRankingAdapter = EggsRankingAdapter()
        ranking_rv.adapter = eggsRankingAdapter
        ranking_rv.addItemDecoration(SpaceItemDecoration(DensityUtil.dpToPx(context!!, 10f)))
        ranking_rv.layoutManager = LinearLayoutManager(context!!)
        // Must come after the adapter is assigned, because onSuccess uses the lateinit
        // eggsRankingAdapter.
        loadRank()
    }

    private fun loadRank() {
        NetService.getInstance(context!!).eggRank(arguments!!.getInt("type").toString(), object : Callback() {
            override fun onSuccess(code: Int, data: Any?, extra: Int) {
                // Clearing first makes each response replace the shown ranking instead of
                // appending to it.
                rankList.clear()
                rankList.addAll(data as List<EggRankBean>)
                eggsRankingAdapter.setData(rankList)
                eggsRankingAdapter.notifyDataSetChanged()
            }

            override fun onError(msg: String, throwable: Throwable, code: Int) {
                ToastUtils.showToast(context!!, msg)
            }

            override fun isAlive(): Boolean {
                // A null context means the fragment is detached, so it reports not alive;
                // otherwise it asks the host, which must be a BaseActivity or the cast fails.
                return if (context == null)
                    false
                else
                    (context as BaseActivity).isActivityAlive()
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
