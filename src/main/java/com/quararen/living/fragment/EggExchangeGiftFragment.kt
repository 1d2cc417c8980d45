/*
 * Shows a grid of gifts that can be exchanged, lets the user pick one, and sends an exchange
 * request for the picked item. initView wires the back and exchange buttons and calls
 * loadExchange. The eggExchangeLiveData observer in initData then rebuilds the three-column grid
 * and its adapter on every emission. Its click handler keeps a single item selected and stores
 * that item's id in selectedId, which the exchange button reads. A second observer, on
 * fragmentExChangeLiveData, updates the shard count text and opens a ShardResultDialog with the
 * emitted value.
 */
package com.quararen.living.fragment

import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenrinor.vmannotation.vm
import com.quararen.base.BaseFragment
import com.quararen.base.image.ThrottleUtil
import com.quararen.base.image.ToastHelper
import com.quararen.living.R
import com.quararen.living.SmashEggVm
import com.quararen.living.adapter.EggExchangeGiftAdapter
import com.quararen.living.dialog.GoldEggNewDialog
import com.quararen.living.dialog.ShardResultDialog

class EggExchangeGiftFragment : BaseFragment() {
    @vm
    lateinit var smashEggVm: SmashEggVm
    /**
     * Zero means nothing is picked, and the exchange button refuses to send while it stays zero.
     */
    private var selectedId = 0
    override fun getLayoutId(): Int =
        R.layout.chatting_fragment_egg_exchange


    override fun initData() {
        smashEggVm.eggExchangeLiveData.observe(this, Observer {
            requireView().findViewById<TextView>(R.id.num_tv).text = "${it.fragment}个"
            val data = it.list
            // A new adapter is built for each emission, so the click handler below always works on
            // that emission's list.
            val adapter = EggExchangeGiftAdapter(data)
            requireView().findViewById<RecyclerView>(R.id.gv_gift).setLayoutManager(GridLayoutManager(context, 3))
            requireView().findViewById<RecyclerView>(R.id.gv_gift).setAdapter(adapter)
            // Clears every flag before setting the tapped one, so at most one item has select
            // true. For example, tapping position 2 of six items leaves only data[2] selected and
            // stores its id.
            adapter.setOnItemClickListener { adapter, view, position ->
                data.forEach {
                    if (it.select) it.select = false
                }
                selectedId = data[position].id
                data[position].select = true
                // The "select" payload goes to all items in the range, so the adapter can do a
                // partial rebind of selection state instead of a full rebind.
                adapter.notifyItemRangeChanged(0, data.size, "select")
            }
        })
        smashEggVm.fragmentExChangeLiveData.observe(this, Observer {
            requireView().findViewById<TextView>(R.id.num_tv).text = "${it.fragment}碎片"
            ShardResultDialog(requireContext(), it).show()
        })
    }

    override fun initView() {
        // The fragment must be hosted by a GoldEggNewDialog, because a different parent fragment
        // fails this cast.
        requireView().findViewById<ImageView>(R.id.back_iv).setOnClickListener {
            (parentFragment as GoldEggNewDialog).showFirstPage()
        }
        requireView().findViewById<TextView>(R.id.exchange_tv).setOnClickListener {
            if (selectedId == 0) {
                ToastHelper.showNotice(requireContext(), "请选中您要兑换的道具")
                return@setOnClickListener
            }
            // Sends a request only when the throttle check passes, so quick repeated taps do not
            // send duplicate exchanges.
            if (ThrottleUtil.isOneSecondPassed()) {
                smashEggVm.loadExchangeGift(selectedId.toString())
            }
        }
        smashEggVm.loadExchange()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
