/*
 * Shows the jackpot list in a bottom dialog: a(View) sets up the RecyclerView with an adapter, a
 * vertical layout and 10dp spacing, then fetches the list from NetService. A successful reply
 * replaces the contents of jackpotList and refreshes the adapter, and a failure shows the error
 * message as a toast.
 */
package com.elnoren.chatting.ui.dialog

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.elnoren.chatting.R
import com.elnoren.chatting.bean.JackpotBean
import com.elnoren.chatting.net.NetService
import com.elnoren.chatting.ui.adapter.SpaceItemDecoration
import com.elnoren.chatting.ui.adapter.JackpotListAdapter
import com.elnoren.common.util.DensityUtil
import com.elnoren.common.util.ToastUtils
import com.elnoren.common.core.BaseFragment
import com.elnoren.common.net.Callback
import me.shaohui.bottomdialog.BaseBottomDialog

class JackpotDialog : BaseBottomDialog() {
    private lateinit var jackpotListAdapter: JackpotListAdapter
    /**
     * The adapter always receives this one list; each successful load clears and refills it, so
     * results replace rather than accumulate.
     */
    private val jackpotList = ArrayList<JackpotBean>()

    override fun a(): Int {
        return R.layout.chatting_dialog_jackpot
    }

    override fun a(v: View) {
        jackpotListAdapter = JackpotListAdapter()
        val jackpotListView = v.findViewById<RecyclerView>(R.id.jackpot_rv)
        jackpotListView.adapter = jackpotListAdapter
        val itemDecoration = SpaceItemDecoration(
                DensityUtil.dp2px(context!!, 10f))
        val layoutManager = LinearLayoutManager(context!!)
        v.findViewById<RecyclerView>(R.id.jackpot_rv).addItemDecoration(itemDecoration)
        v.findViewById<RecyclerView>(R.id.jackpot_rv).layoutManager = layoutManager
        loadJackpot()
    }

    private fun loadJackpot() {
        NetService.getInstance(context!!).eggJackpot(object : Callback<List<JackpotBean>> {
            override fun isAlive(): Boolean {
                // Liveness tracks whether this dialog fragment is still added to its activity.
                return this@JackpotDialog.isAdded
            }

            override fun onSuccess(code: Int, bean: List<JackpotBean>, index: Int) {
                jackpotList.clear()
                jackpotList.addAll(bean)
                jackpotListAdapter.setData(jackpotList)
                jackpotListAdapter.notifyDataSetChanged()
            }

            override fun onError(msg: String, throwable: Throwable, index: Int) {
                ToastUtils.showToast(context!!, msg)
            }

        })
    }
}
