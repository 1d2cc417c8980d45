package com.quararen.living

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.alibaba.android.arouter.launcher.ARouter
import com.fenrinor.asbroom.PkStatus
import com.fenrinor.asbroom.audiolive.AudioRoomManager
import com.quararen.base.config.SpConfig
import com.quararen.base.dialog.TipDialogBuilder
import com.quararen.gift.GiftManager
import com.quararen.living.dialog.ApplyListDialog
import com.quararen.living.dialog.ChattingMoreOperateNewDialog
import com.quararen.living.dialog.ClearMikeDialog
import com.quararen.living.dialog.MicTimerDialog
import com.quararen.living.dialog.PkSettingDialog
import com.quararen.living.dialog.VoiceSettingDialog
import com.quararen.living.view.MicView

//更多操作弹窗的回调
class ChattingOperateHandler internal constructor(private val roomActivity: RoomActivity) :
    ChattingMoreOperateNewDialog.OperateListener {

    override fun toggleSound() {
        AudioRoomManager.remoteVoiceCtrl(!AudioRoomManager.isCloseVoice)
    }

    override fun reportRoom() {
        roomActivity.showReportDialog(AudioRoomManager.getRoomSession()!!.roomId, 0)
    }

    override fun showRoomSettings() {
        ARouter.getInstance()
            .build("/liveroom/createRoom")
            .withString("chat_id", AudioRoomManager.getRoomSession()?.roomId)
            .withInt("type", AudioRoomManager.getRoomSession()?.roomType!!)
            .navigation(roomActivity, 101)
    }

    override fun showMusicLibrary() {
        roomActivity.showMusicDialog()
    }

    override fun showAudioPanel() {
        VoiceSettingDialog().showSafely(roomActivity.supportFragmentManager)
    }

    override fun clearPublicScreen() {
        roomActivity.roomVm.clearPublicChat()
    }

    override fun setPublicChatEnabled(type: Int) {
        roomActivity.roomVm.togglePublicChat(type)
    }

    override fun showSpecialEffects() {
        GiftManager.getInstance().toggleGift()
    }

    override fun showFullServerChat() {
        SpConfig.setFullChatOpen(!SpConfig.isFullChatOpen())
    }

    override fun dismiss() {
        if (AudioRoomManager.getRoomSession()?.roomType != 2) {
            roomActivity.mPresent.findViewById<ImageView>(R.id.more_btn)
                .setImageResource(R.drawable.chatting_room_icon_more_n)
        }
    }

    override fun showForceCloseRoom() {
        roomActivity.roomVm.initRoomSession()
    }

    override fun clearCharm() {
        if (AudioRoomManager.getRoomSession()
                ?.charmType == 1
        ) {
            val builder = TipDialogBuilder()
            builder.setContext(roomActivity)
            builder.setContent("确认清除本场所有人魅力值？")
            builder.setTitle("提示")
            builder.setLeftText("取消")
            builder.setConfirmText("确认")
            builder.setListener(ResetCharmConfirm(this))
            builder.build().show()
        } else {
            ClearMikeDialog(
                roomActivity.mPresent.findViewById<MicView>(R.id.mic_rv).data.size,
                ClearMikeListener(this)
            ).showSafely(roomActivity.supportFragmentManager)
        }

    }

    override fun closeRoom() {
        val builder = TipDialogBuilder()
        builder.setContext(roomActivity)
        builder.setTitle("提示")
        builder.setContent("是否关闭房间？")
        builder.setLeftText("取消")
        builder.setConfirmText("确定")
        builder.setListener(StopCallback(this))
        builder.build().show()
    }

    override fun showApplyList() {
        ApplyListDialog().showSafely(roomActivity.supportFragmentManager)
        roomActivity.mPresent.findViewById<TextView>(R.id.station_setting_notice)
            .visibility = View.GONE
    }

    override fun toggleMic() {
        roomActivity.roomVm.syncMicBanStatus()
    }

    override fun showEmojiPanel() {
        roomActivity.emojiDialog
            .showSafely(roomActivity.supportFragmentManager)
    }

    override fun showCountdownTimer() {
        MicTimerDialog(
            roomActivity.mPresent.findViewById<MicView>(R.id.mic_rv).data.size,
            MicTimerListener(this)
        ).showSafely(
            roomActivity.supportFragmentManager
        )
    }

    override fun showPkSettings() {
        if (AudioRoomManager.getPkType() == PkStatus.status_in_pk) {
            Toast.makeText(roomActivity, "团战中无法设置~", Toast.LENGTH_SHORT).show()
            return
        }
        if (roomActivity.pkSettingDialog == null) {
            roomActivity.pkSettingDialog =
                PkSettingDialog().apply {
                    setStartListener(PkSettingSubmitAction(this))
                    setClosePkListener(PkCancelAction(this))
                    setClosePunishListener(PkEndAction(this, this@ChattingOperateHandler))
                }
        }
        roomActivity.pkSettingDialog
            ?.showSafely(roomActivity.supportFragmentManager)
    }
}
