/*
 * Shows the logged-in user's blacklist in a pull-to-refresh list and lets each entry be removed.
 * Loading goes through createRoomVm.getBlackList with the session token, and the result becomes
 * both the adapter's data and userList, which are one shared ArrayList. A delete tap from the
 * adapter records that row in removeBean and calls createRoomVm.removeBlackUser. On success the
 * row is dropped from userList and the list is handed back to the adapter. createRoomVm must be
 * assigned before initViewData runs, because loadUsers uses it straight away.
 */
package com.quararen.living.create

import android.content.Context
import android.content.Intent

import androidx.recyclerview.widget.LinearLayoutManager

import com.fenrinor.vmannotation.vm
import com.meldenix.vm.LifeCircleCallBack
import com.quararen.base.BaseToolbarActivity
import com.quararen.base.been.BaseBean
import com.quararen.base.been.UserInfo
import com.quararen.base.user.UserSession
import com.quararen.base.weigdt.xrecyclerview.XRecyclerView
import com.quararen.living.R
import kotlinx.android.synthetic.main.chatting_activity_black_list.*

class BlackListActivity : BaseToolbarActivity(), BlackListAdapter.OnItemChatClickListener, XRecyclerView.LoadingListener {

    @vm
    lateinit var createRoomVm: CreateRoomVm
    lateinit var adapter: BlackListAdapter
    private var userList: ArrayList<UserInfo> = arrayListOf()
    override fun getLayoutId(): Int = R.layout.chatting_activity_black_list

    override fun initViewData() {
        super.initViewData()
        mTitleTextView.text="黑名单管理"
        black_user_list.layoutManager = LinearLayoutManager(this)
        black_user_list.setLoadingListener(this)
        // Paging is off, so onLoadMore stays empty and only pull-to-refresh reloads the whole
        // list.
        black_user_list.setLoadingMoreEnabled(false)
        black_user_list.setPullRefreshEnabled(true)
        adapter = BlackListAdapter()
        adapter.setListener(this)
        black_user_list.adapter = adapter
        loadUsers()
    }

    private fun loadUsers() {
        createRoomVm.getBlackList(UserSession.getLoginToken(),LifeCircleCallBack(lifecycle,::onSuccess))

    }

    private fun onSuccess(bean:ArrayList<UserInfo>){
        adapter.setUsers(bean)
        userList=bean
        // Stops the pull-to-refresh indicator once the data has arrived.
        black_user_list.refreshComplete()
    }

    override fun onRefresh() {
        loadUsers()

    }

    override fun onLoadMore() {
    }

    override fun observeLiveData() {
    }

    lateinit var removeBean:UserInfo
    override fun onDeleteClick(bean: UserInfo, userId: String) {

        removeBean=bean
        createRoomVm.removeBlackUser(userId,LifeCircleCallBack(lifecycle,::onRemoveSuccess))

    }

    private fun onRemoveSuccess(bean:BaseBean){
        userList.remove(removeBean)
        adapter.setUsers(userList)
    }

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, BlackListActivity::class.java)
        }
    }
}
