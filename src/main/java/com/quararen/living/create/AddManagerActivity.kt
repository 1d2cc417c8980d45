/*
 * Lets the room owner search the users of one room by ID or nickname and change their manager
 * role. The room id comes from the chat_id extra that start puts in the intent. Search results
 * from CreateRoomVm fill the users list given to the adapter. The adapter reports a tapped setting
 * back through onSetting.
 */
package com.quararen.living.create

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenrinor.vmannotation.vm
import com.meldenix.vm.LifeCircleCallBack
import com.quararen.base.BaseActivity
import com.quararen.base.been.UserInfo
import com.quararen.living.R
import kotlinx.android.synthetic.main.chatting_activity_add_manager.*

/**
 * 房主添加管理员：按 ID 或昵称搜索房间里的用户，设置或解除
 */
class AddManagerActivity : BaseActivity(), AddManagerAdapter.OnSettingListener {

    @vm
    lateinit var createRoomVm: CreateRoomVm

    private lateinit var chatId: String
    private val users = arrayListOf<UserInfo>()
    private lateinit var adapter: AddManagerAdapter

    override fun getLayoutId() = R.layout.chatting_activity_add_manager

    override fun initViewData() {
        super.initViewData()
        // Without the extra the id is empty, and both search and role requests are sent with that
        // empty id.
        chatId = intent.getStringExtra("chat_id") ?: ""
        adapter = AddManagerAdapter(this, users)
        adapter.setOnSettingListener(this)
        rv_search.layoutManager = LinearLayoutManager(this)
        rv_search.adapter = adapter
        back_btn.setOnClickListener { finish() }
        tv_search.setOnClickListener {
            createRoomVm.searchRoomUsers(chatId, et_search.text.toString().trim(), LifeCircleCallBack(lifecycle) {
                // Each search replaces the previous results instead of adding to them; the search
                // text is trimmed first.
                users.clear()
                users.addAll(it)
                adapter.notifyDataSetChanged()
            })
        }
    }

    override fun observeLiveData() {
    }

    override fun onSetting(userId: String, userInfo: UserInfo) {
        // Sends the room id, the target user and that user's info; the rows are redrawn from the
        // success callback.
        createRoomVm.setUserRole(chatId, userId, userInfo, LifeCircleCallBack(lifecycle) { adapter.notifyDataSetChanged() })
    }

    companion object {
        fun start(context: Context, chatId: String) {
            context.startActivity(Intent(context, AddManagerActivity::class.java).putExtra("chat_id", chatId))
        }
    }
}
