/*
 * Shows a bottom dialog with a vertical list of join applications for the current chat. The list
 * is fetched from the network once, when the views are built. initViews creates an empty adapter
 * and hands it to loadApplyList, which fills it when the request succeeds; on error the list stays
 * empty.
 */
package com.tortenex.chatting.ui.dialog

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.tortenex.chatting.R
import com.tortenex.chatting.manager.ChatManager
import com.tortenex.chatting.bean.ApplyInfoList
import com.tortenex.chatting.net.NetService
import com.tortenex.chatting.ui.adapter.ApplyListAdapter
import com.tortenex.common.core.BaseActivity
import com.tortenex.common.core.dialog.BaseBottomDialog
import com.tortenex.common.net.Callback

class ApplyListDialog : BaseBottomDialog() {

    override fun getLayoutId(): Int {
        return R.layout.chatting_dialog_apply_list
    }

    override fun initViews(v: View) {
        val applyList = v.findViewById<RecyclerView>(R.id.apply_rv)
        applyList.layoutManager = LinearLayoutManager(context)
        val adapter = ApplyListAdapter()
        applyList.adapter = adapter
        loadApplyList(adapter)
    }

    private fun loadApplyList(adapter: ApplyListAdapter) {
        // The request uses the chat id that ChatManager holds at this moment, and context!! throws
        // if the dialog is not attached to a context.
        NetService.getInstance(context!!).getApplyList(ChatManager.getInstance().chatId, object : Callback<ApplyInfoList> {
            override fun onSuccess(i: Int, bean: ApplyInfoList, responseCode: Int) {
                // Replaces the adapter's contents with the response list instead of appending to
                // it.
                adapter.setList(bean.list)
            }

            override fun isAlive(): Boolean {
                // The dialog may already be detached when the response arrives
                return (context as? BaseActivity)?.isAlive() ?: false
            }

            override fun onError(msg: String, throwable: Throwable, code: Int) {

            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
