/*
 * Shows a paged list of hot chats in an XRecyclerView that supports pull-to-refresh and load-more.
 * initViews must run before any request, because the request callbacks use the adapter and
 * LoadHelper it creates. onRefresh resets the page to 1 and re-enables load-more before
 * requesting. onLoadMore requests straight away. Both go through requestHotChats, whose type
 * argument decides whether results replace or extend the adapter's data. Page numbers live in
 * BaseFragment through currentPage and updatePage, and the callback reports the fragment's
 * liveness through isFragmentAlive.
 */
package com.tortenex.chatting.ui.fragment

import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.tortenex.chatting.R
import com.tortenex.chatting.bean.HotChatBean
import com.tortenex.chatting.net.NetService
import com.tortenex.chatting.ui.adapter.HotChatAdapter
import com.tortenex.common.utils.LoadHelper
import com.tortenex.common.utils.NetworkUtils
import com.tortenex.common.utils.ToastUtils
import com.tortenex.common.core.BaseFragment
import com.tortenex.common.net.Callback
import com.tortenex.common.view.xrecyclerview.XRecyclerView
import kotlinx.android.synthetic.main.chatting_fragment_hot.*

class HotFragment : BaseFragment(), XRecyclerView.LoadingListener {

    private lateinit var adapter: HotChatAdapter
    private lateinit var loadHelper: LoadHelper

    companion object HotFragmentFactory {
        fun newInstance(): HotFragment {
            return HotFragment()
        }
    }

    override fun getLayoutId() = R.layout.chatting_fragment_hot

    override fun initViews(view: View) {
        adapter = HotChatAdapter(activity!!)
        hot_rv.layoutManager = LinearLayoutManager(currentContext())
        hot_rv.adapter = adapter
        hot_rv.setLoadingListener(this)
        hot_rv.setLoadingMoreEnabled(true)
        hot_rv.setPullRefreshEnabled(true)
        loadHelper = LoadHelper()
        loadHelper.bindView(hot_rv)
    }

    override fun onResume() {
        super.onResume()
        // Each resume with a connection reloads from page 1, so any pages appended earlier are
        // replaced by the first page.
        if (NetworkUtils.isConnected()) {
            onRefresh()
        }
    }

    private fun requestHotChats(type: Int) {
        // currentPage() is read when the request is sent, and on success updatePage stores the pos
        // value the callback returns.
        NetService.getInstance(currentContext()!!).getHotChats(currentPage(), object : Callback<HotChatBean> {
            override fun isAlive(): Boolean {
                return isFragmentAlive()
            }

            override fun onSuccess(pos: Int, bean: HotChatBean, status: Int) {
                loadHelper.showSuccess(status)
                // refresh replaces the list, load-more appends to it
                when (type) {
                    refreshType() -> {
                        adapter.setData(bean.list)
                        hot_rv.refreshComplete()
                    }
                    loadMoreType() -> {
                        adapter.addData(bean.list)
                        hot_rv.loadMoreComplete()
                    }
                }
                updatePage(pos)
            }

            // Load-more stays off after the last page until the next onRefresh turns it back on.
            override fun noMore() {
                hot_rv.setLoadingMoreEnabled(false)
            }

            override fun onError(msg: String, throwable: Throwable, pos: Int) {
                // This ends whichever spinner the request started, so a failed request doesn't
                // leave the list stuck in a loading state.
                when (type) {
                    refreshType() -> hot_rv.refreshComplete()
                    loadMoreType() -> hot_rv.loadMoreComplete()
                }
                // Retrying from the error view asks for currentPage() again as a refresh, so its
                // result replaces the adapter's list rather than appending.
                loadHelper.showError(pos, object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        requestHotChats(refreshType())
                    }
                })
                ToastUtils.showMessage(currentContext()!!, msg)
            }

        })
    }

    override fun onRefresh() {
        // These resets happen before the request because requestHotChats reads currentPage() at
        // send time, and an earlier noMore may have disabled load-more.
        updatePage(1)
        hot_rv.setLoadingMoreEnabled(true)
        requestHotChats(refreshType())
    }

    override fun onLoadMore() {
        requestHotChats(loadMoreType())
    }
}
