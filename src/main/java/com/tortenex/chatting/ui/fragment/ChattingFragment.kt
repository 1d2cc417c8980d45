/*
 * Runs the voice chat room screen. initView wires the buttons, builds the dialogs and fetches room
 * info, and applyRoomInfo fills the header, seats, message list and role-dependent controls. Room
 * events from ChatService arrive through onMessages, onUserEvent and RoomEventListener, and are
 * routed to handleMsg, updateMicByMsg and handleApplyMsg, which patch the seat view (mic_rv) and
 * the host badge in place. Every mic action (up, down, lock, apply, kick, ban) is forwarded to the
 * shared ChatService, whose role flags (userType, isHost, isManager) decide which dialog a click
 * opens. Leaving only hides this fragment, and onHiddenChanged reloads room info when it is shown
 * again.
 */
package com.tortenex.chatting.ui.fragment

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.tortenex.chatting.ChatService
import com.tortenex.chatting.R
import com.tortenex.chatting.bean.ChatRoomInfo
import com.tortenex.chatting.bean.FollowResultBean
import com.tortenex.chatting.bean.HostInfoBean
import com.tortenex.chatting.bean.MsgBean
import com.tortenex.chatting.bean.MsgType
import com.tortenex.chatting.bean.PopularityBean
import com.tortenex.chatting.bean.UserInfo
import com.tortenex.chatting.emoji.EmojiLoader
import com.tortenex.chatting.manager.ChatManager
import com.tortenex.chatting.net.NetService
import com.tortenex.chatting.ui.CreateChatActivity
import com.tortenex.chatting.ui.adapter.WordListAdapter
import com.tortenex.chatting.ui.dialog.ApplyListDialog
import com.tortenex.chatting.ui.dialog.EmojiDialog
import com.tortenex.chatting.ui.dialog.GiftDialog
import com.tortenex.chatting.ui.dialog.InputDialog
import com.tortenex.chatting.ui.dialog.MusicDialog
import com.tortenex.chatting.ui.dialog.ReportDialog
import com.tortenex.chatting.ui.dialog.ShareDialog
import com.tortenex.chatting.ui.dialog.UserListDialog
import com.tortenex.chatting.ui.dialog.UserMenuDialog
import com.tortenex.chatting.ui.listener.MicClickListener
import com.tortenex.chatting.ui.listener.UserItemCallback
import com.tortenex.chatting.ui.listener.VolumeEvents
import com.tortenex.common.bean.BaseBean
import com.tortenex.common.bean.event.NetWorkBean
import com.tortenex.common.core.BaseFragment
import com.tortenex.common.core.dialog.CommonDialog
import com.tortenex.common.net.Callback
import com.tortenex.common.utils.DensityUtils
import com.tortenex.common.utils.ImageLoader
import com.tortenex.common.utils.StatusBarUtils2
import com.tortenex.common.utils.ToastUtils
import com.tortenex.gift.GiftManager
import kotlinx.android.synthetic.main.chatting_activity_chatting.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

/**
 * Implements several listener interfaces so that this one instance can be handed to ChatService,
 * the seat view, the user list and EasyPermissions.
 */
class ChattingFragment : BaseFragment(), ChatService.ChatMessageCallback, MicClickListener, VolumeEvents.VolumeListener,
        UserItemCallback, EasyPermissions.PermissionCallbacks {
    /**
     * Taken once from ChatManager.instance when the fragment is constructed. Room state such as
     * chatId, hostId, userType and messages lives on this service, not on the fragment, so it
     * outlasts hiding and re-showing the screen.
     */
    private val chatService: ChatService = ChatManager.instance.service

    /**
     * Set only by applyRoomInfo. hideChatFragment checks isInitialized because back can be pressed
     * before the first room info request has succeeded.
     */
    private lateinit var mHostInfo: HostInfoBean

    companion object {
        /**
         * No arguments bundle is used. The room to show is whatever chatService.chatId holds when
         * the view is built.
         */
        fun newInstance(): ChattingFragment {
            return ChattingFragment()
        }
    }

    //麦位模式
    open class MicMode {
        /**
         * The values are compared against host_info.way. With 0, a listener tap calls controlMic
         * directly. With 1, it only offers applyMic2.
         */
        companion object {
            private val MODE_FREE = 0
            private var MODE_INVITE = 1

            fun getModeFree(): Int {
                return MODE_FREE
            }

            fun getModeInvite(): Int {
                return MODE_INVITE
            }
        }
    }

    /**
     * Starts at 0, which equals MicMode.getModeFree(). Until room info arrives, mic taps therefore
     * follow the free-mode branch.
     */
    private var micMode = 0//麦位模式
    private lateinit var wordListAdapter: WordListAdapter//聊天消息列表适配器
    private lateinit var inputDialog: InputDialog//文字输入框
    private lateinit var musicDialog: MusicDialog//音乐
    private lateinit var giftDialog: GiftDialog//礼物列表
    private lateinit var shareDialog: ShareDialog//分享
    private lateinit var emojiDialog: EmojiDialog//表情
    private lateinit var applyListDialog: ApplyListDialog//申请列表
    private lateinit var userListDialog: UserListDialog//用户列表
    /**
     * Stays null until initPopupMenu runs from applyRoomInfo. The safe calls in the more button
     * listener make a tap do nothing before the room has loaded.
     */
    private var morePopup: PopupWindow? = null//更多菜单
    /**
     * These three live inside the popup layout. They are reassigned every time initPopupMenu
     * rebuilds the popup, and applyRoomInfo sets their text only after that rebuild.
     */
    private lateinit var optBtn: TextView
    private lateinit var leaveBtn: TextView
    private lateinit var shareBtn: TextView

    override fun getLayoutId(): Int = R.layout.chatting_activity_chatting

    override fun initView(view: View) {
        // Asked as soon as the view is built. Nothing further is done here whether the permission
        // is granted or not.
        requestRecordPermission()
        mic_rv.setSeatClickListener(this)
        wordListAdapter = WordListAdapter(mContext!!, this)
        val lm = LinearLayoutManager(mContext!!, LinearLayoutManager.VERTICAL, false)
        // stackFromEnd anchors the list to its bottom, matching refreshWordList, which scrolls to
        // the last item after each update.
        lm.stackFromEnd = true
        word_list.layoutManager = lm
        word_list.adapter = wordListAdapter
        // The popup is shown first, and then focusable and outside-touchable are set. update()
        // applies those changes to the popup that is already visible, so a tap outside can close
        // it.
        more_opt_btn.setOnClickListener { v ->
            morePopup?.showAsDropDown(v)
            morePopup?.isFocusable = true
            morePopup?.isOutsideTouchable = true
            morePopup?.update()

        }
        // Checked means remote audio is on, so the negation is passed. Checked true becomes
        // muteAllRemoteAudio(false).
        remote_voice_ctrl_btn.setOnCheckedChangeListener { _, isChecked ->
            chatService.muteAllRemoteAudio(!isChecked)
        }
        //订阅
        follow_btn.setOnClickListener {
            toggleFollow()
        }

        // The on-screen back button and onKeyBack share handleBackPress, so both close open
        // dialogs before hiding the room.
        back_btn.setOnClickListener { handleBackPress() }
        //发送文字
        word_chat_btn.setOnClickListener { inputDialog.show(childFragmentManager) }
        //音乐
        music_btn.setOnClickListener { requestWritePermission() }
        //表情
        emoji_btn.setOnClickListener { emojiDialog.show(childFragmentManager) }
        //申请列表
        apply_list_btn.setOnClickListener {
            applyListDialog.show(childFragmentManager)
            apply_notice.visibility = View.GONE
        }
        //申请上麦
        mic_go_btn.setOnClickListener {
            // The code treats userType 0 as not seated: this branch offers to take a seat, and the
            // else branch offers to leave one.
            if (chatService.userType == 0) {
                if (micMode == MicMode.getModeFree()) {
                    //判断是否可以上麦
                    if (mic_rv.hasEmptySeat()) {
                        // This call passes -1 instead of a 1-based seat number; accepting an
                        // invite in handleMsg passes -1 the same way.
                        chatService.controlMic(mContext!!,-1, false)
                    } else {
                        // Even in free mode, a full set of seats falls back to applyMic2 after the
                        // user confirms.
                        val dialog = CommonDialog(mContext!!)
                        dialog.setTitleText("申请上麦")
                        dialog.setContentText("当前麦序已满，是否申请上麦")
                        dialog.setNegativeButton("取消", ChattingDismissListenerU1(dialog))
                        dialog.setPositiveButton("确定", View.OnClickListener {
                            chatService.applyMic2(mContext!!)
                            dialog.dismiss()
                        })
                        dialog.show()
                    }
                } else if (micMode == MicMode.getModeInvite()) {
                    val dialog = CommonDialog(mContext!!)
                    dialog.setTitleText("申请上麦")
                    dialog.setContentText("当前房间仅邀请上麦，是否申请上麦")
                    dialog.setNegativeButton("取消", ChattingDismissListenerU3(dialog))
                    dialog.setPositiveButton("确定", View.OnClickListener {
                        chatService.applyMic2(mContext!!)
                        dialog.dismiss()
                    })
                    dialog.show()
                }

            } else {
                val dialog = CommonDialog(mContext!!)
                dialog.setTitleText("下麦确认")
                dialog.setContentText("是否下麦")
                dialog.setNegativeButton("取消", ChattingDismissListenerU5(dialog))
                dialog.setPositiveButton("确定", View.OnClickListener {
                    // Leaving a seat passes 0 as the seat argument.
                    chatService.controlMic(mContext!!,0, false)
                    dialog.dismiss()
                })
                dialog.show()
            }
        }
        //礼物
        send_gift_btn.setOnClickListener {
            giftDialog.show(childFragmentManager)
        }
        mic_status.setOnClickListener { chatService.openMic2(mContext!!) }

        mic_status.setOnClickListener { chatService.openMic2(mContext!!) }

        //人气值
        chat_popularity_layout.setOnClickListener {
            // Opens the room ranking route with the current room id, navigated from the host
            // activity.
            ARouter.getInstance().build("/app/roomrank")
                .withString("room_id",chatService.chatId)
                .navigation(activity)
        }
        //初始化弹框
        inputDialog = InputDialog()
        musicDialog = MusicDialog()
        giftDialog = GiftDialog()
        shareDialog = ShareDialog()
        emojiDialog = EmojiDialog()
        applyListDialog = ApplyListDialog()
        userListDialog = UserListDialog(mContext!!, this)

        // On API 23 and above, chat_content_rl is pushed down by the status bar height through a
        // top margin, with full width and height.
        if (Build.VERSION.SDK_INT >= 23) {
            val lp = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            lp.setMargins(0, StatusBarUtils2.getStatusBarHeight(context), 0, 0)
            chat_content_rl.layoutParams = lp
        }
        // Runs only if setStatusListener was called before the view was built. The same refresh
        // and attach pair runs in onHiddenChanged, and hideChatFragment does the matching detach.
        if (statusListener != null) {
            statusListener!!.refresh()
            GiftManager.getInstance().attach(activity)
        }
        loadRoomInfo()
        // Paired with removeVolumeObserver in onDestroyView.
        chatService.addVolumeObserver(this)
    }

    /**
     * Builds an 80dp wide, wrap-content popup. Because applyRoomInfo calls this on every load,
     * each refresh replaces the previous popup and rebinds its three buttons.
     */
    private fun initPopupMenu() {
        val view = LayoutInflater.from(mContext!!).inflate(R.layout.chatting_menu_more, null)
        val width = DensityUtils.dp2px(mContext!!, 80f)
        morePopup = PopupWindow(view, width, ViewGroup.LayoutParams.WRAP_CONTENT)
        optBtn = view.findViewById(R.id.chat_opt_btn)
        leaveBtn = view.findViewById(R.id.leave_chat_btn)
        shareBtn = view.findViewById(R.id.share_btn)
        shareBtn.setOnClickListener {
            shareDialog.show(childFragmentManager)
            morePopup?.dismiss()
        }
        optBtn.setOnClickListener {
            // Managers open room settings with request code 101, which onActivityResult checks.
            // Everyone else reports the room, using report type 0.
            if (chatService.isManager) {
                startActivityForResult(CreateChatActivity.newIntent(mContext!!, chatService.chatId), 101)
            } else {
                //举报房间
                showReportDialog(chatService.chatId, 0)
            }
            morePopup?.dismiss()
        }
        leaveBtn.setOnClickListener {
            chatService.leaveChat(mContext!!)
            morePopup?.dismiss()
        }
    }

    fun loadRoomInfo() {
        // Fetches the room and hands it to applyRoomInfo. It is called from initView,
        // onHiddenChanged, onMessages type 4, a successful join and a network reconnect. isAlive
        // reports isFragmentAlive() to the callback.
        NetService.getInstance(mContext!!).getChatRoomInfo(chatService.chatId,object : Callback<ChatRoomInfo>{
            override fun onSuccess(code: Int, bean: ChatRoomInfo, total: Int) {
                applyRoomInfo(bean)
            }

            override fun onError(msg: String, throwable: Throwable, code: Int) {
                // The error dialog offers only a refresh button, which calls loadRoomInfo again
                // and closes itself. The user can retry as often as the request keeps failing.
                val dialog = CommonDialog(mContext!!)
                dialog.setTitleText("提示")
                dialog.setContentText("获取房间信息失败，刷新重试")
                dialog.setPositiveButton("刷新", View.OnClickListener {
                    loadRoomInfo()
                    dialog.dismiss()
                })
                dialog.show()
            }

            override fun isAlive(): Boolean {
                return isFragmentAlive()
            }
        })
    }

    /**
     * 关注或取关主持人
     */
    private fun toggleFollow() {
        NetService.getInstance(mContext!!)
            .followChat(chatService.chatId, object : Callback<FollowResultBean> {
                override fun onSuccess(code: Int, bean: FollowResultBean, total: Int) {
                    // The request carries no desired state; the button mirrors the result, checked
                    // when type is 0. For example, type 0 checks the button and type 1 unchecks
                    // it.
                    follow_btn.isChecked = bean.type == 0
                }

                override fun onError(msg: String, throwable: Throwable, code: Int) {
                    ToastUtils.showError(mContext!!,msg)
                }

                override fun isAlive(): Boolean {
                    return isFragmentAlive()
                }
            })
    }


    /**
     * Stores host info and the mic mode, then writes hostId and userStatus onto chatService before
     * isManager and isHost are read below.
     */
    private fun applyRoomInfo(detailBean: ChatRoomInfo) {
        mHostInfo = detailBean.host_info
        micMode = detailBean.host_info.way
        chatService.hostId = detailBean.user_host.user_id
        chatService.userStatus = (detailBean.user_status)
        // Must come before the optBtn and leaveBtn text assignments, because those lateinit views
        // are created inside initPopupMenu.
        initPopupMenu()
        if(chatService.isManager){
            apply_list_btn.visibility = View.VISIBLE
            optBtn.text = ("设置房间")
            leaveBtn.text = ("退出房间")
        }else{
            apply_list_btn.visibility = View.GONE
            optBtn.text = ("举报房间")
            leaveBtn.text = ("退出房间")
        }
        //非主播显示关注按钮和上麦按钮
        if(chatService.isHost){
            follow_btn.visibility = View.GONE
            mic_go_btn.visibility = View.GONE
        }else{
            follow_btn.visibility = View.VISIBLE
            mic_go_btn.visibility = View.VISIBLE
            // is_follow 1 checks the button; any other value leaves it unchecked.
            follow_btn.isChecked = detailBean.host_info.is_follow == 1
        }

        //房间ID
        room_id.text = "ID:" + chatService.chatId
        //房间主题
        main_tv.text = detailBean.host_info.name
        ImageLoader.loadAvatar(mContext!!, detailBean.user_host.face, host_icon_iv)
        host_name_tv.text = detailBean.user_host.nickname
        //在线人数
        val onlineNum = detailBean.host_info.online_int.toString() + "人在线"
        chat_online_num.text = onlineNum
        chatService.userCount = detailBean.host_info.online_int
        //人气值
        chat_popularity_tv.text = "贡献值:${detailBean.host_info.popularity_int}"
        //背景图
        ImageLoader.loadImage(mContext!!, detailBean.host_info.backdrop, chat_bg, -1)
        //在线人员列表
        user_list_btn.setOnClickListener { userListDialog.show() }
        // Tapping the host avatar opens the same user menu as tapping an occupied seat.
        host_icon_iv.setOnClickListener { showUserMenu(detailBean.user_host) }

        mic_rv.data = detailBean.mic_list
        // state 0 shows the offline badge. Otherwise status 2 shows mic-disabled and any other
        // status clears the badge; for example, state 1 with status 2 gives mic-disabled. The
        // MIC_CTRL branch in handleMsg applies the same status rule.
        if (detailBean.user_host.state == 0) {
            host_status.setBackgroundResource(R.drawable.chatting_host_offline)
        } else if (detailBean.user_host.status != 2) {
            host_status.setBackgroundResource(R.drawable.chatting_transparent)
        } else {
            host_status.setBackgroundResource(R.drawable.chatting_mic_disable)
        }

        // When isSameChannel is false, the message history is replaced. Non-hosts start with one
        // notice message built from the room note, and the host starts with an empty list. Either
        // way the adapter gets the list now held by chatService.messages.
        if (!chatService.isSameChannel) {
            if (!chatService.isHost) {
                chatService.messages = ArrayList()
                chatService.messages.add(chatService.buildNoticeMsg(detailBean.host_info.note))
            } else {
                chatService.messages = ArrayList()
            }
        }
        wordListAdapter.setList(chatService.messages)
        // Runs after micMode has been updated, so the mic button reflects this room's mode.
        updateMicControls()
        // The listener is rebound on every load and captures this detailBean, so the notice dialog
        // shows the latest note.
        notice_tv.setOnClickListener {
            val dialog = CommonDialog(mContext!!)
            dialog.setTitleText("公告")
            dialog.setContentText(detailBean.host_info.note)
            dialog.setPositiveButton("确定",  ChattingDismissListenerAa1(dialog))
            dialog.show()
        }
    }

    /**
     * Ignores its argument: it redraws the whole adapter and scrolls to the last index.
     */
    private fun refreshWordList(list: ArrayList<MsgBean>) {
        wordListAdapter.notifyDataSetChanged()
        word_list.scrollToPosition(wordListAdapter.itemCount - 1)
    }

    /**
     * 用户列表项点击
     */
    override fun onUserSelected(view: View, userInfo: UserInfo) {
        userListDialog.dismiss()
        showUserMenu(userInfo)
    }

    /**
     * 麦位点击
     */
    override fun onMicSeatClick(view: View, userInfo: UserInfo, index: Int) {
        // The code treats user_id -1 as a locked seat (see showLockDialog) and 0 as an open one.
        // For an empty seat, the host gets the lock dialog, a manager gets the action dialog, and
        // others go to requestMic. An occupied seat opens the user menu.
        if (userInfo.user_id == -1 || userInfo.user_id == 0) {
            if (chatService.isHost) {
                showLockDialog(userInfo, index)
            } else if (chatService.isManager) {
                showMicActionDialog(userInfo, index)
            } else {
                requestMic(userInfo,index)
            }
        } else {
            showUserMenu(userInfo)
        }
    }
    /**
     * 显示锁麦对话框
     */
    private fun showLockDialog(userInfo: UserInfo, index: Int) {
        // Toggles the lock. A locked seat (-1) sends 0 and an open seat sends -1, with a 1-based
        // seat number. For example, tapping the open seat at index 2 calls lockMic2(ctx, -1, user,
        // 3).
        val dialog = CommonDialog(mContext!!)
        dialog.setTitleText("锁麦确认")
        dialog.setContentText("${if (userInfo.user_id == -1) "是否解除锁定" else "是否锁麦"}")
        dialog.setNegativeButton("取消", ChattingDismissListenerAc(dialog))
        dialog.setPositiveButton("确定", View.OnClickListener {
            chatService.lockMic2(
                mContext!!,if (userInfo.user_id == -1) 0 else -1,
                userInfo,
                index + 1
            )
            dialog.dismiss()
        })
        dialog.show()
    }

    /**
     * 显示管理员麦位操作弹窗
     */
    private fun showMicActionDialog(userInfo: UserInfo, index: Int) {
        // For a manager, a locked seat goes to the unlock dialog. An open seat offers taking it
        // (negative button) or locking it (positive button), both buttons coloured alike.
        if (userInfo.user_id == -1) {
            showLockDialog(userInfo, index)
        }else{
            val dialog = CommonDialog(mContext!!)
            dialog.setTitleText("提示")
            dialog.setContentText("请选择如下操作")
            dialog.setPositiveColor("#ea7c7c")
            dialog.setNegativeColor("#ea7c7c")
            dialog.setNegativeButton("上麦", View.OnClickListener{
                requestMic(userInfo,index)
                dialog.dismiss()
            })
            // Only open seats reach this branch, so the condition below always yields -1, meaning
            // lock.
            dialog.setPositiveButton("锁麦", View.OnClickListener{
                chatService.lockMic2(
                    mContext!!,if (userInfo.user_id == -1) 0 else -1,
                    userInfo,
                    index + 1
                )
                dialog.dismiss()
            })
            dialog.show()
        }

    }
    /**
     * Seat numbers are 1-based, so index 0 becomes seat 1. A userType 0 user takes the seat
     * directly in free mode or is asked to apply in invite mode; any other micMode value does
     * nothing. Other user types call controlMic with the flag set to true.
     */
    private fun requestMic(userInfo: UserInfo,index: Int){
        if (chatService.userType == 0) {
            if (micMode == MicMode.getModeFree()) {
                chatService.controlMic(mContext!!,index + 1, false)
            } else if (micMode == MicMode.getModeInvite()) {
                val dialog = CommonDialog(mContext!!)
                dialog.setTitleText("申请上麦")
                dialog.setContentText("当前房间仅邀请上麦，是否申请上麦")
                dialog.setNegativeButton("取消", ChattingDismissListenerAh(dialog))
                dialog.setPositiveButton("确定", View.OnClickListener {
                    chatService.applyMic2(mContext!!)
                    dialog.dismiss()
                })
                dialog.show()
            }
        } else {
            chatService.controlMic(mContext!!,index + 1, true)
        }
    }

    /**
     * Opens the menu for one user in this room and maps each menu action onto a ChatService call
     * or a dialog in this fragment.
     */
    private fun showUserMenu(userInfo: UserInfo) {
        val dialog = UserMenuDialog(mContext!!, chatService.chatId, userInfo.user_id,
                object : UserMenuDialog.MenuListener {

                    override fun onJoinRoom(roomId: Int, host_id: Int) {
                        // Joins the room chosen in the menu and reloads room info on success, so
                        // the screen switches to that room. On failure it only shows a toast.
                        chatService.joinChat(activity!!,roomId.toString(),object : ChatService.JoinCallback{
                            override fun onSuccess3() {
                                loadRoomInfo()
                            }

                            override fun onFail(msg: String) {
                                ToastUtils.showError(mContext!!,msg)
                            }
                        })
                    }

                    override fun onReport(user: UserInfo) {
                        // Users are reported with type 1, with their numeric id sent as a string.
                        showReportDialog(user.user_id.toString(), 1)
                    }

                    override fun onSendGift(user: UserInfo) {
                        giftDialog.showForNickname(user.nickname, user.user_id, childFragmentManager)
                    }

                    override fun onHostControl(user: UserInfo) {
                        chatService.hostMicControl(mContext!!,user)
                    }

                    /**
                     * 禁麦、取消禁麦
                     */
                    override fun onMicControl(user: UserInfo, type: Int) {
                        // The type from the menu is passed straight through to banUser.
                        chatService.banUser(mContext!!,user,type)
                    }

                    override fun onKickOut(user: UserInfo) {
                        val dialog = CommonDialog(mContext!!)
                        dialog.setTitleText("提示")
                        dialog.setContentText("您确定要将该用户踢出房间吗？")
                        // Kicking out always needs a second confirmation before kickOut2 is
                        // called.
                        dialog.setNegativeButton("取消", ChattingDismissListenerAgB(dialog))
                        dialog.setPositiveButton("确定", View.OnClickListener {
                            chatService.kickOut2(mContext!!,user)
                            dialog.dismiss()
                        })
                        dialog.show()
                    }
                })
        dialog.show(context!!)
    }

    /**
     * 在线人数事件
     */
    override fun onUserEvent(type: Int, userId: Int, onlineCount: Int) {
        //主播下线时监听
        if (userId == chatService.hostId) {
            if (type == 5) {
                host_status.setBackgroundResource(R.drawable.chatting_transparent)
            } else {
                host_status.setBackgroundResource(R.drawable.chatting_host_offline)
            }
        }
        val onlineNum = onlineCount.toString() + "人在线"
        chat_online_num.text = onlineNum
    }

    /**
     * 接收房间消息
     */
    override fun onMessages(type: Int, msgBean: ArrayList<MsgBean>) {
        // Dispatches by batch type. 0 runs handleMsg per message, 1 also updates seats, 2 redraws
        // the list, 3 handles apply messages and then refreshes the controls, and 4 reloads the
        // room. Any other type is ignored.
        when (type) {
            0 -> {
                for (m in msgBean) {
                    handleMsg(m)
                }
            }
            1 -> {
                for (m in msgBean) {
                    handleMsg(m)
                    updateMicByMsg(m)
                }
            }
            2 -> this.refreshWordList(msgBean)
            3 -> {
                for (m in msgBean) {
                    handleApplyMsg(m)
                }
                updateMicControls()
            }
            //刷新房间信息
            4 -> loadRoomInfo()
        }

    }

    private fun handleMsg(m: MsgBean) {

        when (m.opt) {
            // An invite shows a confirm dialog. Accepting calls controlMic with -1, like a
            // free-mode take-seat, and rejecting only closes the dialog.
            MsgType.INVITE_TO_MIC //邀请上麦
            -> {
                val dialog = CommonDialog(mContext!!)
                dialog.setTitleText("上麦确认")
                dialog.setContentText("房主邀请您上麦")
                dialog.setNegativeButton("拒绝", ChattingDismissListenerAj(dialog))
                dialog.setPositiveButton("同意", View.OnClickListener {
                    chatService.controlMic(mContext!!,-1, false)
                    dialog.dismiss()
                })
                dialog.show()
            }
            // Only mic changes by the host touch the badge: status 2 shows mic-disabled and
            // anything else clears it.
            MsgType.MIC_CTRL //主播对主持麦位开麦、闭麦
            -> if (chatService.hostId == m.fromUserInfo.user_id) {
                if (m.fromUserInfo.status != 2) {
                    host_status.setBackgroundResource(R.drawable.chatting_transparent)
                } else {
                    host_status.setBackgroundResource(R.drawable.chatting_mic_disable)
                }
            }

            MsgType.EMOJI //发送表情成功回调
            -> if (m.fromUserInfo.user_id == chatService.hostId) {
                // These returns end handleMsg for this one message only; onMessages goes on to the
                // next one. A host emoji that arrives while the last one is still visible is
                // dropped.
                if (m.emojiBean == null) return
                if (host_emoji_iv.visibility == View.VISIBLE) return
                val bean = m.emojiBean
                host_emoji_iv.visibility = View.VISIBLE
                // Emoji group 1, id 1 is drawn by EmojiLoader.showResult from emoji_result, with
                // no hide timer in this branch. Any other emoji loads its GIF and hides after 1500
                // ms. The null check covers the view being gone by the time the timer fires.
                if (bean!!.emoji_id == 1 && bean.emoji_group_id == 1) {
                    EmojiLoader.showResult(host_emoji_iv, bean.emoji_result)
                } else {
                    ImageLoader.loadGif(mContext!!, bean.emoji_gif, host_emoji_iv)
                    Handler().postDelayed({
                        if(host_emoji_iv != null){
                            host_emoji_iv.visibility = View.GONE
                        }

                    }, 1500)
                }
            }

            // Any gift message triggers a fresh popularity fetch rather than a local increment.
            MsgType.GIFT //发送礼物
            ->                 //更新流行值
                loadPopularity()
        }

    }

    /**
     * Refreshes only the contribution label. Errors are ignored, so the old value stays on screen.
     */
    private fun loadPopularity() {
        NetService.getInstance(mContext!!)
            .getPopularity(chatService.chatId, object : Callback<PopularityBean> {
                override fun onSuccess(code: Int, bean: PopularityBean, total: Int) {
                    chat_popularity_tv.text = "贡献值:${bean.popularity_int}"
                }

                override fun isAlive(): Boolean {
                    return isFragmentAlive()
                }

                override fun onError(msg: String, throwable: Throwable, code: Int) {


                }
            })
    }

    /**
     * 根据消息更新麦位
     */
    private fun updateMicByMsg(m: MsgBean) {

        // Seat indices are 0-based and the type fields hold 1-based seat numbers, hence the type -
        // 1 below. When a user leaves a seat, every seat they hold gets a placeholder; for
        // example, index 2 gets nickname "3号麦" and type 3.
        when (m.opt) {
            MsgType.DOWN_FROM_MIC //用户下麦
            -> for (i in mic_rv.data.indices) {
                val userInfo = mic_rv.data[i]
                if (m.fromUserInfo.user_id == userInfo.user_id) {
                    val user = UserInfo()
                    user.nickname = "${i + 1}号麦"
                    user.type = i + 1
                    mic_rv.updateSeat(i, user)
                }
            }
            MsgType.UP_TO_MIC //用户上麦
            -> {
                // The sender's nickname is updated wherever it already appears, and then their
                // seat is set from type - 1. For example, type 4 fills index 3.
                mic_rv.updateNicknameByUserId(m.fromUserInfo)
                mic_rv.updateSeat(m.fromUserInfo.type - 1, m.fromUserInfo)
            }
            MsgType.BAN_USER_MIC -> mic_rv.updateSeat(m.toUserInfo.type - 1, m.toUserInfo)
            MsgType.APPLY_MIC_AGREE -> mic_rv.updateSeat(m.toUserInfo.type - 1, m.toUserInfo)
            // Same placeholder swap, but keyed on the target user and without setting the
            // placeholder's type.
            MsgType.REMOVE_MIC->for (i in mic_rv.data.indices) {
                val userInfo = mic_rv.data[i]
                if (m.toUserInfo.user_id == userInfo.user_id) {
                    val user = UserInfo()
                    user.nickname = "${i + 1}号麦"
                    mic_rv.updateSeat(i, user)
                }
            }
            // Leaving the room clears the sender's seats the same way as stepping down.
            MsgType.LEVEL_CHAT -> for (i in mic_rv.data.indices) {
                val userInfo = mic_rv.data[i]
                if (m.fromUserInfo.user_id == userInfo.user_id) {
                    val user = UserInfo()
                    user.nickname = "${i + 1}号麦"
                    user.type = i + 1
                    mic_rv.updateSeat(i, user)
                }
            }
            MsgType.MIC_CTRL -> mic_rv.updateSeat(m.fromUserInfo.type - 1, m.fromUserInfo)
            MsgType.LOCK_MIC -> mic_rv.updateSeat(m.toUserInfo.type - 1, m.toUserInfo)
            // The emoji is shown on the sender's seat, taken from the sender's type - 1.
            MsgType.EMOJI -> if (m.emojiBean != null) {
                  mic_rv.showEmoji(m.fromUserInfo.type - 1, m.emojiBean!!)
            }

        }
    }

    private fun handleApplyMsg(m: MsgBean) {
        when (m.opt) {
            MsgType.APPLY_MIC //添加申请列表
            -> {
                // Only managers see the apply notice dot. Opening the apply list hides it again.
                if (chatService.isManager) apply_notice.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 根据用户权限显示和隐藏聊天控制区
     */
    private fun updateMicControls() {
        // A listener who is neither seated nor the host loses the mic status, music and emoji
        // buttons and sees the take-seat image, which is the same drawable in both modes. Everyone
        // else gets the leave-seat image and a mic icon from isMicOpen, which onMicVolumeChanged
        // later overrides.
        if (chatService.userType == 0 && !chatService.isHost) {
            mic_status.visibility = View.GONE
            music_btn.visibility = View.GONE
            emoji_btn.visibility = View.GONE
            if (micMode == MicMode.getModeFree()) {
                mic_go_btn.setBackgroundResource(R.drawable.chatting_up_to_mic)
            } else if (micMode == MicMode.getModeInvite()) {
                mic_go_btn.setBackgroundResource(R.drawable.chatting_up_to_mic)
            }
        } else {
            mic_go_btn.setBackgroundResource(R.drawable.chatting_down_from_mic)
            mic_status.visibility = View.VISIBLE
            music_btn.visibility = View.VISIBLE
            emoji_btn.visibility = View.VISIBLE
            if (chatService.isMicOpen) {
                mic_status.setBackgroundResource(R.drawable.chatting_open_mic)
            } else {
                mic_status.setBackgroundResource(R.drawable.chatting_close_mic)

            }
        }
    }

    /**
     * 显示举报对话框
     *
     * @param targetId 被举报者ID
     * @param type     类型，0=房间，1=用户
     */
    private fun showReportDialog(targetId: String, type: Int) {
        // Cancel closes the dialog. Submit closes it only after the report succeeds; on error it
        // stays open and shows a toast, so the user can retry.
        val reportDialog = ReportDialog(mContext!!, type, object : ReportDialog.ReportListener {

            override fun onCancel(dialog: ReportDialog) {
                dialog.dismiss()
            }

            override fun onSubmit(dialog: ReportDialog, reason: Int) {
                NetService.getInstance(mContext!!)
                    .report(targetId, type, reason, object : Callback<BaseBean> {
                        override fun onSuccess(code: Int, bean: BaseBean, total: Int) {
                            ToastUtils.showSuccess(mContext!!,"举报成功")
                            dialog.dismiss()
                        }

                        override fun onError(msg: String, throwable: Throwable, code: Int) {
                            ToastUtils.showError(mContext!!,msg)
                        }

                        override fun isAlive(): Boolean {
                            return isFragmentAlive()
                        }
                    })
            }
        })
        reportDialog.show()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 101 matches the settings launch in initPopupMenu. After a successful edit, an
        // UPDATE_CHAT_INFO message is sent with the room id and an empty second argument.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            //修改房间信息
            chatService.sendMessage(MsgType.UPDATE_CHAT_INFO, "", chatService.chatId)
        }
    }

    //隐藏所有弹框
    private fun hideDialogs(): Boolean {
        // A DialogFragment whose dialog is null counts as not showing. If any of the seven is up,
        // all of them are dismissed and true tells handleBackPress to stop there.
        val isAnyDialogShowing = (inputDialog.dialog?.isShowing ?: false) ||
                (musicDialog.dialog?.isShowing ?: false) ||
                (giftDialog.dialog?.isShowing ?: false) ||
                (shareDialog.dialog?.isShowing ?: false) ||
                (emojiDialog.dialog?.isShowing ?: false) ||
                (applyListDialog.dialog?.isShowing ?: false) ||
                userListDialog.isShowing
        if (isAnyDialogShowing) {
            inputDialog.dismiss()
            musicDialog.dismiss()
            shareDialog.dismiss()
            giftDialog.dismiss()
            emojiDialog.dismiss()
            applyListDialog.dismiss()
            userListDialog.dismiss()
            return true
        } else {
            return false
        }
    }

    /**
     * 权限申请入口
     */
    @AfterPermissionGranted(1000)
    private fun requestWritePermission() {
        // Opens the music dialog only if storage write is already granted; otherwise it requests
        // the permission and opens nothing now.
        if (EasyPermissions.hasPermissions(mContext!!, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            musicDialog.show(childFragmentManager)
        } else {
            EasyPermissions.requestPermissions(
                activity!!,
                "读取本地文件", 1000, Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
    }

    /**
     * 权限申请入口
     */
    @AfterPermissionGranted(1001)
    private fun requestRecordPermission() {
        // Asks only when recording is missing, and does nothing when it is already granted.
        if (!EasyPermissions.hasPermissions(mContext!!, Manifest.permission.RECORD_AUDIO)) {
            EasyPermissions.requestPermissions(
                activity!!,
                "获取录音权限", 1001, Manifest.permission.RECORD_AUDIO
            )
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        // Only a permanent denial leads to the settings prompt; an ordinary denial is ignored.
        if (EasyPermissions.somePermissionPermanentlyDenied(activity!!, perms)) {
            AppSettingsDialog.Builder(activity!!)
                .a("需要权限")
                .b("你拒绝了我们的权限申请，我们不能进行正常的操作，是否去设置权限？")
                .build()
                .show()
        }

    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the result to EasyPermissions with mContext as the receiver.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, mContext!!)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // When shown again, this repeats the first-display steps: refresh the outer status,
        // reattach gifts and reload the room. hideChatFragment undoes the first two.
        if (!hidden) {
            if (statusListener != null) {
                statusListener!!.refresh()
                GiftManager.getInstance().attach(activity)
            }
            loadRoomInfo()
        }
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().a(this)
        // A new RoomEventListener is registered on every start, and clearCallbacks in onStop
        // removes them. Room callbacks reach this fragment only between onStart and onStop.
        chatService.setCallbacks(RoomEventListener(),this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().c(this)
        chatService.clearCallbacks()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun networkListen(networkBean: NetWorkBean) {
        // On reconnect, this rejoins the current chatId and reloads on success. On failure it
        // shows a toast and hides the room. Disconnect events are ignored.
        if (networkBean.isConnect) {
            chatService.joinChat(activity!!,chatService.chatId,object : ChatService.JoinCallback{
                override fun onSuccess3() {
                    loadRoomInfo()
                }

                override fun onFail(msg: String) {
                    ToastUtils.showError(mContext!!,msg)
                    hideChatFragment()
                }
            })
        }
    }

    /**
     * 按返回回退处理
     */
    private fun handleBackPress() {
        // The first back press closes any open dialogs, and only a back press with none open hides
        // the room.
        if (hideDialogs()) {
            return
        }
        hideChatFragment()
    }

    /**
     * 隐藏房间聊天界面并更新外层房间列表
     */
    fun hideChatFragment() {
        // An empty or null chatId clears the outer status. Otherwise the outer status gets the
        // host info icon and name, but only if room info ever loaded. Gifts are then detached and
        // the fragment is hidden, not removed, so showing it again triggers onHiddenChanged.
        if (statusListener != null) {
            if (TextUtils.isEmpty(chatService.chatId)) {
                statusListener!!.clear()
            } else if (::mHostInfo.isInitialized) {
                val icon = mHostInfo.icon
                statusListener!!.update(icon,mHostInfo.name)
            }
        }
        GiftManager.getInstance().detach()
        fragmentManager?.beginTransaction()?.hide(this)?.commit()
    }
    /**
     * 按返回键处理
     */
     fun onKeyBack(keyCode: Int, event: KeyEvent?): Boolean {
        // Returns true for back, so the caller treats the key as consumed; every other key returns
        // false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPress()
            return true
        }
        return false
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Balances addVolumeObserver from initView.
        chatService.removeVolumeObserver(this)
    }

    /**
     * 外层房间界面状态监听器
     */
    private var statusListener: StatusListener? = null

    fun setStatusListener(statusListen: StatusListener) {
        statusListener = statusListen
    }

    /**
     * Lets the outer screen mirror this room: refresh when it is shown, update with icon and name
     * when it is hidden with a room, and clear when there is no room id.
     */
    interface StatusListener {
        /**
         * 刷新房间状态
         */
        fun refresh()

        /**
         * 更新房间信息
         *
         * @param icon     图标
         * @param nickname 房间名称
         */
        fun update(icon: String,nickname: String)

        /**
         * 清除当前房间信息
         */
        fun clear()
    }

    inner class RoomEventListener : ChatService.ChatStatusListener(){
        /**
         * Only key presence in the map is checked. If the host id is present, the speaking
         * indicator shows and the name turns green. Each seat's mic_speaking is then set and
         * rebound; for example, a map with keys hostId and 42 lights the host and user 42's seat
         * and clears all others.
         */
        override fun onVolumeChanged(map: HashMap<Int, Int>) {
            if(map.containsKey(chatService.hostId)){
                host_speaking.visibility = View.VISIBLE
                host_name_tv.setTextColor(Color.parseColor("#7ed321"))
            }else{
                host_speaking.visibility = View.GONE
                host_name_tv.setTextColor(Color.parseColor("#ffffff"))
            }
            val itemCount = mic_rv.data.size
            for (i in 0 until itemCount){
                val userInfo = mic_rv.data[i]
                userInfo.mic_speaking = map.containsKey(userInfo.user_id)
                mic_rv.updateSeat(i,mic_rv.data[i])
            }
        }

        override fun onLeave() {
            // Leaving the room takes the same exit path as back.
            hideChatFragment()
        }

        override fun onReset() {
            // Shows a kick-out success toast.
            ToastUtils.showSuccess(mContext!!,"踢出成功")
        }

        override fun onRefresh() {
            //房间成员状态发生改变时，表情选择框消失
            if(emojiDialog.dialog != null) {
                emojiDialog.dismiss()
            }
        }
    }

    override fun onMicVolumeChanged(volume: Int) {
        // Any volume above 0 shows the open mic icon, and 0 or less shows the closed icon,
        // replacing the icon updateMicControls chose from isMicOpen.
        if(volume > 0) {
            mic_status.setBackgroundResource(R.drawable.chatting_open_mic)
        }else{
            mic_status.setBackgroundResource(R.drawable.chatting_close_mic)
        }
    }
}
