/*
 * Shows another room member's profile card inside an audio room, along with the actions the
 * current viewer may take on that member. initViewData caches the anonymity flag, nickname and
 * avatar from the passed UserInfo, draws the card at once, and asks roomVm for a fresh copy.
 * observeLiveData swaps in each refreshed UserInfo and draws the card again. bindCard does all
 * drawing in a fixed order: first button visibility by viewer role, then the apply*Button helpers
 * that adjust labels and enabled state, then profile fields, then click handlers. Actions either
 * go to CardListener, to userVm (follow, block), to ARouter routes (chat, homepage) or to
 * RoomJoiner (room entries).
 */
package com.quararen.living.dialog

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.launcher.ARouter
import com.fenrinor.asbroom.RoleType
import com.fenrinor.asbroom.audiolive.AudioRoomManager
import com.fenrinor.vmannotation.vm
import com.meldenix.vm.LifeCircleCallBack
import com.noober.background.drawable.DrawableCreator
import com.quararen.base.BaseDialogFragment
import com.quararen.base.been.ChatRoomInfo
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

/**
 * userInfo is a var because observeLiveData replaces it; the click lambdas read the property when
 * clicked, so they always act on the latest copy.
 */
class UserCardDialog(
    private var userInfo: UserInfo,
    private var listener2: CardListener
) : BaseDialogFragment() {

    /**
     * Used both to request the single-user refresh in initViewData and to expose the LiveData
     * observed in observeLiveData.
     */
    @vm
    lateinit var roomVm: RoomVm

    /**
     * Handles the follow request and the block request; both are issued from click handlers in
     * bindCard.
     */
    @vm
    lateinit var userVm: UserVm

    /**
     * Copied once from the constructor's userInfo and never updated by refreshes; when it equals
     * 1, bindCard hides the ID, report, room-entry and age views at the end of each pass.
     */
    private var mystery = 0
    /**
     * Like face, taken from the first userInfo only, so the header nickname and avatar keep these
     * values even after a refreshed UserInfo arrives.
     */
    private var nickname: String? = null
    private var face: String? = null
    /**
     * Callbacks to the hosting screen; each button that uses it passes the current userInfo and
     * then dismisses the card, except followChanged, which only reports the new follow state.
     */
    interface CardListener {
        fun sendGift(userInfo: UserInfo)
        fun reportUser(userInfo: UserInfo)
        fun inviteToMic(userInfo: UserInfo)
        fun banMic(userInfo: UserInfo)
        fun kickOut(userInfo: UserInfo)
        /**
         * Within this class it is only ever called with type 1.
         */
        fun banWord(userInfo: UserInfo, type: Int)
        /**
         * Fired only from the follow handler, and only when the room session's roomType is 2 and
         * the card's user is the session's hostUid.
         */
        fun followChanged(isFollow:Boolean)
    }
    /**
     * The three fields must be cached before bindCard runs because bindCard reads them; drawing
     * first lets the passed data show while loadSingleUserInfo fetches the fresh copy.
     */
    override fun initViewData() {

        mystery = userInfo.mystery
        nickname = userInfo.nickname
        face = userInfo.face
        bindCard()
        roomVm.loadSingleUserInfo(userInfo.user_id.toString())
    }

    /**
     * Each emission replaces userInfo and reruns bindCard in full, so visibility, labels and click
     * listeners are all set again from the new data; the nickname, avatar and anonymity flag still
     * come from the cached fields.
     */
    override fun observeLiveData() {
        roomVm.getSingleUserInfoLiveData().observe(this, Observer {
            userInfo = it
            bindCard()

        })
    }

    override fun getLayoutId(): Int {
        return R.layout.chatting_user_card
    }

    /**
     * An empty nickname stops the pass before anything changes, leaving default_bg visible and
     * every other view as it was; requireView throws if the fragment has no view yet.
     */
    private fun bindCard() {
        if (userInfo.nickname.isEmpty()) return
        requireView().findViewById<View>(R.id.default_bg).visibility = View.GONE
        // When the card shows the viewer's own profile, every action button and both button rows
        // are hidden.
        if (userInfo.user_id.toString() == UserSession.getUid()) {
            requireView().findViewById<LinearLayout>(R.id.btn_layout_1).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.btn_layout_2).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.report_user).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.addblack_user).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.invite_to_mic).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.send_gift).visibility = View.GONE
        } else {
            // The viewer's own flags come from the current room session, which this branch casts
            // to ChatRoomInfo.
            val ownInfo = (AudioRoomManager.roomSession as ChatRoomInfo).ownInfo
            // Checked in order: super manager, then host, then manager, then everyone else. Super
            // manager and host get the same full set. A manager viewing a target whose user_role
            // is 2 gets the same reduced set as an ordinary viewer: row 1 and gift shown, row 2
            // and invite hidden.
            if (ownInfo.super_manager == 1) {
                requireView().findViewById<LinearLayout>(R.id.btn_layout_1).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.btn_layout_2).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.invite_to_mic).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.send_gift).visibility = View.VISIBLE
            } else if (AudioRoomManager.isRoomHost()) {
                requireView().findViewById<LinearLayout>(R.id.btn_layout_1).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.btn_layout_2).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.invite_to_mic).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.send_gift).visibility = View.VISIBLE
            } else if (AudioRoomManager.isRoomManager()) {
                if (userInfo.user_role != 2) {
                    requireView().findViewById<LinearLayout>(R.id.btn_layout_1).visibility = View.VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.btn_layout_2).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.invite_to_mic).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.send_gift).visibility = View.VISIBLE

                } else {
                    requireView().findViewById<LinearLayout>(R.id.btn_layout_1).visibility = View.VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.btn_layout_2).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.invite_to_mic).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.send_gift).visibility = View.VISIBLE
                }
            } else {
                requireView().findViewById<LinearLayout>(R.id.btn_layout_1).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.btn_layout_2).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.invite_to_mic).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.send_gift).visibility = View.VISIBLE
            }
        }

        // The helpers run after the visibility cascade and may override it; for example, a host
        // viewing an off-mic user (type 0) in a room whose roomType is 2 first gets invite_to_mic
        // set visible, then has it hidden by applyInviteButton.
        applyInviteButton(
            AudioRoomManager.getRoleType(),
            userInfo.user_role,
            userInfo.type != 0
        )
        // Being on the mic is derived as type != 0; status only picks the label when the button
        // ends up enabled.
        applyBanMicButton(
            AudioRoomManager.getRoleType(),
            userInfo.user_role,
            userInfo.type != 0,
            userInfo.status
        )
        // speak == 0 is passed as true, which makes the label "禁言"; any other speak value gives
        // "解除禁言".
        applyBanWordButton(
            AudioRoomManager.getRoleType(),
            userInfo.user_role,
            userInfo.speak == 0
        )
        applyKickOutButton(
            AudioRoomManager.getRoleType(),
            userInfo.user_role
        )

        requireView().findViewById<TextView>(R.id.like_num_tv).text = userInfo.love.toString()
        requireView().findViewById<TextView>(R.id.user_fans).text =
            "粉丝：" + userInfo.fans_number
        // When good_number_state is 1, the ID shows good_number and gets the base_icon_liang
        // drawable on its left; otherwise it shows user_id, and passing 0 as the resource clears
        // any left drawable set by an earlier pass.
        requireView().findViewById<TextView>(R.id.user_id).text =
            "ID:" + if (userInfo.good_number_state == 1) userInfo.good_number else userInfo.user_id
        requireView().findViewById<TextView>(R.id.user_id).setCompoundDrawablesWithIntrinsicBounds(
            if (userInfo.good_number_state == 1) R.drawable.base_icon_liang else 0,
            0,
            0, 0
        )
        // An empty city hides both the location text and its separator line, so no separator is
        // left hanging.
        if (userInfo.city.isEmpty()) {
            requireView().findViewById<TextView>(R.id.user_local).visibility = View.GONE
            requireView().findViewById<View>(R.id.line).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.user_local).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.line).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.user_local).text = userInfo.city
        }
        requireView().findViewById<TextView>(R.id.user_age).text = userInfo.age.toString()
        // INVISIBLE rather than GONE keeps the signature's space in the layout when it is empty.
        requireView().findViewById<TextView>(R.id.user_sign).visibility =
            if (TextUtils.isEmpty(userInfo.signature)) View.INVISIBLE else View.VISIBLE
        requireView().findViewById<TextView>(R.id.user_sign).text = userInfo.signature

        // A null or empty medal URL hides the image; otherwise the image is loaded through the
        // no-cache path.
        if (userInfo.medal == null || userInfo.medal!!.isEmpty()) {
            requireView().findViewById<ImageView>(R.id.medal_iv).visibility = View.GONE
        } else {
            requireView().findViewById<ImageView>(R.id.medal_iv).visibility = View.VISIBLE
            ImageLoader
                .loadNoCache(
                    requireContext(),
                    userInfo.medal!!,
                    requireView().findViewById(R.id.medal_iv)
                )
        }

        // A missing wealth or charm level is drawn as grade 0, so the level views are always set
        // on every pass.
        if (userInfo.wealth_level == null) {
            requireView().findViewById<LevelView>(R.id.wealth_level_iv).setWealthLevel(0, true)
        } else {
            requireView().findViewById<LevelView>(R.id.wealth_level_iv)
                .setWealthLevel(userInfo.wealth_level!!.grade, true)
        }
        if (userInfo.charm_level == null) {
            requireView().findViewById<LevelView>(R.id.charm_level_iv).setCharmLevel(0, true)
        } else {
            requireView().findViewById<LevelView>(R.id.charm_level_iv)
                .setCharmLevel(userInfo.charm_level!!.grade, true)
        }

        // Only gender 1 selects the man background and icon; every other value, including 0,
        // selects the women ones.
        requireView().findViewById<TextView>(R.id.user_age).setBackgroundResource(
            if (userInfo.gender == 1) R.drawable.base_sex_man_bg else R.drawable.base_sex_women_bg
        )
        requireView().findViewById<TextView>(R.id.user_age)
            .setCompoundDrawablesWithIntrinsicBounds(
                if (userInfo.gender == 1) R.drawable.base_sex_man else R.drawable.base_sex_women,
                0,
                0,
                0
            )
        // The local-room entry is hidden when its id is 0 or when the card is the viewer's own.
        // The user_room entry below only checks for id 0, so it can still show on the viewer's own
        // card.
        if (userInfo.user_local_room_id == 0 || userInfo.user_id.toString() == UserSession.getUid()) {
            requireView().findViewById<TextView>(R.id.user_local_room).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.user_local_room).visibility = View.VISIBLE
        }


        if (userInfo.user_room_id == 0) {
            requireView().findViewById<TextView>(R.id.user_room).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.user_room).visibility = View.VISIBLE
        }

        // The own-homepage link appears only on the viewer's own card; other users are reached
        // through visit_homepage.
        if (userInfo.user_id.toString() == UserSession.getUid()) {
            requireView().findViewById<TextView>(R.id.home_page_tv).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.home_page_tv).visibility = View.GONE
        }



        // This block must stay after the visibility settings above because it overrides them; with
        // mystery 1, the room entries stay hidden even when their ids are non-zero.
        if (mystery == 1) {//匿名的
            requireView().findViewById<ConstraintLayout>(R.id.id_layout).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.report_layout).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.user_local_room).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.user_room).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.user_age).visibility = View.GONE
        }


        // A null cached avatar is passed to the loader as an empty string.
        ImageLoader
            .loadCircle(requireContext(), face.orEmpty(), requireView().findViewById(R.id.user_icon))
        requireView().findViewById<TextView>(R.id.user_nick).text = nickname

        // is_follow 1 shows the followed label and colour; any other value shows the unfollowed
        // pair, matching the follow callback below.
        if (userInfo.is_follow == 1) {
            requireView().findViewById<TextView>(R.id.follow_someone).text = "已关注"
            requireView().findViewById<TextView>(R.id.follow_someone).setTextColor(Color.parseColor("#3EC4FF"))
        } else {
            requireView().findViewById<TextView>(R.id.follow_someone).text = "关注"
            requireView().findViewById<TextView>(R.id.follow_someone).setTextColor(Color.parseColor("#222222"))

        }
        requireView().findViewById<TextView>(R.id.send_gift).setOnClickListener {
            listener2.sendGift(userInfo)
            dismiss()
        }

        // The request always passes true as its first argument, and the label is then set from the
        // returned is_follow: 0 gives the unfollowed label and colour, any other value gives the
        // followed ones. The card stays open after the request.
        requireView().findViewById<TextView>(R.id.follow_someone).setOnClickListener {
            userVm.followUser(true, userInfo.user_id.toString(),lifecycle.let { LifeCircleCallBack(it) {  
                val is_follow = it?.is_follow
                if (is_follow == 0) {
                    requireView().findViewById<TextView>(R.id.follow_someone).text = "关注"
                    requireView().findViewById<TextView>(R.id.follow_someone)
                        .setTextColor(Color.parseColor("#222222"))
                    // The host is notified of a follow change only in rooms whose roomType is 2,
                    // and only when the card's user matches the session hostUid; this comparison
                    // is done on strings.
                    if (AudioRoomManager.roomSession?.roomType == 2 && userInfo.user_id.toString() == AudioRoomManager.roomSession?.hostUid) {
                        listener2.followChanged(false)
                    }
                } else {
                    requireView().findViewById<TextView>(R.id.follow_someone).text = "已关注"
                    requireView().findViewById<TextView>(R.id.follow_someone)
                        .setTextColor(Color.parseColor("#3EC4FF"))
                    if (AudioRoomManager.roomSession?.roomType == 2 && userInfo.user_id.toString() == AudioRoomManager.roomSession?.hostUid) {
                        listener2.followChanged(true)
                    }
                }
            } })


        }
        // Opens the chat route with the target's id, nickname and avatar as extras, then closes
        // the card.
        requireView().findViewById<TextView>(R.id.send_msg).setOnClickListener {

            ARouter.getInstance().build("/c2cmsg/chat")
                .withString("chatId",userInfo.user_id.toString())//to id
                .withString("username",userInfo.nickname)//username
                .withString("fromUserAvter",userInfo.face)
                .navigation()
            dismiss()
        }
        // This handler and the home_page_tv handler open the same homepage route with the same
        // three extras; only which button is visible differs.
        requireView().findViewById<TextView>(R.id.visit_homepage).setOnClickListener {


             ARouter.getInstance()
                .build("/userCenter/userhomepage")
                 .withString("user_id", userInfo.user_id.toString())
                 .withString("user_name", userInfo.nickname)
                 .withString("user_face", userInfo.face)
                 .navigation()
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.home_page_tv).setOnClickListener {

             ARouter.getInstance()
                .build("/userCenter/userhomepage")
                 .withString("user_id", userInfo.user_id.toString())
                 .withString("user_name", userInfo.nickname)
                 .withString("user_face", userInfo.face)
                 .navigation()
            dismiss()
        }
        // Enters the user's current room through the intercepting join with true as its third
        // argument, then closes the card.
        requireView().findViewById<TextView>(R.id.user_room).setOnClickListener {
            RoomJoiner.joinRoomWithIntercept(requireContext(),userInfo.user_room_id.toString(),true)
            dismiss()
        }

        // Uses the plain join with the local room id; unlike the handler above, it leaves the card
        // open.
        requireView().findViewById<TextView>(R.id.user_local_room).setOnClickListener {
            RoomJoiner.joinRoom(requireContext(),userInfo.user_local_room_id.toString())
        }
        requireView().findViewById<TextView>(R.id.report_user).setOnClickListener {
            listener2.reportUser(userInfo)
            dismiss()
        }

        // Asks for confirmation first. Only onConfirm is overridden, so cancelling does nothing.
        // Confirming blocks the user in the current session's room, which requires a non-null room
        // session, and then dismisses the card.
        requireView().findViewById<TextView>(R.id.addblack_user).setOnClickListener {
            TipDialogBuilder().run {
                setContext(context)
                setContent("拉黑后对方将不能与你私聊，进入你的房间，你可在房间设置黑名单中取消拉黑")
                setLeftText("取消")
                setConfirmText("确定")
                setTitle("提示")
                setListener(object : CommonDialogListener {
                    override fun onConfirm() {
                        userVm.blockUser(
                            AudioRoomManager.roomSession!!.roomId,
                            userInfo.user_id.toString()
                        )
                        this@UserCardDialog.dismiss()
                    }
                })
                build()
            }.show()

        }
        // The listener decides what inviting means; the label set by applyInviteButton only
        // reflects whether the target is on the mic.
        requireView().findViewById<TextView>(R.id.invite_to_mic).setOnClickListener {
            listener2.inviteToMic(userInfo)
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.ban_user_mic).setOnClickListener {
            listener2.banMic(userInfo)
            dismiss()
        }

        requireView().findViewById<TextView>(R.id.ban_user_word).setOnClickListener {
            listener2.banWord(userInfo, 1)
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.kick_out).setOnClickListener {
            listener2.kickOut(userInfo)
            dismiss()
        }

    }

    /**
     * Room visitors leave the button untouched. For any other viewer role, an on-mic target gets
     * the "下麦" label with one gradient, and an off-mic target gets "抱麦" with another. The off-mic
     * case also hides the button in rooms whose roomType is 2. Both backgrounds use 20dp corners,
     * converted to pixels.
     */
    private fun applyInviteButton(roleType: RoleType, toRole: Int, onMic: Boolean) {
        when (roleType) {
            RoleType.type_room_visitor -> {
            }
            else -> {
                when {
                    onMic -> {
                        requireView().findViewById<TextView>(R.id.invite_to_mic).text = "下麦"
                        val background: Drawable? = DrawableCreator.Builder()
                            .setCornersRadius(
                                com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(
                                    20f
                                ).toFloat()
                            )
                            .setGradientColor(
                                Color.parseColor("#E865FF"),
                                Color.parseColor("#6B00C6")
                            )
                            .setGradientAngle(-180)
                            .build()
                        requireView().findViewById<TextView>(R.id.invite_to_mic)
                            .setBackground(background)
                    }
                    else -> {
                        if (AudioRoomManager.roomSession?.roomType == 2) {
                            requireView().findViewById<TextView>(R.id.invite_to_mic).visibility =
                                View.GONE
                        }
                        requireView().findViewById<TextView>(R.id.invite_to_mic).text = "抱麦"
                        val background: Drawable? = DrawableCreator.Builder()
                            .setCornersRadius(
                                com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(
                                    20f
                                ).toFloat()
                            )
                            .setGradientColor(
                                Color.parseColor("#8149FF"),
                                Color.parseColor("#342EFF")
                            )
                            .setGradientAngle(-180)
                            .build()
                        requireView().findViewById<TextView>(R.id.invite_to_mic)
                            .setBackground(background)
                    }
                }
            }
        }
    }

    /**
     * For an owner, the button is greyed and disabled when the target is off the mic; otherwise it
     * is enabled with dark text and labelled from status. For a manager, a manager target is
     * always disabled, a visitor target follows the owner rule, and other target roles are left
     * untouched. Other viewer roles change nothing.
     */
    private fun applyBanMicButton(roleType: RoleType, toRole: Int, onMic: Boolean, status: Int) {

        when (roleType) {
            RoleType.type_room_owner -> {
                if (!onMic) {
                    requireView().findViewById<TextView>(R.id.ban_user_mic).isEnabled = false
                    requireView().findViewById<TextView>(R.id.ban_user_mic).setTextColor(
                        Color.parseColor("#999999")
                    )
                } else {
                    requireView().findViewById<TextView>(R.id.ban_user_mic).isEnabled = true
                    requireView().findViewById<TextView>(R.id.ban_user_mic).setTextColor(
                        Color.parseColor("#222222")
                    )
                    updateBanMicText(status)
                }
            }

            RoleType.type_room_manager -> {
                when {
                    toRole == RoleType.type_room_manager.value -> {
                        requireView().findViewById<TextView>(R.id.ban_user_mic)
                            .setTextColor(Color.parseColor("#999999"))
                        requireView().findViewById<TextView>(R.id.ban_user_mic).isEnabled = false
                    }
                    toRole == RoleType.type_room_visitor.value -> {
                        if (!onMic) {
                            requireView().findViewById<TextView>(R.id.ban_user_mic).isEnabled = false
                            requireView().findViewById<TextView>(R.id.ban_user_mic).setTextColor(
                                Color.parseColor("#999999")
                            )
                        } else {
                            requireView().findViewById<TextView>(R.id.ban_user_mic).isEnabled = true
                            requireView().findViewById<TextView>(R.id.ban_user_mic).setTextColor(
                                Color.parseColor("#222222")
                            )
                            updateBanMicText(status)
                        }

                    }
                }
            }
            else -> {

            }
        }
    }

    /**
     * Status 1 and 0 both give "禁麦", and 2 gives "解除禁麦"; any other value keeps whatever label the
     * view already has.
     */
    private fun updateBanMicText(status: Int) {
        when (status) {
            1 -> {
                requireView().findViewById<TextView>(R.id.ban_user_mic).text = "禁麦"
            }
            2 -> {
                requireView().findViewById<TextView>(R.id.ban_user_mic).text = "解除禁麦"
            }
            0 -> {
                requireView().findViewById<TextView>(R.id.ban_user_mic).text = "禁麦"
            }
        }
    }

    /**
     * Only a manager viewing another manager gets a greyed, disabled button. The label is set
     * afterwards for every role, so even a disabled button shows the current speak state.
     */
    private fun applyBanWordButton(roleType: RoleType, toRole: Int, speak: Boolean) {
        when (roleType) {
            RoleType.type_room_manager -> {
                if (toRole == RoleType.type_room_manager.value) {
                    requireView().findViewById<TextView>(R.id.ban_user_word)
                        .setTextColor(Color.parseColor("#999999"))
                    requireView().findViewById<TextView>(R.id.ban_user_word).isEnabled = false
                }
            }
            else -> {

            }
        }
        requireView().findViewById<TextView>(R.id.ban_user_word).text =
            if (speak) "禁言" else "解除禁言"
    }

    /**
     * Same rule as the ban-word button: a manager cannot kick out another manager, while every
     * other viewer and target combination leaves the button as it is.
     */
    private fun applyKickOutButton(roleType: RoleType, toRole: Int) {
        when (roleType) {
            RoleType.type_room_manager -> {
                if (toRole == RoleType.type_room_manager.value) {
                    requireView().findViewById<TextView>(R.id.kick_out)
                        .setTextColor(Color.parseColor("#999999"))
                    requireView().findViewById<TextView>(R.id.kick_out).isEnabled = false
                }
            }
            else -> {

            }
        }
    }
}
