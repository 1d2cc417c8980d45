/*
 * Shows a paged list of system messages. initViewData sets up the pull-to-refresh list and
 * requests page 1. The refresh and load-more callbacks request later pages or page 1 again through
 * the view model. The LiveData observer then replaces or appends rows depending on currentPage.
 * Because the observer reads currentPage, it must be set before each request.
 */
package com.quararen.c2cmsg

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.fenrinor.vmannotation.vm
import com.quararen.base.BaseToolbarActivity
import com.quararen.base.image.LoadStatusHelper
import com.quararen.base.weigdt.xrecyclerview.XRecyclerView

@Route(path = "/c2cmsg/system")
class SystemMessageActivity : BaseToolbarActivity(), XRecyclerView.LoadingListener {

    @vm
    lateinit var c2cMsgVm: C2CMsgVm

    private lateinit var loadHelper: LoadStatusHelper

    /**
     * The observer assumes each result belongs to this page; it starts at 1 and onRefresh resets
     * it to 1.
     */
    private var currentPage:Int = 1

    private val adapter by lazy {
        MessageAdapter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_system_msg
    }

    private fun loadPage(page: Int) {
        c2cMsgVm.loadSystemMessages(page)
    }

    override fun observeLiveData() {
        c2cMsgVm.systemMessages().observe(this, Observer{
            // The empty image only shows when the first page is empty; an empty later page leaves
            // the loaded rows in place.
            if (currentPage == 1 && it.isEmpty()) {
                loadHelper.showImageStatus(R.drawable.empty_img_message, "暂无系统消息~")
            } else {
                loadHelper.showStatus(0)
            }
            // Page 1 replaces the rows and ends the refresh animation; later pages append and end
            // the load-more footer.
            if(currentPage == 1) {
                adapter.setData(it)
                findViewById<XRecyclerView>(R.id.smartRecycler)?.refreshComplete()
            } else {
                adapter.appendData(it)
                findViewById<XRecyclerView>(R.id.smartRecycler)?.loadMoreComplete()
            }
            // a short page means there is nothing more to load
            if(it.size < 8) {
                findViewById<XRecyclerView>(R.id.smartRecycler).setLoadingMoreEnabled(false)
            }
        })

    }

    override fun initViewData() {
        super.initViewData()
        mTitleTextView.text = title
        with(findViewById<XRecyclerView>(R.id.smartRecycler)) {
            setLoadingMoreEnabled(true)
            setPullRefreshEnabled(true)
            setLoadingListener(this@SystemMessageActivity)
            layoutManager = LinearLayoutManager(this@SystemMessageActivity)
            adapter = this@SystemMessageActivity.adapter
            // The observer uses loadHelper, so it must be created here before the first result
            // arrives.
            loadHelper = LoadStatusHelper()
            loadHelper.bindLoadLayout(this)
        }
        loadPage(currentPage)
    }

    //加载更多 滚动到底部
    override fun onLoadMore() {
        // Pre-increment so the observer already sees the new page and appends; from page 1 this
        // requests page 2.
        loadPage(++currentPage)
    }

    //刷新
    override fun onRefresh() {
        currentPage = 1
        // Turns load-more back on, since a short page may have turned it off.
        findViewById<XRecyclerView>(R.id.smartRecycler).setLoadingMoreEnabled(true)
        loadPage(currentPage)
    }

}
