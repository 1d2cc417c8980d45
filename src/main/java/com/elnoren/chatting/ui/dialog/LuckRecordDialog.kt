/*
 * Paged list of luck records in a bottom dialog, with pull-to-refresh and load-more. The page
 * field is the shared cursor: onRefresh resets it to 1, onLoadMore advances it before requesting,
 * and loadRecords replaces or appends the results according to the request type. When a page has
 * no data, loadRecords shows an empty state, and once the last page arrives it turns load-more
 * off.
 */
package com.elnoren.chatting.ui.dialog

import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.Toast
import com.elnoren.chatting.R
import com.elnoren.chatting.ui.adapter.LuckRecordAdapter
import com.elnoren.common.util.LoadHelper
import com.elnoren.common.core.dialog.BaseBottomDialog
import com.elnoren.common.net.Callback
import com.elnoren.common.view.xrecyclerview.XRecyclerView
import com.elnoren.gift.bean.LuckRecordBean
import com.elnoren.gift.net.NetService

class LuckRecordDialog : BaseBottomDialog(), XRecyclerView.LoadingListener {

    private var page: Int = 1
    /**
     * Request type codes for loadRecords: 0 replaces the adapter data, 1 appends to it.
     */
    val refreshType = 0
    val loadMoreType = 1
    private lateinit var adapter: LuckRecordAdapter
    private lateinit var applyList: XRecyclerView
    private lateinit var loadHelper: LoadHelper
    override fun getLayoutId(): Int {
        return R.layout.chatting_dialog_luck_record
    }

    override fun initView(v: View) {
        applyList = v.findViewById(R.id.apply_rv)
        applyList.layoutManager = LinearLayoutManager(context)
        adapter = LuckRecordAdapter(context)
        applyList.adapter = adapter
        applyList.setLoadingListener(this)
        applyList.setLoadingMoreEnabled(true)
        applyList.setPullRefreshEnabled(true)
        loadRecords(refreshType)
        loadHelper = LoadHelper()
        loadHelper.bind(applyList)
        loadRecords(refreshType)
    }


    /**
     * Requests the current page; [type] decides whether the list is replaced or appended to.
     */
    private fun loadRecords(type: Int) {
        NetService.getInstance(context!!).getLuckRecord(page, object : Callback<LuckRecordBean> {
            override fun isAlive(): Boolean {
                return isAdded
            }

            override fun onSuccess(code: Int, bean: LuckRecordBean, index: Int) {
                // An empty page shows the empty-state message whatever the request type.
                if (bean.data.isEmpty()) {
                    loadHelper.showEmpty("暂无中奖纪录~", "快去试试手气吧")
                } else {
                    loadHelper.showStatus(0)
                }
                if (type == refreshType) {
                    adapter.setData(bean.data)
                    applyList.refreshComplete()
                } else if (type == loadMoreType) {
                    adapter.addData(bean.data)
                    applyList.loadMoreComplete()
                }
                // For example, with last_page 3, loading page 3 disables load-more until onRefresh
                // turns it back on.
                if (page == bean.last_page) {
                    applyList.setLoadingMoreEnabled(false)
                }
            }

            override fun onError(msg: String, throwable: Throwable, index: Int) {
                if (type == refreshType) {
                    applyList.refreshComplete()
                } else if (type == loadMoreType) {
                    // Undoes the increment from onLoadMore, so the next load-more asks again for
                    // the page that failed.
                    page--
                    applyList.loadMoreComplete()
                }
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
            }

        })
    }

    override fun onRefresh() {
        page = 1
        // Re-enables load-more, which reaching the last page may have switched off.
        applyList.setLoadingMoreEnabled(true)
        loadRecords(refreshType)
    }

    override fun onLoadMore() {
        page++
        loadRecords(loadMoreType)
    }

}
