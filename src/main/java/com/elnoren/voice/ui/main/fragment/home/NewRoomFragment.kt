/*
 * Shows a pull-to-refresh list of new rooms. initView wires the list, adapter and LoadHelper,
 * registers with EventBus, and loads data if the user is logged in. Pull-to-refresh, RefreshEvent
 * and type-0 RoomRefreshBean events all go through reload(). That path leads to fetchRooms, whose
 * success callback passes results to onRoomsLoaded. onRoomsLoaded either replaces or appends
 * adapter data, then stores the server's next page.
 */
package com.elnoren.voice.ui.main.fragment.home

import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.elnoren.chatting.bean.ChatListBean
import com.elnoren.common.utils.LoadHelper
import com.elnoren.common.utils.LoginNavigator
import com.elnoren.common.utils.ToastUtils
import com.elnoren.common.bean.event.RefreshEvent
import com.elnoren.common.core.BaseFragment
import com.elnoren.common.net.Callback
import com.elnoren.common.view.xrecyclerview.XRecyclerView
import com.elnoren.voice.R
import com.elnoren.voice.bean.RoomRefreshBean
import com.elnoren.voice.net.AppNetService
import com.elnoren.voice.ui.main.adapter.RoomListAdapter
import kotlinx.android.synthetic.main.chatting_fragment_hot.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NewRoomFragment : BaseFragment(), XRecyclerView.LoadingListener {

    private lateinit var adapter: RoomListAdapter
    private lateinit var loadHelper: LoadHelper

    override fun initView(view: View) {
        EventBus.getDefault().register(this)
        adapter = RoomListAdapter(activity!!)
        hot_rv.layoutManager = LinearLayoutManager(mContext)
        hot_rv.adapter = adapter
        hot_rv.loadingListener = this
        // Load-more starts disabled, and noMore() also switches it off, so only pull-to-refresh is
        // enabled from here.
        hot_rv.loadingMoreEnabled = false
        hot_rv.pullRefreshEnabled = true
        loadHelper = LoadHelper()
        loadHelper.attachView(hot_rv)

        // Logged-out users get no fetch here; the list waits for a later event to call reload().
        if (LoginNavigator.isLoggedIn()) {
            reload()
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshData(bean: RefreshEvent) {
        if (LoginNavigator.isLoggedIn()) {
            reload()
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refresh(bean: RoomRefreshBean) {
        // Events with any type other than 0 are ignored.
        if (LoginNavigator.isLoggedIn() && bean.type == 0) {
            reload()
        }
    }

    private fun fetchRooms(page: Int) {
        AppNetService.getInstance(mContext!!).getNewRoomList(object : Callback<ArrayList<ChatListBean>> {
            override fun onSuccess(nextPage: Int, bean: ArrayList<ChatListBean>, count: Int) {
                onRoomsLoaded(page, nextPage, bean, count)
            }

            override fun noMore() {
                // Safe call because the response may arrive after the view is gone.
                hot_rv?.loadingMoreEnabled = false
            }

            override fun onError(msg: String, e: Throwable, code: Int) {
                // The retry handler refetches the refresh page, not the page that failed.
                loadHelper.showError(code, View.OnClickListener {
                    fetchRooms(refreshPage())
                })
                ToastUtils.showToast(mContext!!, msg)
            }

            override fun isAlive(): Boolean {
                return isFragmentAlive()
            }



        })
    }

    // requestPage is the page that was asked for, nextPage the one reported back by the server
    private fun onRoomsLoaded(requestPage: Int, nextPage: Int, bean: ArrayList<ChatListBean>, count: Int) {

        if (bean.isEmpty()) {
            loadHelper.showEmpty(View.OnClickListener { fetchRooms(refreshPage()) })
        } else {
            loadHelper.showStatus(0)
        }

        // These checks run before setPage below, so the page values still match the state when the
        // request was sent. A response matching neither page leaves the adapter untouched, but
        // still updates the page.
        if (requestPage == refreshPage()) {
            adapter.setData(bean)
            hot_rv?.refreshComplete()
        } else if (requestPage == nextPage()) {
            adapter.addData(bean)
            hot_rv?.loadMoreComplete()
        }
        setPage(nextPage)
    }

    override fun reload() {
        setPage(1)
        fetchRooms(refreshPage())
    }

    override fun loadMore() {
        fetchRooms(nextPage())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with register() in initView, so events stop reaching the fragment once its view is
        // destroyed.
        EventBus.getDefault().unregister(this)
    }

    override fun getLayoutId() = R.layout.chatting_fragment_hot

    companion object {

        @JvmStatic
        fun newInstance(): NewRoomFragment {
            return NewRoomFragment()
        }
    }

}
