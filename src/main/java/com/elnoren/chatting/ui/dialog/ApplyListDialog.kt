/*
 * Bottom sheet that lists the join requests for ChatManager's current room. initView sets up the
 * RecyclerView and ApplyListAdapter, binds a LoadHelper to that view and starts one fetch through
 * NetService; the result fills the same adapter. An empty list shows the empty state with a fixed
 * message, and an error shows the empty state with the server's message.
 */
package com.elnoren.chatting.ui.dialog

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.elnoren.chatting.R
import com.elnoren.chatting.bean.ApplyInfoList
import com.elnoren.chatting.manager.ChatManager
import com.elnoren.chatting.net.NetService
import com.elnoren.chatting.ui.adapter.ApplyListAdapter
import com.elnoren.common.core.dialog.BaseBottomDialog
import com.elnoren.common.net.Callback
import com.elnoren.common.utils.LoadHelper

class ApplyListDialog : BaseBottomDialog() {

    private lateinit var loadHelper: LoadHelper

    override fun getLayoutId(): Int {
        return R.layout.chatting_dialog_apply_list
    }

    override fun initView(v: View) {
        val applyList = v.findViewById<RecyclerView>(R.id.apply_rv)
        applyList.layoutManager = LinearLayoutManager(context)
        val adapter = ApplyListAdapter()
        applyList.adapter = adapter
        loadHelper = LoadHelper()
        loadHelper.bindView(applyList)
        loadApplyList(adapter)
    }

    private fun loadApplyList(adapter: ApplyListAdapter) {
        // Throws if the dialog has no context at this point; it is only called from initView.
        val context = context!!
        NetService.getInstance(context).getApplyList(ChatManager.getRoomId(), object : Callback<ApplyInfoList> {
            override fun onSuccess(code: Int, bean: ApplyInfoList, extra: Int) {
                // setData below runs in both branches, so an empty result also clears rows from
                // the adapter.
                if (bean.list.isEmpty()) {
                    loadHelper.showEmpty(0, "暂无申请记录")
                } else {
                    loadHelper.showContent(0)
                }
                adapter.setData(bean.list)
            }

            override fun onError(msg: String, throwable: Throwable, code: Int) {
                loadHelper.showEmpty(0, msg)
            }

            // Returns true whatever the dialog's state, unlike the activity callbacks, which check
            // isActivityAlive.
            override fun isAlive(): Boolean {
                return true
            }

        })
    }
}
