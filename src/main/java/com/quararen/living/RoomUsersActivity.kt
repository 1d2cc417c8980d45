/*
 * Lists the current audio room's users in a pull-to-refresh list. roomVm.loadMicList runs at setup
 * and again on each pull, and the adapter is rebuilt each time roomVm's room-user LiveData emits.
 * Tapping a user opens a card dialog whose callbacks pass the chosen action, such as a confirmed
 * kick, mic or speech bans, mic state changes or reports, to roomVm methods. Choosing to send a
 * gift instead returns that user's details as the activity result and closes the screen. The room
 * session's cover image, when present, is loaded as the background.
 */
package com.quararen.living

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.fenrinor.asbroom.audiolive.AudioRoomManager
import com.fenrinor.vmannotation.vm
import com.quararen.base.BaseActivity
import com.quararen.base.been.UserInfo
import com.quararen.base.been.im.MsgType
import com.quararen.base.commonbz.ReportDialog
import com.quararen.base.dialog.CommonDialogListener
import com.quararen.base.dialog.TipDialogBuilder
import com.quararen.base.image.ImageLoader
import com.quararen.base.weigdt.xrecyclerview.XRecyclerView
import com.quararen.living.adapter.RoomUserListAdapter
import com.quararen.living.callback.RoomEventListener
import com.quararen.living.dialog.NewUserCardDialog
import com.quararen.ut.StatusBarUtil

@Route(path = "/liveroom/roomUsers")
class RoomUsersActivity : BaseActivity(), XRecyclerView.LoadingListener, RoomEventListener {
    @vm
    lateinit var roomVm: RoomVm

    override fun observeLiveData() {

        // Each emission builds a new RoomUserListAdapter with this activity as its
        // RoomEventListener. It then ends any running refresh animation. The emitted list is cast
        // to ArrayList, which the adapter's constructor takes.
        roomVm.getRoomUsers().observe(this, Observer {

            findViewById<XRecyclerView>(R.id.room_user_list).adapter = RoomUserListAdapter(it as ArrayList<UserInfo>, this)
            findViewById<XRecyclerView>(R.id.room_user_list).refreshComplete()
        })
    }

    override fun getLayoutId(): Int {

        return R.layout.chatting_activity_room_users
    }

    override fun initViewData() {
        super.initViewData()

        StatusBarUtil.setStatusBarMode(this, true)

        findViewById<ImageView>(R.id.back_iv).setOnClickListener {

            finish()
        }

        findViewById<XRecyclerView>(R.id.room_user_list).layoutManager = LinearLayoutManager(this)

        findViewById<XRecyclerView>(R.id.room_user_list).setLoadingListener(this)

        // Only pull-to-refresh is enabled, so loading more is switched off and onRefresh is the
        // only reload path.
        findViewById<XRecyclerView>(R.id.room_user_list).setLoadingMoreEnabled(false)
        findViewById<XRecyclerView>(R.id.room_user_list).setPullRefreshEnabled(true)

        // getRoomSession may return null, and the cover may be null; in either case no background
        // image is loaded.
        val room = AudioRoomManager.getRoomSession()
        room?.roomCoverImg?.let { img->

            val holder = findViewById<ImageView>(R.id.background_iv)

            ImageLoader.loadInActivity(this, img, holder)
        }

        // Initial load; onRefresh repeats the same call on each pull.
        roomVm.loadMicList()
    }

    override fun onRefresh() {
        roomVm.loadMicList()
    }

    override fun onLoadMore() {

    }

    override fun onMessageReceived(type: MsgType, roomId: String) {
        super.onMessageReceived(type, roomId)

    }

    override fun onUserClick(view: View, userInfo: UserInfo) {
        showUserCard(userInfo)
    }

    private fun showUserCard(bean: UserInfo) {

        val dialog = NewUserCardDialog(bean, object : NewUserCardDialog.Callback {
            override fun onFollowChanged(isFollow: Boolean) {

                // The card's follow state is stored on AudioRoomManager as 1 for followed and 0
                // otherwise.
                AudioRoomManager.isFollow = if (isFollow) 1 else 0

            }

            override fun onOperationFour(userInfo: UserInfo) {

                // Kicking needs confirmation: kickUser runs only from the tip dialog's onConfirm
                // callback, and the left-hand button does nothing here.
                val builder = TipDialogBuilder()
                builder.setContext(this@RoomUsersActivity)
                builder.setContent("您确定要将该用户踢出房间吗？")
                builder.setLeftText("取消")
                builder.setTitle("提示")
                builder.setConfirmText("确定")
                builder.setListener(object : CommonDialogListener {

                    override fun onConfirm() {

                        roomVm.kickUser(userInfo)
                    }
                })
                builder.build().show()
            }

            override fun onOperationThree(userInfo: UserInfo, opt: Int) {


                roomVm.banUserMicOrSpeech(userInfo, opt)
            }

            override fun onReport(userInfo: UserInfo) {

                // The user id is converted to a string, and the fixed reportObject of 1 is passed
                // on to showReportDialog.
                showReportDialog(userInfo.user_id.toString(), 1)
            }

            override fun onOperationTwo(userInfo: UserInfo) {

                roomVm.banMic(userInfo.type, userInfo)
            }

            override fun onOperationOne(userInfo: UserInfo) {
                roomVm.changeMicState(userInfo)
            }

            override fun onSendGift(userInfo: UserInfo) {

                // The chosen user's fields go into the result intent. The activity then finishes,
                // so the calling screen receives them with RESULT_OK.
                val intent = Intent().apply {

                    putExtra("user_id", userInfo.user_id)
                    putExtra("nickname", userInfo.nickname)
                    putExtra("face", userInfo.face)
                    putExtra("mystery", userInfo.mystery)
                    putExtra("type", userInfo.type)
                }

                setResult(Activity.RESULT_OK, intent)

                finish()
            }
        })

        dialog.show(supportFragmentManager, "")
    }

    /**
     * Both reportObject and the picked reportType are turned into strings before reportUser is
     * called; cancelling does nothing.
     */
    private fun showReportDialog(id: String, reportObject: Int) {

        val dialog = ReportDialog(this, reportObject, object : ReportDialog.ReportDialogListener {

            override fun onReport(dialog: ReportDialog, reportType: Int) {

                roomVm.reportUser(id, reportObject.toString(), reportType.toString())
            }

            override fun onCancel(dialog: ReportDialog) {

            }
        })

        dialog.show()
    }
}
