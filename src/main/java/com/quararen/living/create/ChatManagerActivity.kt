/*
 * Shows the users and managers of one chat and lets roles be changed. The chat id arrives as the
 * "chat_id" extra and is read once in initViewData. A load runs through
 * createRoomVm.getManagerInfo on every resume, on every pull-to-refresh and after each role
 * change. Each load ends in onSuccess, which replaces the list adapter. Item clicks reach
 * onItemChatClick, which asks the view model to set a role and then reloads.
 */
package com.quararen.living.create

import android.content.Context
import android.content.Intent
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.fenrinor.vmannotation.vm
import com.meldenix.vm.LifeCircleCallBack
import com.quararen.base.BaseActivity
import com.quararen.base.been.ManagerInfoBean
import com.quararen.base.been.RoleSetBean
import com.quararen.base.been.UserInfo
import com.quararen.base.weigdt.xrecyclerview.XRecyclerView
import com.quararen.living.R
import com.quararen.living.adapter.ChatManagerAdapter

import kotlinx.android.synthetic.main.chatting_activity_chat_manager.*

class ChatManagerActivity : BaseActivity(), XRecyclerView.LoadingListener,ChatManagerAdapter.OnItemChatClickListener {


    // Must be set in initViewData before onResume calls loadingDialog, or reading this lateinit
    // field throws.
    private lateinit var mChatId: String

    @vm
    lateinit var createRoomVm: CreateRoomVm
    override fun getLayoutId(): Int {
        return R.layout.chatting_activity_chat_manager
    }

    override fun initViewData() {
        super.initViewData()
        mChatId = intent.getStringExtra("chat_id")
        findViewById<TextView>(R.id.add_manager).setOnClickListener {
            AddManagerActivity.start(this,mChatId)
        }
        user_rv.layoutManager = LinearLayoutManager(this)
        user_rv.setLoadingListener(this)
        // Loading more is turned off, so pull-to-refresh is the only paging gesture and it reloads
        // the whole list.
        user_rv.setLoadingMoreEnabled(false)
        user_rv.setPullRefreshEnabled(true)
        val backButton = findViewById<android.widget.ImageButton>(R.id.back_btn)
        backButton.setOnClickListener { finish() }
    }

    // Reloads on every resume, including after coming back from the add-manager screen started in
    // initViewData.
    override fun onResume() {
        super.onResume()
        loadingDialog()
    }

    override fun observeLiveData() {
    }

    fun onDataLoaded() {
    }

    private lateinit var adapter: ChatManagerAdapter


    private fun loadingDialog(){
        // The callback is wrapped together with the activity's lifecycle, and onSuccess receives
        // the result.
        createRoomVm.getManagerInfo(mChatId,LifeCircleCallBack(lifecycle, this::onSuccess))
    }

    // refreshComplete ends the pull-refresh state. A new adapter is then built from both lists on
    // every load, replacing the old one rather than updating it.
    private fun onSuccess(managerInfoBean: ManagerInfoBean) {
        user_rv.refreshComplete()
        if(managerInfoBean.user_list.isEmpty() && managerInfoBean.manager_list.isEmpty()){

        }
        val dataList = managerInfoBean.user_list
        val managerList = managerInfoBean.manager_list
        adapter = ChatManagerAdapter(mChatId, dataList, managerList, object : ChatManagerAdapter.RefreshListener {})
        adapter.setOnItemChatClickListener(this)
        user_rv.adapter = adapter
    }

    override fun onRefresh() {
        // 加载最新数据
        loadingDialog()
    }

    override fun onItemChatClick(roomId: String, userId: String, userInfo: UserInfo) {
        createRoomVm.setUserRole(roomId, userId, userInfo, LifeCircleCallBack(lifecycle, this::onUserRoleSuccess))
    }

    // The returned RoleSetBean is not read. The list is simply fetched again.
    private fun onUserRoleSuccess(roleSetBean: RoleSetBean) {
        // 刷新数据
        onRefresh()
    }

    companion object Launcher{
        /**
         * Uses the same "chat_id" key that initViewData reads, so the two strings must stay in
         * step.
         */
        fun createIntent(context: Context, chatId: String): Intent {
            val intent = Intent(context,ChatManagerActivity::class.java)
            intent.putExtra("chat_id",chatId)
            return intent
        }


    }
}
