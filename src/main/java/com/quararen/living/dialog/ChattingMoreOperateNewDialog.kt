/*
 * Builds a bottom-sheet grid of room operations and routes each tap to the OperateListener. The
 * entries shown depend on the shared state of AudioRoomManager, GiftManager and SpConfig at the
 * moment the view is created. Each entry is a ChattingOperateBean carrying an icon, a label and an
 * integer type code. Only that code decides which listener method runs, so the branches that build
 * the list and the click switch must use the same codes. Toggle entries pick their icon and label
 * once, when initView runs, and are not rebuilt while the dialog stays open.
 */
package com.quararen.living.dialog

import android.content.DialogInterface
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenrinor.asbroom.RoleType
import com.fenrinor.asbroom.audiolive.AudioRoomManager
import com.quararen.base.BaseBottomDialog
import com.quararen.base.been.ChatRoomInfo
import com.quararen.base.been.room.ChattingOperateBean
import com.quararen.base.config.SpConfig
import com.quararen.gift.GiftManager
import com.quararen.living.R
import com.quararen.living.adapter.ChattingOperateAdapter
import kotlinx.android.synthetic.main.chatting_dialog_more_operate_new.*

class ChattingMoreOperateNewDialog(
    private val isShowApplyNotice: Boolean = false,
    private val listener: OperateListener? = null
) : BaseBottomDialog() {
    override val holdsCallerCallback = true

    override fun getLayoutRes(): Int = R.layout.chatting_dialog_more_operate_new

    // Entries are added in display order and fill the grid left to right, so moving an add call
    // moves its tile.
    override fun initView() {
        val items = arrayListOf<ChattingOperateBean>()
        // A null session also enters this branch, because null is not equal to 2; only roomType 2
        // takes the else branch below.
        if ((AudioRoomManager.roomSession?.roomType) != 2) {
            items.add(
                ChattingOperateBean(
                    if (AudioRoomManager.isCloseVoice) R.drawable.chatting_room_icon_sound_p
                    else R.drawable.chatting_room_icon_sound_n,
                    if (AudioRoomManager.isCloseVoice) "打开声音"
                    else "关闭声音",
                    1
                )
            )
            // Music (2) appears when the mic position is non-zero or the user is host, so a
            // non-host at position 0 does not get it.
            if (AudioRoomManager.getMicPosition() != 0 || AudioRoomManager.isRoomHost()) {
                items.add(ChattingOperateBean(R.drawable.chatting_room_icon_music, "音乐库", 2))
            }
            items.add(ChattingOperateBean(R.drawable.chatting_room_icon_adjust, "调音台", 3))
            items.add(
                ChattingOperateBean(
                    if (GiftManager.getInstance().isGiftShowing()) R.drawable.chatting_room_icon_special_n
                    else R.drawable.chatting_room_icon_special_p,
                    if (GiftManager.getInstance().isGiftShowing()) "关闭特效"
                    else "开启特效",
                    4
                )
            )
            // Non-visitors get the screen-management entries and room settings, while visitors get
            // only the report entry (7) in their place.
            if (AudioRoomManager.getRoleType() != RoleType.type_room_visitor) {
                items.add(ChattingOperateBean(R.drawable.chatting_room_icon_clear, "清公屏", 5))
                // The icon and label show the action a tap will take: with mCloseChat at 0 the
                // tile offers closing, and the click handler sends 1 in that case.
                items.add(
                    ChattingOperateBean(
                        if (AudioRoomManager.mCloseChat == 0) R.drawable.chatting_room_icon_shut_n
                        else R.drawable.chatting_room_icon_shut_p,
                        if (AudioRoomManager.mCloseChat == 0) "关公屏"
                        else "开公屏",
                        6
                    )
                )
                // Charm clearing is hidden only when charmType is 1 and the user is neither
                // userType 1 nor host. For example, charmType 1, userType 0 and not host gives
                // false || false || false, so no tile is added.
                if (AudioRoomManager.roomSession?.charmType != 1 || AudioRoomManager.roomSession?.userType == 1 || AudioRoomManager.isRoomHost()) {
                    items.add(ChattingOperateBean(R.drawable.chatting_room_icon_heart, "清除魅力值", 10))
                }
                if (AudioRoomManager.roomSession?.roomType == 1) {
                    items.add(ChattingOperateBean(R.drawable.chatting_room_icon_close_live, "关闭房间", 11))
                }
                items.add(ChattingOperateBean(R.drawable.chatting_room_icon_site, "房间设置", 8))
            } else {
                items.add(ChattingOperateBean(R.drawable.chatting_room_icon_report, "举报房间", 7))
            }
            // This cast requires roomSession to be a non-null ChatRoomInfo. Force-close (9) is
            // added only when ownInfo.super_manager is 1, whether or not the user is a visitor.
            if ((AudioRoomManager.roomSession as ChatRoomInfo).ownInfo.super_manager == 1) {
                items.add(ChattingOperateBean(R.drawable.chatting_room_icon_close_room, "强制关房", 9))
            }
            items.add(
                ChattingOperateBean(
                    if (SpConfig.isFullChatOpen()) R.drawable.chatting_room_icon_full_chat_p
                    else R.drawable.chatting_room_icon_full_chat_n,
                    if (SpConfig.isFullChatOpen()) "关闭全服公聊"
                    else "开启全服公聊",
                    15
                )
            )
            // Countdown (16) and the team-battle entry below share the same manager-or-host
            // condition.
            if (AudioRoomManager.isRoomManager() || AudioRoomManager.isRoomHost()) {
                items.add(
                    ChattingOperateBean(
                        R.drawable.chatting_room_icon_timer,
                        "倒计时",
                        16
                    )
                )
            }
            if (AudioRoomManager.isRoomManager() || AudioRoomManager.isRoomHost()) {
                if (AudioRoomManager.roomSession?.roomType == 1) {
                    // Team battle (17) also needs roomType 1 and a mic list of exactly 8 slots, so
                    // a list of 4 or 9 hides it.
                    if ((AudioRoomManager.roomSession as ChatRoomInfo).micList.size == 8) {
                        items.add(
                            ChattingOperateBean(
                                R.drawable.icon_room_pk,
                                "团战设置",
                                17
                            )
                        )
                    }
                }
            }
        } else {
            // Managers get the apply-list entry (13), the only bean built with a fourth argument,
            // which passes the constructor flag isShowApplyNotice through.
            if (AudioRoomManager.isRoomManager()) {
                items.add(
                    ChattingOperateBean(
                        R.drawable.chatting_room_icon_apply_list,
                        "排麦",
                        13,
                        isShowApplyNotice
                    )
                )
            }
            // For non-hosts, entries are filtered by mic position and role; the host's else branch
            // adds a fixed set without those checks.
            if (!AudioRoomManager.isRoomHost()) {
                // Emoji (12) and the mic toggle (14) need a non-zero mic position, so a user at
                // position 0 sees neither.
                if (AudioRoomManager.getMicPosition() != 0) {
                    items.add(ChattingOperateBean(R.drawable.chatting_room_icon_emoji, "表情", 12))
                    items.add(
                        ChattingOperateBean(
                            if (AudioRoomManager.isMicEnable()) R.drawable.chatting_room_icon_mic_p
                            else R.drawable.chatting_room_icon_mic_n,
                            if (AudioRoomManager.isMicEnable()) "闭麦"
                            else "开麦",
                            14
                        )
                    )
                }
                items.add(
                    ChattingOperateBean(
                        if (AudioRoomManager.isCloseVoice) R.drawable.chatting_room_icon_sound_p
                        else R.drawable.chatting_room_icon_sound_n,
                        if (AudioRoomManager.isCloseVoice) "打开声音"
                        else "关闭声音",
                        1
                    )
                )
                items.add(
                    ChattingOperateBean(
                        if (GiftManager.getInstance().isGiftShowing()) R.drawable.chatting_room_icon_special_n
                        else R.drawable.chatting_room_icon_special_p,
                        if (GiftManager.getInstance().isGiftShowing()) "关闭特效"
                        else "开启特效",
                        4
                    )
                )
                if (AudioRoomManager.getMicPosition() != 0) {
                    items.add(ChattingOperateBean(R.drawable.chatting_room_icon_music, "音乐库", 2))
                }
                items.add(ChattingOperateBean(R.drawable.chatting_room_icon_adjust, "调音台", 3))
                // Non-visitors get room settings and both screen-management entries, while
                // visitors get only the report entry (7).
                if (AudioRoomManager.getRoleType() != RoleType.type_room_visitor) {
                    items.add(ChattingOperateBean(R.drawable.chatting_room_icon_site, "房间设置", 8))
                    items.add(ChattingOperateBean(R.drawable.chatting_room_icon_clear, "清公屏", 5))
                    items.add(
                        ChattingOperateBean(
                            if (AudioRoomManager.mCloseChat == 0) R.drawable.chatting_room_icon_shut_n
                            else R.drawable.chatting_room_icon_shut_p,
                            if (AudioRoomManager.mCloseChat == 0) "关公屏"
                            else "开公屏",
                            6
                        )
                    )
                } else {
                    items.add(ChattingOperateBean(R.drawable.chatting_room_icon_report, "举报房间", 7))
                }
            } else {
                // The host always receives the mic toggle, music, audio panel, room settings and
                // both screen-management entries, whatever getMicPosition returns.
                items.add(
                    ChattingOperateBean(
                        if (AudioRoomManager.isMicEnable()) R.drawable.chatting_room_icon_mic_p
                        else R.drawable.chatting_room_icon_mic_n,
                        if (AudioRoomManager.isMicEnable()) "闭麦"
                        else "开麦",
                        14
                    )
                )
                items.add(
                    ChattingOperateBean(
                        if (AudioRoomManager.isCloseVoice) R.drawable.chatting_room_icon_sound_p
                        else R.drawable.chatting_room_icon_sound_n,
                        if (AudioRoomManager.isCloseVoice) "打开声音"
                        else "关闭声音",
                        1
                    )
                )
                items.add(
                    ChattingOperateBean(
                        if (GiftManager.getInstance().isGiftShowing()) R.drawable.chatting_room_icon_special_n
                        else R.drawable.chatting_room_icon_special_p,
                        if (GiftManager.getInstance().isGiftShowing()) "关闭特效"
                        else "开启特效",
                        4
                    )
                )
                items.add(ChattingOperateBean(R.drawable.chatting_room_icon_music, "音乐库", 2))
                items.add(ChattingOperateBean(R.drawable.chatting_room_icon_adjust, "调音台", 3))
                items.add(ChattingOperateBean(R.drawable.chatting_room_icon_site, "房间设置", 8))
                items.add(ChattingOperateBean(R.drawable.chatting_room_icon_clear, "清公屏", 5))
                items.add(
                    ChattingOperateBean(
                        if (AudioRoomManager.mCloseChat == 0) R.drawable.chatting_room_icon_shut_n
                        else R.drawable.chatting_room_icon_shut_p,
                        if (AudioRoomManager.mCloseChat == 0) "关公屏"
                        else "开公屏",
                        6
                    )
                )
            }
            // Full-server chat (15) is appended last for every roomType 2 user, after whichever
            // sub-branch ran.
            items.add(
                ChattingOperateBean(
                    if (SpConfig.isFullChatOpen()) R.drawable.chatting_room_icon_full_chat_p
                    else R.drawable.chatting_room_icon_full_chat_n,
                    if (SpConfig.isFullChatOpen()) "关闭全服公聊"
                    else "开启全服公聊",
                    15
                )
            )
        }

        val operateAdapter = ChattingOperateAdapter()
        operate_rl.adapter = operateAdapter
        operateAdapter.items = items
        // With four columns, ten entries lay out as rows of 4, 4 and 2.
        operate_rl.layoutManager = GridLayoutManager(context, 4, RecyclerView.VERTICAL, false)
        // The adapter reports only the type code, so the code is mapped back to a listener call
        // here.
        operateAdapter.setOnItemClickListener(object : ChattingOperateAdapter.OnItemClickListener {
            override fun onItemClick(type: Int) {
                // With no listener, taps do nothing and the dialog stays open, because dismiss is
                // called only inside this block.
                listener?.let {
                    when (type) {
                        1 -> it.toggleSound()
                        2 -> it.showMusicLibrary()
                        3 -> it.showAudioPanel()
                        4 -> it.showSpecialEffects()
                        5 -> it.clearPublicScreen()
                        // The new state is derived from mCloseChat at tap time: 0 becomes 1 and
                        // any other value becomes 0. This matches the label chosen in initView as
                        // long as mCloseChat has not changed since.
                        6 -> it.setPublicChatEnabled(if (AudioRoomManager.mCloseChat == 0) 1 else 0)
                        7 -> it.reportRoom()
                        8 -> it.showRoomSettings()
                        9 -> it.showForceCloseRoom()
                        10 -> it.clearCharm()
                        11 -> it.closeRoom()
                        12 -> it.showEmojiPanel()
                        13 -> it.showApplyList()
                        14 -> it.toggleMic()
                        15 -> it.showFullServerChat()
                        16 -> it.showCountdownTimer()
                        17 -> it.showPkSettings()
                    }
                    // This runs after every code, including one with no matching branch, so any
                    // tap closes the dialog when a listener is set.
                    dismiss()
                }
            }
        })
    }

    // There is one callback per type code; dismiss is not tied to a tile and is called from
    // onDismiss instead.
    interface OperateListener {
        fun toggleSound()
        fun showMusicLibrary()
        fun showAudioPanel()
        fun showSpecialEffects()
        fun clearPublicScreen()
        fun reportRoom()
        fun showRoomSettings()
        fun showForceCloseRoom()
        fun clearCharm()
        fun closeRoom()
        fun showEmojiPanel()
        fun showApplyList()
        fun toggleMic()
        fun showFullServerChat()
        fun setPublicChatEnabled(state: Int)
        fun showCountdownTimer()
        fun showPkSettings()
        fun dismiss()
    }
    // The listener hears about the dismissal before the base class handles it, whether the close
    // came from a tile tap or another path.
    override fun onDismiss(dialog: DialogInterface) {
        listener?.dismiss()
        super.onDismiss(dialog)
    }
}
