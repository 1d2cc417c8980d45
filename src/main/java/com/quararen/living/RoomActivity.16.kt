package com.quararen.living

import android.graphics.drawable.AnimationDrawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.fenrinor.asbroom.RoleType
import com.fenrinor.asbroom.RoomSession
import com.fenrinor.asbroom.audiolive.AbsAudioRoomActivity
import com.fenrinor.asbroom.audiolive.AudioRoomManager
import com.fenrinor.vmannotation.vm
import com.quararen.base.ScrollSpeedLinearLayoutManger
import com.quararen.base.RoomListManager
import com.quararen.base.been.ChatRoomInfo
import com.quararen.base.been.UserInfo
import com.quararen.base.commonbz.ReportDialog
import com.quararen.base.connect.ConnectListener
import com.quararen.base.dialog.CommonDialogListener
import com.quararen.base.dialog.TipDialogBuilder
import com.quararen.base.weigdt.WaveView
import com.quararen.im.manager.ImMessageListener
import com.quararen.living.callback.RoomEventListener
import com.quararen.living.callback.RoomMessageListener
import com.quararen.living.callback.UserInfoListener
import com.quararen.living.callback.UserItemClickListener
import com.quararen.living.dialog.ApplyListDialog
import com.quararen.living.dialog.ChangeRoomDialog
import com.quararen.living.dialog.PkSettingDialog
import com.quararen.living.dialog.PrivilegeDialog
import com.quararen.living.dialog.RoomRankDialog
import com.quararen.living.music.MusicPlayerCallback
import com.quararen.living.view.MicForStationView
import com.quararen.living.view.MicView
import java.util.HashMap

/**
 * 语音房页面
 */
@Route(path = "/liveroom/LiverLiveRoomActivity")
class RoomActivity : AbsAudioRoomActivity<ChatRoomInfo>(), RoomEventListener, UserItemClickListener,
    ImMessageListener, UserInfoListener, MusicPlayerCallback, ConnectListener, RoomMessageListener {

    @vm
    lateinit var roomVm: RoomVm
    private lateinit var mPresent: ViewGroup

    private var layout: ScrollSpeedLinearLayoutManger? = null
    private var micIndex = 0
    private var lastClickTime: Long = 0
    private var animaDrawable: AnimationDrawable? = null
    private var pkSettingDialog: PkSettingDialog? = null
    private var roomRankDialog: RoomRankDialog? = null
    private var countDown = 60


    //麦位点击
    private fun changeMic() {
        if (AudioRoomManager.getMicPosition() == 0) {
            //上麦
            when (AudioRoomManager.getChatMode()) {
                0/*任意上麦 */ -> {
                    if (mPresent.findViewById<MicView>(R.id.mic_rv).hasEmptySeat()) {
                        roomVm.changeMic(this, -1, false)
                    } else {
                        //申请上麦
                        TipDialogBuilder().apply {
                            setTitle("申请上麦")
                            setContent("当前麦位已满，确定申请上麦？")
                            setContext(this@RoomActivity)
                            setLeftText("取消")
                            setConfirmText("申请上麦")
                            setListener(object : CommonDialogListener {
                                override fun onConfirm() {
                                    roomVm.applyForMic()
                                }
                            })
                        }.build().show()
                    }
                }
                1/*仅申请上麦*/ -> {
                    when {
                        AudioRoomManager.getRoleType() == RoleType.type_room_visitor -> {
                            //申请上麦
                            TipDialogBuilder().apply {
                                setTitle("申请上麦")
                                setContext(this@RoomActivity)
                                setContent("当前房间仅邀请上麦，是否申请上麦？")
                                setLeftText("取消")
                                setConfirmText("申请上麦")
                                setListener(object : CommonDialogListener {
                                    override fun onConfirm() {
                                        roomVm.applyForMic()
                                    }
                                })
                            }.build().show()
                        }
                        mPresent.findViewById<MicView>(R.id.mic_rv).hasEmptySeat() -> {
                            roomVm.changeMic(this, -1, false)
                        }
                        else -> {
                            TipDialogBuilder().apply {
                                setTitle("申请上麦")
                                setContent("当前麦位已满，确定申请上麦？")
                                setContext(this@RoomActivity)
                                setLeftText("取消")
                                setConfirmText("申请上麦")
                                setListener(object : CommonDialogListener {
                                    override fun onConfirm() {
                                        roomVm.applyForMic()
                                    }
                                })
                            }.build().show()
                        }
                    }
                }
            }
        } else {
            //已上麦
            TipDialogBuilder().apply {
                setTitle("下麦确认")
                setContent("是否下麦")
                setContext(this@RoomActivity)
                setLeftText("取消")
                setConfirmText("确定")
                setListener(object : CommonDialogListener {
                    override fun onConfirm() {
                        roomVm.changeMic(this@RoomActivity, 0, false)
                    }
                })
            }.build().show()
        }
    }

    //驻守麦点击
    private fun changeStationMic() {
        if (AudioRoomManager.isRoomHost()) {
            // 如果为房主，去申请列表
            ApplyListDialog().show(supportFragmentManager)
            val stationApplyNotice = mPresent.findViewById<TextView>(R.id.station_apply_notice)
            stationApplyNotice.visibility = View.GONE
        } else {
            if (AudioRoomManager.getMicPosition() == 0) {
                //上麦
                when (AudioRoomManager.getChatMode()) {
                    0/*任意上麦*/ -> {
                        if (mPresent.findViewById<MicForStationView>(R.id.station_mic_rv).hasEmptySeat()) {
                            roomVm.changeMic(this, -1, false)
                        } else {
                            TipDialogBuilder().apply {
                                setTitle("申请上麦")
                                setContext(this@RoomActivity)
                                setContent("当前麦位已满，确定申请上麦？")
                                setLeftText("取消")
                                setConfirmText("申请上麦")
                                setListener(object : CommonDialogListener {
                                    override fun onConfirm() {
                                        roomVm.applyForMic()
                                    }
                                })
                            }.build().show()
                        }
                    }
                    2/*贵族上麦*/ -> {
                        if (mPresent.findViewById<MicForStationView>(R.id.station_mic_rv).isFirstSeatEmpty) {
                            roomVm.changeMic(this, -1, false)
                        } else {
                            TipDialogBuilder().apply {
                                setTitle("申请上麦")
                                setContext(this@RoomActivity)
                                setContent("当前贵族麦位已满，确定申请上麦？")
                                setLeftText("取消")
                                setConfirmText("申请上麦")
                                setListener(object : CommonDialogListener {
                                    override fun onConfirm() {
                                        roomVm.applyForMic()
                                    }
                                })
                            }.build().show()
                        }
                    }
                    3/*守护上麦*/ -> {
                        if (mPresent.findViewById<MicForStationView>(R.id.station_mic_rv).hasEmptySeatAfterFirst()) {
                            roomVm.changeMic(this, -1, false)
                        } else {
                            TipDialogBuilder().apply {
                                setTitle("申请上麦")
                                setContext(this@RoomActivity)
                                setContent("当前守护麦位已满，确定申请上麦？")
                                setLeftText("取消")
                                setConfirmText("申请上麦")
                                setListener(object : CommonDialogListener {
                                    override fun onConfirm() {
                                        roomVm.applyForMic()
                                    }
                                })
                            }.build().show()
                        }
                    }
                    4/*房间特权*/ -> {
                        PrivilegeDialog(1).show(supportFragmentManager)
                    }
                }
            } else {
                //已上麦
                TipDialogBuilder().apply {
                    setTitle("下麦确认")
                    setContent("是否下麦")
                    setContext(this@RoomActivity)
                    setLeftText("取消")
                    setConfirmText("确定")
                    setListener(object : CommonDialogListener {
                        override fun onConfirm() {
                            roomVm.changeMic(this@RoomActivity, 0, false)
                        }
                    })
                }.build().show()
            }
        }
    }

    private fun updateMicSpeaking(uidsVolume: HashMap<String, Int>) {
        val isHostSpeaking = (uidsVolume as Map<String?, Int>).containsKey(AudioRoomManager.getRoomSession()?.hostUid)
        if (isHostSpeaking) {
            if (AudioRoomManager.getRoomSession()?.roomType == 2) {
                mPresent.findViewById<WaveView>(R.id.station_mic_water).run {
                    visibility = View.VISIBLE
                    this.startWave()
                }
            } else {
                mPresent.findViewById<ImageView>(R.id.mic_water).run {
                    visibility = View.VISIBLE
                    animaDrawable?.run {
                        if (isRunning) {
                            stop()
                        }
                        start()
                    }
                }
            }
        } else {
            animaDrawable?.stop()
            mPresent.findViewById<ImageView>(R.id.mic_water).visibility = View.GONE
            mPresent.findViewById<WaveView>(R.id.station_mic_water).stopWave()
        }
        if (AudioRoomManager.getRoomSession()?.roomType == 2) {
            (0 until mPresent.findViewById<MicForStationView>(R.id.station_mic_rv).getData().size).forEach {
                val user = mPresent.findViewById<MicForStationView>(R.id.station_mic_rv).getData()[it] as UserInfo
                user.mic_speaking = uidsVolume.containsKey(user.user_id.toString())
                mPresent.findViewById<MicForStationView>(R.id.station_mic_rv).setMicSpeaking(it, mPresent.findViewById<MicForStationView>(R.id.station_mic_rv).getData().get(it) as UserInfo)
            }
        } else {
            (0 until mPresent.findViewById<MicView>(R.id.mic_rv).getData().size).forEach {
                val user = mPresent.findViewById<MicView>(R.id.mic_rv).getData()[it] as UserInfo
                user.mic_speaking = uidsVolume.containsKey(user.user_id.toString())
                mPresent.findViewById<MicView>(R.id.mic_rv).setMicSpeaking(it, mPresent.findViewById<MicView>(R.id.mic_rv).getData().get(it) as UserInfo)
            }
        }
    }

    private fun showChangeRoomDialog(rs: RoomSession) {
        ChangeRoomDialog(this, object : ChangeRoomDialog.ChangeRoomListener {
            override fun onCancel(dialog: ChangeRoomDialog) {
                if (RoomListManager.getRoomList2().size > 1) {
                    autoScrollToNextRoom()
                } else {
                    finish()
                }
                dialog.dismiss()
            }

            override fun onConfirm(dialog: ChangeRoomDialog, password: String) {
                //输入密码，进入加密房
                if (TextUtils.isEmpty(password)) {
                    return
                }
                val r = RoomListManager.getRoomBySession(rs)
                r.setPassword(password)
                AudioRoomManager.disPatchChangeRoom(rs)
                dialog.dismiss()
            }

        }).show()
    }

    private fun showReportDialog(
        id: String,
        reportObject: Int
    ) {
        ReportDialog(this, reportObject, object : ReportDialog.ReportDialogListener {
            override fun onConfirm(dialog: ReportDialog, reason: Int) {
                roomVm.reportUser(id, reportObject.toString(), reason.toString())
            }

            override fun onCancel(dialog: ReportDialog) {
            }
        }).show()
    }
}
