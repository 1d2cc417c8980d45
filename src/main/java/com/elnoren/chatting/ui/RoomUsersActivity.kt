/*
 * Shows the member list of the room that ChatManager reports as current and reloads it on
 * pull-to-refresh. Tapping a user opens a UserCardDialog, and its callbacks send each action to
 * ChatManager, NetService or a further dialog. After a successful user operation the list is
 * fetched again. The mention action returns the chosen user to the calling activity as a RESULT_OK
 * result and closes this screen. LoadHelper is created and bound in initView before the first
 * load, because every load callback uses it.
 */
package com.elnoren.chatting.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.ImageView
import com.elnoren.chatting.R
import com.elnoren.chatting.bean.UserInfoList
import com.elnoren.chatting.manager.ChatManager
import com.elnoren.chatting.manager.RoomActionCallback
import com.elnoren.chatting.net.NetService
import com.elnoren.chatting.ui.adapter.UserListAdapter
import com.elnoren.chatting.ui.dialog.ReportDialog
import com.elnoren.chatting.ui.dialog.UserCardDialog
import com.elnoren.chatting.ui.listener.UserItemListener
import com.elnoren.common.bean.BaseBean
import com.elnoren.common.bean.MsgType
import com.elnoren.common.bean.UserInfo
import com.elnoren.common.core.BaseActivity
import com.elnoren.common.core.dialog.CommonDialog
import com.elnoren.common.net.Callback
import com.elnoren.common.utils.ImageLoader
import com.elnoren.common.utils.LoadHelper
import com.elnoren.common.utils.ToastUtils
import com.elnoren.common.view.xrecyclerview.XRecyclerView

/**
 * Acts as the list's item listener, so taps from UserListAdapter come back here, and as the
 * XRecyclerView loading listener, so pull-to-refresh comes back here.
 */
class RoomUsersActivity : BaseActivity(), UserItemListener, XRecyclerView.LoadingListener {

    /**
     * Assigned only in initView; each load callback calls it, so it must be set before any load
     * result arrives.
     */
    private lateinit var loadHelper: LoadHelper

    override fun getLayoutId(): Int {
        return R.layout.chatting_activity_room_users
    }

    override fun initView() {
        setStatusBar(false, false)
        findViewById<ImageView>(R.id.back_iv).setOnClickListener { finish() }
        findViewById<XRecyclerView>(R.id.room_user_list)
            .layoutManager = LinearLayoutManager(this)
        findViewById<XRecyclerView>(R.id.room_user_list).setLoadingListener(this)
        // Load-more is off and onLoadMore is empty, so each load asks for the whole list in one
        // request.
        findViewById<XRecyclerView>(R.id.room_user_list).setLoadingMoreEnabled(false)
        findViewById<XRecyclerView>(R.id.room_user_list).setPullRefreshEnabled(true)

        // Created and bound before loadUserList below, so the success and error callbacks find it
        // initialized.
        loadHelper = LoadHelper()
        loadHelper.bindView(findViewById<XRecyclerView>(R.id.room_user_list))

        ImageLoader.loadImage(
            this,
            ChatManager.getRoomBackground(),
            findViewById<ImageView>(R.id.background_iv),
            -1
        )
        loadUserList()
    }

    companion object {
        /**
         * The intent carries no extras; the screen reads the room id and background from
         * ChatManager instead.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, RoomUsersActivity::class.java)
        }
    }

    /**
     * Called on first display, on pull-to-refresh, on the error view's retry and after a
     * successful user operation. Each success builds a new UserListAdapter over bean.list instead
     * of updating the old one.
     */
    private fun loadUserList() {
        NetService.getInstance(this).getUserList(
            ChatManager.getRoomId(),
            object : Callback<UserInfoList> {

                override fun onSuccess(code: Int, bean: UserInfoList, extra: Int) {
                    loadHelper.showContent(extra)
                    findViewById<XRecyclerView>(R.id.room_user_list)
                        .adapter = UserListAdapter(bean.list, this@RoomUsersActivity)
                    // Ends the pull-to-refresh spinner after the new adapter is set.
                    findViewById<XRecyclerView>(R.id.room_user_list).refreshComplete()
                }

                override fun onError(msg: String, throwable: Throwable, code: Int) {
                    // The retry action passed to the error view runs this same load again.
                    loadHelper.showError(code) { loadUserList() }
                    ToastUtils.showError(this@RoomUsersActivity, msg)
                }

                override fun isAlive(): Boolean {
                    return isActivityAlive()
                }
            }
        )
    }

    override fun onRefresh() {
        loadUserList()
    }

    override fun onLoadMore() {
    }

    override fun onUserClick(view: View, userInfo: UserInfo) {
        showUserOperateDialog(userInfo)
    }

    /**
     * Adds nothing of its own and passes the call to the default implementation in
     * UserItemListener.
     */
    override fun onMessageType(type: MsgType, roomId: String) {
        super<UserItemListener>.onMessageType(type, roomId)
    }

    /**
     * Each callback of the card works on the tapped user, and the room id passed in is read from
     * ChatManager when the card is built.
     */
    private fun showUserOperateDialog(user: UserInfo) {
        val dialog = UserCardDialog(
            this,
            ChatManager.getRoomId(),
            user,
            object : UserCardDialog.UserOperateListener {

                // Only position is used, turned into a string for operateUser; list is ignored. A
                // success reloads the list so the change shows, and a failure only shows a toast.
                override fun onUserOperate(position: Int, list: Int) {
                    ChatManager.operateUser(this@RoomUsersActivity, position.toString(), object : RoomActionCallback {
                        override fun onSuccess() {
                            loadUserList()
                        }

                        override fun onFailure(msg: String) {
                            ToastUtils.showError(this@RoomUsersActivity, msg)
                        }

                    })
                }

                override fun onChangeType(userInfo: UserInfo) {
                    ChatManager.changeUserType(this@RoomUsersActivity, userInfo.type, userInfo)
                }

                override fun onReport(userInfo: UserInfo) {
                    // Target type 1 is what this screen sends when reporting a user.
                    showReportDialog(userInfo.user_id.toString(), 1)
                }

                override fun onMention(userInfo: UserInfo) {
                    // The caller gets user_id, nickname and face only if it started this screen
                    // for a result, because setResult is delivered that way.
                    val intent = Intent().apply {
                        putExtra("user_id", userInfo.user_id)
                        putExtra("nickname", userInfo.nickname)
                        putExtra("face", userInfo.face)
                    }
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }

                override fun onOpenUser(userInfo: UserInfo) {
                    ChatManager.openUser(this@RoomUsersActivity, userInfo)
                }

                override fun onInviteMic(userInfo: UserInfo, position: Int) {
                    ChatManager.inviteMic(this@RoomUsersActivity, userInfo, position)
                }

                override fun onKickOut(userInfo: UserInfo) {
                    // Kicking out needs confirmation: kickOut runs only from the positive button,
                    // and both buttons close the prompt.
                    val dialog = CommonDialog(this@RoomUsersActivity)
                    dialog.setTitleText("提示")
                    dialog.setContent("您确定要将该用户踢出房间吗？")
                    dialog.setNegativeButton("取消") { dialog.dismiss() }
                    dialog.setPositiveButton("确定") {
                        ChatManager.kickOut(this@RoomUsersActivity, userInfo)
                        dialog.dismiss()
                    }
                    dialog.show()
                }
            }
        )
        dialog.show()
    }

    /**
     * The report dialog closes on cancel or after a successful report; on a network error it stays
     * open after the toast, so the user can pick again.
     */
    private fun showReportDialog(userId: String, targetType: Int) {
        val dialog = ReportDialog(this, targetType, object : ReportDialog.ReportListener {
            override fun onCancel(dialog: ReportDialog) {
                dialog.dismiss()
            }

            override fun onReport(dialog: ReportDialog, item: Int) {
                NetService.getInstance(this@RoomUsersActivity).report(userId, targetType, item,
                    object : Callback<BaseBean> {
                        override fun isAlive(): Boolean {
                            return isActivityAlive()
                        }

                        override fun onError(msg: String, throwable: Throwable, code: Int) {
                            ToastUtils.showError(this@RoomUsersActivity, msg)
                        }

                        override fun onSuccess(code: Int, bean: BaseBean, extra: Int) {
                            ToastUtils.showSuccess(this@RoomUsersActivity, "举报成功")
                            dialog.dismiss()
                        }
                    })
            }
        })
        dialog.show()
    }

}
