/*
 * Builds a bottom grid of room actions for the current user's state and role, then sends each
 * tapped action to an OperateListener and closes the sheet. The tile list is built again in each
 * initView from ChatManager and GiftManager state, and every ChattingOperateBean carries a number
 * that the click handler switches on. The host sets the listener through setListener; with none
 * set, taps do nothing and the sheet stays open. onDismiss tells the listener each time the sheet
 * closes.
 */
package com.elnoren.chatting.ui.dialog

import android.content.DialogInterface
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.elnoren.chatting.R
import com.elnoren.chatting.bean.ChattingOperateBean
import com.elnoren.chatting.manager.ChatManager
import com.elnoren.chatting.ui.adapter.OperateAdapter
import com.elnoren.common.core.dialog.BaseBottomDialog
import com.elnoren.gift.GiftManager

class ChattingMoreOperateNewDialog : BaseBottomDialog() {

    override fun getLayoutId(): Int {
        return R.layout.chatting_dialog_more_operate_new
    }

    /**
     * Null until setListener is called; every tap action and the dismissal notice go through it.
     */
    private var listener: OperateListener? = null

    override fun initView(v: View) {
        val list = ArrayList<ChattingOperateBean>()

        // Toggle tiles show the action the tap would take: when not muted the tile reads "turn
        // sound off" with the _n icon, and when muted it reads "turn sound on" with the _p icon.
        val soundResId = if (!ChatManager.isMuted()) R.drawable.chatting_room_icon_sound_n else R.drawable.chatting_room_icon_sound_p
        val soundText = if (!ChatManager.isMuted()) "关闭声音" else "打开声音"
        list.add(ChattingOperateBean(soundResId, soundText, 1))

        // The music library tile appears only when the mic position is nonzero or the user is
        // host.
        if (ChatManager.getMicPosition() != 0 || ChatManager.isHost()) {
            list.add(ChattingOperateBean(R.drawable.chatting_room_icon_music, "音乐库", 2))
        }

        list.add(ChattingOperateBean(R.drawable.chatting_room_icon_adjust, "调音台", 3))

        val specialResId = if (GiftManager.getInstance().isEffectEnabled()) R.drawable.chatting_room_icon_special_n else R.drawable.chatting_room_icon_special_p
        val specialText = if (GiftManager.getInstance().isEffectEnabled()) "关闭特效" else "开启特效"
        list.add(ChattingOperateBean(specialResId, specialText, 4))

        // A manager type above 0 gets management tiles 5, 6, 10 and 8, plus 11 when the live
        // status is 1. Everyone else gets only the report tile, 7.
        if (ChatManager.getManagerType() > 0) {
            list.add(ChattingOperateBean(R.drawable.chatting_room_icon_clear, "清公屏", 5))

            // A public screen state of 0 offers to close the public screen; any other value offers
            // to open it.
            val publicScreenResId = if (ChatManager.getPublicScreenState() == 0) R.drawable.chatting_room_icon_shut_n else R.drawable.chatting_room_icon_shut_p
            val publicScreenText = if (ChatManager.getPublicScreenState() == 0) "关公屏" else "开公屏"
            list.add(ChattingOperateBean(publicScreenResId, publicScreenText, 6))

            list.add(ChattingOperateBean(R.drawable.chatting_room_icon_heart, "清除魅力值", 10))

            if (ChatManager.getLiveStatus() == 1) {
                list.add(ChattingOperateBean(R.drawable.chatting_room_icon_close_live, "关闭房间", 11))
            }

            list.add(ChattingOperateBean(R.drawable.chatting_room_icon_site, "房间设置", 8))
        } else {
            list.add(ChattingOperateBean(R.drawable.chatting_room_icon_report, "举报房间", 7))
        }

        // Checked on its own, so a super admin gets force-close, 9, whatever the manager type.
        if (ChatManager.isSuperAdmin()) {
            list.add(ChattingOperateBean(R.drawable.chatting_room_icon_close_room, "强制关房", 9))
        }

        val adapter = OperateAdapter()
        val recyclerView = v.findViewById<RecyclerView>(R.id.operate_rl)
        recyclerView.adapter = adapter
        adapter.setData(list)
        // Four columns: a muted listener who is not host, at mic position 0, with manager type 0
        // and not a super admin, gets sound, mixer, effects and report, which is exactly one row.
        v.findViewById<RecyclerView>(R.id.operate_rl).layoutManager =
            GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false)
        adapter.setOnOperateClickListener(object : OperateAdapter.OnOperateClickListener {
            // The cases use the same numbers as the third ChattingOperateBean argument above.
            // Every matched case calls the listener first and then dismisses.
            override fun onOperateClick(position: Int) {
                listener?.run {
                    when (position) {
                        1 -> {
                            toggleSound()
                            dismiss()
                        }
                        2 -> {
                            openMusicLibrary()
                            dismiss()
                        }
                        3 -> {
                            openMixer()
                            dismiss()
                        }
                        4 -> {
                            toggleSpecialEffects()
                            dismiss()
                        }
                        5 -> {
                            clearPublicScreen()
                            dismiss()
                        }
                        6 -> {
                            // Sends the flipped state, 0 to 1 and anything else to 0. The sheet
                            // does not change ChatManager itself and leaves that to the listener.
                            val screenState = if (ChatManager.getPublicScreenState() == 0) 1 else 0
                            setPublicScreenState(screenState)
                            dismiss()
                        }
                        7 -> {
                            reportRoom()
                            dismiss()
                        }
                        8 -> {
                            openRoomSettings()
                            dismiss()
                        }
                        9 -> {
                            forceCloseRoom()
                            dismiss()
                        }
                        10 -> {
                            clearCharmValue()
                            dismiss()
                        }
                        11 -> {
                            closeLiveRoom()
                            dismiss()
                        }

                        else -> {}
                    }
                }
            }

        })
    }

    /**
     * onDismissed is not tied to a tile; onDismiss below calls it.
     */
    interface OperateListener {
        fun toggleSound()
        fun openMusicLibrary()
        fun openMixer()
        fun toggleSpecialEffects()
        fun clearPublicScreen()
        fun setPublicScreenState(state: Int)
        fun openRoomSettings()
        fun forceCloseRoom()
        fun reportRoom()
        fun clearCharmValue()
        fun closeLiveRoom()
        fun onDismissed()
    }

    fun setListener(listener: OperateListener) {
        this.listener = listener
    }

    /**
     * Because every tile closes the sheet, onDismissed follows each action as well as any other
     * dismissal.
     */
    override fun onDismiss(di: DialogInterface) {
        super.onDismiss(di)
        listener?.onDismissed()
    }
}
