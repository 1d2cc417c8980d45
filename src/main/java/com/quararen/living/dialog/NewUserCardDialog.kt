/*
 * Shows a bottom-sheet profile card for a user in an audio room. It is drawn first from the
 * UserInfo passed in, then redrawn each time the room view model emits a loaded record for that
 * user. initView copies the starting fields, draws once and asks roomVm for the record;
 * observeViewModel replaces mUserInfo and redraws on every emission. updateCardView sets which
 * buttons show based on the viewer's role, fills the profile fields and rebinds every click
 * listener on each pass. Actions go back to the caller through Callback, which onDismiss clears,
 * or leave through ARouter routes and RoomJoiner.
 */
package com.quararen.living.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.fenrinor.asbroom.audiolive.AudioRoomManager
import com.fenrinor.vmannotation.vm
import com.meldenix.vm.LifeCircleCallBack
import com.quararen.base.BaseBottomDialog
import com.quararen.base.been.ChatRoomInfo
import com.quararen.base.been.FollowBean
import com.quararen.base.been.SingleUserInfo
import com.quararen.base.been.UserInfo
import com.quararen.base.commonbz.UserVm
import com.quararen.base.dialog.CommonDialogListener
import com.quararen.base.dialog.TipDialogBuilder
import com.quararen.base.image.ImageLoader
import com.quararen.base.user.RoomJoiner
import com.quararen.base.user.UserSession
import com.quararen.base.weigdt.LevelView
import com.quararen.living.R
import com.quararen.living.RoomVm
import com.quararen.living.adapter.GiftWallAdapter

/**
 * Both constructor parameters have defaults, so the dialog can be built without arguments. In that
 * case the empty UserInfo draws nothing until a loaded record arrives.
 */
class NewUserCardDialog(
    private var mUserInfo: UserInfo = UserInfo(), private var mCallback: NewUserCardDialog.Callback? = null
) : BaseBottomDialog() {
    override val holdsCallerCallback = true

    @vm
    lateinit var userVm: UserVm

    @vm
    lateinit var roomVm: RoomVm

    /**
     * Copies of the current record, refreshed at the start of each updateCardView pass. mystery 1
     * hides the ID, the report row, both room icons and the age badge. nickname fills the name
     * label.
     */
    private var mystery = 0
    private var nickname = ""
    private var face = ""

    override fun getLayoutRes() = R.layout.chatting_new_user_card

    /**
     * Draws from the constructor data at once, then asks for the user's record by id, whose result
     * arrives through observeViewModel.
     */
    override fun initView() {
        mystery = mUserInfo.mystery
        nickname = mUserInfo.nickname
        face = mUserInfo.face
        updateCardView()

        roomVm.loadSingleUserInfo(mUserInfo.user_id.toString())
    }

    override fun observeViewModel() {
        // The dialog is the lifecycle owner. Each emitted record replaces mUserInfo entirely, so
        // its values overwrite whatever the first draw showed.
        roomVm.getSingleUserInfo().observe(this) {
            mUserInfo = it
            updateCardView()
        }
    }

    private fun updateCardView() {
        // An empty nickname means nothing is drawn on this pass: no fields, no visibility changes
        // and no click listeners. A default UserInfo() therefore leaves the layout as inflated
        // until a record with a nickname is delivered.
        if (mUserInfo.nickname.isEmpty()) {
            return
        }
        mystery = mUserInfo.mystery
        nickname = mUserInfo.nickname
        face = mUserInfo.face

        // 底部按钮显示
        if (mUserInfo.user_id.toString() == UserSession.getUid()) {
            // 自己
            view!!.findViewById<LinearLayout>(R.id.btn_layout).visibility = View.GONE
            // This is the own-card branch, taken when user_id as a string equals the session uid.
            // Report, block, gift and the separator are hidden, and only the home page entry is
            // offered.
            view!!.findViewById<TextView>(R.id.report_user).visibility = View.GONE
            view!!.findViewById<TextView>(R.id.addblack_user).visibility = View.GONE
            view!!.findViewById<TextView>(R.id.home_page_tv).visibility = View.VISIBLE
            view!!.findViewById<View>(R.id.line).visibility = View.GONE
            view!!.findViewById<TextView>(R.id.send_gift).visibility = View.GONE
        } else {
            view!!.findViewById<View>(R.id.line).visibility = View.VISIBLE
            view!!.findViewById<View>(R.id.home_page_tv).visibility = View.GONE

            val roomInfo = AudioRoomManager.roomSession
            // Requires an active room session that is a ChatRoomInfo. With no session or a
            // different type, the cast throws and the card is not drawn.
            val userRole = (roomInfo as ChatRoomInfo).ownInfo
            // The roles are checked in order: super manager, then room host, then room manager,
            // then everyone else. The first match wins, so a super manager who is also host takes
            // this branch. In each branch the button row and gift button are shown.
            if (userRole.super_manager == 1) { // 超管
                view!!.findViewById<LinearLayout>(R.id.btn_layout).visibility = View.VISIBLE
                view!!.findViewById<View>(R.id.other_tv).visibility = View.VISIBLE
                view!!.findViewById<View>(R.id.send_gift).visibility = View.VISIBLE
            } else if (AudioRoomManager.isRoomHost()) { // 房主
                view!!.findViewById<LinearLayout>(R.id.btn_layout).visibility = View.VISIBLE
                view!!.findViewById<View>(R.id.other_tv).visibility = View.VISIBLE
                view!!.findViewById<View>(R.id.send_gift).visibility = View.VISIBLE
            } else if (AudioRoomManager.isRoomManager()) { // 管理员
                // A manager sees the extra operations entry (other_tv) only when the target's
                // user_role is not 2. For example, a manager opening a user_role 2 card gets just
                // the button row and gift. The ordinary-user branch below never makes other_tv
                // visible either.
                if (mUserInfo.user_role != 2) {
                    view!!.findViewById<LinearLayout>(R.id.btn_layout).visibility = View.VISIBLE
                    view!!.findViewById<View>(R.id.other_tv).visibility = View.VISIBLE
                    view!!.findViewById<View>(R.id.send_gift).visibility = View.VISIBLE
                } else {
                    view!!.findViewById<LinearLayout>(R.id.btn_layout).visibility = View.VISIBLE
                    view!!.findViewById<View>(R.id.send_gift).visibility = View.VISIBLE
                }
            } else { // 普通用户
                view!!.findViewById<LinearLayout>(R.id.btn_layout).visibility = View.VISIBLE
                view!!.findViewById<View>(R.id.send_gift).visibility = View.VISIBLE
            }
        }

        // 获取单个用户信息，包含礼物墙数据
        if (mUserInfo is SingleUserInfo) {
            // Gift count, medal and gift wall are filled only when the record is a SingleUserInfo.
            // A plain UserInfo, such as the constructor value, skips this block.
            val info = mUserInfo as SingleUserInfo
            view!!.findViewById<TextView>(R.id.gift_num_tv).text = "共点亮了" + info.gift_num + "款礼物"

            ImageLoader.loadNoCache(
                requireContext(), info.label_url, view!!.findViewById<ImageView>(R.id.gift_medal_iv)
            )

            // 礼物墙图
            val giftWall = view!!.findViewById<RecyclerView>(R.id.gift_rv)
            val giftWallList = info.gift_wall
            // An empty gift wall is padded with three placeholder entries (num 0, default
            // drawables 1 to 3). They are added to info.gift_wall itself, so a second pass over
            // the same object finds three entries and adds no more.
            if (giftWallList.isEmpty()) {
                val giftWall1 = info.GiftWall()
                giftWall1.num = 0
                giftWall1.draRes = R.drawable.chatting_gift_wall_default_1
                giftWallList.add(giftWall1)

                val giftWall2 = info.GiftWall()
                giftWall2.num = 0
                giftWall2.draRes = R.drawable.chatting_gift_wall_default_2
                giftWallList.add(giftWall2)

                val giftWall3 = info.GiftWall()
                giftWall3.num = 0
                giftWall3.draRes = R.drawable.chatting_gift_wall_default_3
                giftWallList.add(giftWall3)
            }
            giftWall.adapter = GiftWallAdapter(giftWallList)
            // A one-span horizontal grid lays the gift items out in a single row that scrolls
            // sideways.
            val manager = GridLayoutManager(context, 1, RecyclerView.HORIZONTAL, false)
            view!!.findViewById<RecyclerView>(R.id.gift_rv).layoutManager = manager
        }

        view!!.findViewById<TextView>(R.id.like_num_tv).text = mUserInfo.love.toString()

        view!!.findViewById<TextView>(R.id.user_fans).text = "粉丝：" + mUserInfo.fans_number

        // 用户ID
        if (mUserInfo.good_number_state == 1) { // 靓号
            // When good_number_state is 1, the ID label shows good_number instead of user_id.
            view!!.findViewById<TextView>(R.id.user_id).text = "ID：" + mUserInfo.good_number
        } else {
            view!!.findViewById<TextView>(R.id.user_id).text = "ID：" + mUserInfo.user_id
        }
        // Passing 0 as the left drawable clears it. A redraw with good_number_state other than 1
        // therefore removes an icon set on an earlier pass.
        view!!.findViewById<TextView>(R.id.user_id)
            .setCompoundDrawablesWithIntrinsicBounds(if (mUserInfo.good_number_state == 1) R.drawable.base_icon_liang else 0, 0, 0, 0)

        val seatFrame = mUserInfo.seat_frame
        ImageLoader
            .loadFrescoImage(requireContext(), seatFrame, view!!.findViewById(R.id.user_seat_iv), Int.MAX_VALUE)

        // 所在地（做判断，为空时不显示）
        if (mUserInfo.city.isEmpty()) {
            // An empty city hides the location label rather than showing a blank one.
            view!!.findViewById<TextView>(R.id.user_local).visibility = View.GONE
        } else {
            view!!.findViewById<TextView>(R.id.user_local).visibility = View.VISIBLE
            view!!.findViewById<TextView>(R.id.user_local).text = mUserInfo.city
        }

        // 年龄
        view!!.findViewById<TextView>(R.id.user_age).text = mUserInfo.age.toString()

        // 个性签名
        view!!.findViewById<TextView>(R.id.user_sign).visibility = if (!TextUtils.isEmpty(mUserInfo.signature)) View.VISIBLE else View.INVISIBLE
        // INVISIBLE, not GONE, keeps the signature's space in the layout when it is empty.
        view!!.findViewById<TextView>(R.id.user_sign).text = mUserInfo.signature

        // 勋章
        val medal = mUserInfo.medal
        // The medal image is hidden when the medal is null or empty; otherwise it is loaded
        // without caching.
        if (medal != null && medal.isNotEmpty()) {
            view!!.findViewById<ImageView>(R.id.medal_iv).visibility = View.VISIBLE
            ImageLoader.loadNoCache(requireContext(), medal, view!!.findViewById<ImageView>(R.id.medal_iv))
        } else {
            view!!.findViewById<ImageView>(R.id.medal_iv).visibility = View.GONE
        }

        // 财富等级
        val wealthLevel = mUserInfo.wealth_level
        // A missing wealth or charm level is shown as grade 0 rather than hiding the level view.
        if (wealthLevel == null) {
            view!!.findViewById<LevelView>(R.id.wealth_level_iv).showWealthLevel(0, true)
        } else {
            view!!.findViewById<LevelView>(R.id.wealth_level_iv).showWealthLevel(wealthLevel.grade, true)
        }

        // 魅力等级
        val charmLevel = mUserInfo.charm_level
        if (charmLevel == null) {
            view!!.findViewById<LevelView>(R.id.charm_level_iv).showCharmLevel(0, true)
        } else {
            view!!.findViewById<LevelView>(R.id.charm_level_iv).showCharmLevel(charmLevel.grade, true)
        }

        // 性别 年龄
        view!!.findViewById<TextView>(R.id.user_age)
            .setBackgroundResource(if (mUserInfo.gender == 1) R.drawable.base_sex_man_bg else R.drawable.base_sex_women_bg)
        // Only gender 1 gets the male background and icon; every other value, including 0, gets
        // the female styling.
        view!!.findViewById<TextView>(R.id.user_age)
            .setCompoundDrawablesWithIntrinsicBounds(if (mUserInfo.gender == 1) R.drawable.base_sex_man else R.drawable.base_sex_women, 0, 0, 0)

        // The local-room icon needs a nonzero user_local_room_id and is never shown on the
        // viewer's own card. The room icon below depends only on user_room_id being nonzero.
        if (mUserInfo.user_local_room_id != 0 && mUserInfo.user_id.toString() != UserSession.getUid()) {
            view!!.findViewById<ImageView>(R.id.user_local_room).visibility = View.VISIBLE
        } else {
            view!!.findViewById<ImageView>(R.id.user_local_room).visibility = View.GONE
        }

        if (mUserInfo.user_room_id == 0) {
            view!!.findViewById<ImageView>(R.id.user_room).visibility = View.GONE
        } else {
            view!!.findViewById<ImageView>(R.id.user_room).visibility = View.VISIBLE
        }

        // 神秘人
        if (mystery == 1) {
            // This runs after the ID and room-icon visibility has been set, so for mystery 1 it
            // overrides them. Moving it earlier would let those steps show the fields again.
            view!!.findViewById<TextView>(R.id.user_id).visibility = View.GONE
            view!!.findViewById<LinearLayout>(R.id.report_layout).visibility = View.GONE
            view!!.findViewById<ImageView>(R.id.user_local_room).visibility = View.GONE
            view!!.findViewById<ImageView>(R.id.user_room).visibility = View.GONE
            view!!.findViewById<TextView>(R.id.user_age).visibility = View.GONE
        }

        // 头像，昵称
        ImageLoader.loadCircle(requireContext(), mUserInfo.face, view!!.findViewById(R.id.user_icon))
        view!!.findViewById<TextView>(R.id.user_nick).text = nickname

        // 底部
        if (mUserInfo.is_follow == 1) {
            // The initial follow label comes from mUserInfo.is_follow. After a click, the label is
            // set from the server response instead.
            view!!.findViewById<TextView>(R.id.follow_someone).text = "已关注"
            view!!.findViewById<TextView>(R.id.follow_someone).setTextColor(Color.parseColor("#999999"))
            view!!.findViewById<TextView>(R.id.follow_someone).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        } else {
            view!!.findViewById<TextView>(R.id.follow_someone).text = "关注"
            view!!.findViewById<TextView>(R.id.follow_someone).setTextColor(Color.parseColor("#2B2B2B"))
            view!!.findViewById<TextView>(R.id.follow_someone)
                .setCompoundDrawablesWithIntrinsicBounds(R.drawable.chatting_icon_follow_add, 0, 0, 0)
        }
        // 底部
        view!!.findViewById<TextView>(R.id.send_gift).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The callback fires before dismiss(), because dismissing reaches onDismiss, which
                // sets mCallback to null.
                mCallback?.onSendGift(mUserInfo)
                dismiss()
            }
        })

        // Listeners are rebound on every redraw and read mUserInfo when clicked, so they always
        // act on the latest record.
        view!!.findViewById<TextView>(R.id.follow_someone).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The first argument is always true. The label and icon are then set from the
                // returned is_follow (0 means not followed), not from the request.
                userVm.followUser(true,
                    mUserInfo.user_id.toString(),
                    LifeCircleCallBack<FollowBean>(lifecycle) { data ->
                        if (data.is_follow == 0) { // 未关注
                            view!!.findViewById<TextView>(R.id.follow_someone).text = "关注"
                            view!!.findViewById<TextView>(R.id.follow_someone).setTextColor(Color.parseColor("#2B2B2B"))
                            val roomInfo = AudioRoomManager.roomSession
                            // The caller hears about follow changes only in rooms whose roomType
                            // is 2, and only when the target is that room's host.
                            if (roomInfo != null && roomInfo.roomType == 2) {
                                if (mUserInfo.user_id.toString() == AudioRoomManager.roomSession?.hostUid) {
                                    mCallback?.onFollowChanged(false)
                                }
                            }
                            view!!.findViewById<TextView>(R.id.follow_someone)
                                .setCompoundDrawablesWithIntrinsicBounds(R.drawable.chatting_icon_follow_add, 0, 0, 0)
                        } else { // 已关注
                            view!!.findViewById<TextView>(R.id.follow_someone).text = "已关注"
                            view!!.findViewById<TextView>(R.id.follow_someone).setTextColor(Color.parseColor("#999999"))
                            val roomInfo = AudioRoomManager.roomSession
                            if (roomInfo != null && roomInfo.roomType == 2) {
                                if (mUserInfo.user_id.toString() == AudioRoomManager.roomSession?.hostUid) {
                                    mCallback?.onFollowChanged(true)
                                }
                            }
                            view!!.findViewById<TextView>(R.id.follow_someone).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                        }
                    })
            }
        })

        view!!.findViewById<TextView>(R.id.send_msg).setOnClickListener {
            // Opens the chat route with the target's id, nickname and avatar as extras, then
            // closes the card.
            ARouter.getInstance().build("/c2cmsg/chat").withString(
                "chatId", mUserInfo.user_id.toString()
            )
                .withString("username", mUserInfo.nickname)
                .withString("fromUserAvter", mUserInfo.face)
                .navigation()
            dismiss()
        }

        // Others' cards use this entry and the viewer's own card uses home_page_tv below. Both
        // open the same home page route with the same extras.
        view!!.findViewById<TextView>(R.id.visit_homepage).setOnClickListener {
            // 跳入个人主页
            ARouter.getInstance().build("/userCenter/userhomepage")
                .withString("user_id", mUserInfo.user_id.toString())
                .withString("user_name", mUserInfo.nickname).withString("user_face", mUserInfo.face)
                .navigation()
            dismiss()
        }

        view!!.findViewById<TextView>(R.id.home_page_tv).setOnClickListener {
            // 跳入个人主页
            ARouter.getInstance().build("/userCenter/userhomepage")
                .withString("user_id", mUserInfo.user_id.toString())
                .withString("user_name", mUserInfo.nickname).withString("user_face", mUserInfo.face)
                .navigation()
            dismiss()
        }

        view!!.findViewById<ImageView>(R.id.user_room).setOnClickListener {
            // Joining the user's room goes through joinRoomWithIntercept and closes the card. The
            // local-room icon below calls joinRoom and leaves the card open.
            RoomJoiner.joinRoomWithIntercept(requireContext(), mUserInfo.user_room_id.toString(), true)
            dismiss()
        }

        view!!.findViewById<ImageView>(R.id.user_local_room).setOnClickListener {
            RoomJoiner.joinRoom(requireContext(), mUserInfo.user_local_room_id.toString())
        }

        view!!.findViewById<TextView>(R.id.report_user).setOnClickListener {
            // The report callback also runs before dismiss(), for the same reason as the gift
            // button.
            mCallback?.onReport(mUserInfo)
            dismiss()
        }

        view!!.findViewById<TextView>(R.id.addblack_user).setOnClickListener {
            // Shows a confirmation first. The block request is sent only from onConfirm.
            val dialog = TipDialogBuilder().run {
                setContext(this@NewUserCardDialog.context)
                setContent("拉黑后对方将不能与你私聊，进入你的房间，你可在房间设置黑名单中取消拉黑")
                setLeftText("取消")
                setConfirmText("确定")
                setTitle("提示")
                setListener(object : CommonDialogListener {
                    override fun onConfirm() {
                        // Requires a room session at confirm time; a null session throws here. The
                        // block is scoped to that session's roomId.
                        val roomInfo = AudioRoomManager.roomSession!!
                        userVm.blockUser(roomInfo.roomId, mUserInfo.user_id.toString())
                        dismiss()
                    }
                })
                build()
            }
            dialog.show()
        }

        // Opens the more-operations sheet as a child of this dialog.
        view!!.findViewById<TextView>(R.id.other_tv).setOnClickListener {
            val dialog = UserMoreOperateDialog(mUserInfo, object : UserMoreOperateDialog.OperationListener {
                override fun onOperationSelected(operateType: Int) {
                    // Types 1 to 4 map to the four operation callbacks, and type 3 passes
                    // forbiddenType 1. Any other value calls nothing but still dismisses.
                    when (operateType) {
                        1 -> {
                            mCallback?.onOperationOne(mUserInfo)
                        }

                        2 -> {
                            mCallback?.onOperationTwo(mUserInfo)
                        }

                        3 -> {
                            mCallback?.onOperationThree(mUserInfo, 1)
                        }

                        4 -> {
                            mCallback?.onOperationFour(mUserInfo)
                        }
                    }
                    dismiss()
                }
            })
            dialog.show(childFragmentManager)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // After this, every mCallback?. call in a listener that is still attached does nothing.
        // The caller's callback is therefore not reached once the card has closed.
        mCallback = null
    }

    /**
     * Implemented by the caller. The operation, gift and report methods receive the record shown
     * when the action was taken, and onFollowChanged is called only from the follow response.
     */
    interface Callback {
        fun onOperationOne(userInfo: UserInfo)

        fun onOperationTwo(userInfo: UserInfo)

        fun onOperationThree(userInfo: UserInfo, forbiddenType: Int)

        fun onOperationFour(userInfo: UserInfo)

        fun onSendGift(userInfo: UserInfo) // 发礼物

        fun onReport(userInfo: UserInfo) // 举报

        fun onFollowChanged(followed: Boolean)
    }
}
