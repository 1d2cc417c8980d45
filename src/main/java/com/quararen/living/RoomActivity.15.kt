package com.quararen.living

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.fenrinor.asbroom.RoleType
import com.fenrinor.asbroom.audiolive.AbsAudioRoomActivity
import com.fenrinor.asbroom.audiolive.AudioRoomManager
import com.fenrinor.vmannotation.vm
import com.quararen.base.been.ChatRoomInfo
import com.quararen.base.been.UserInfo
import com.quararen.base.been.im.MsgBean
import com.quararen.base.been.im.MsgType
import com.quararen.base.connect.ConnectListener
import com.quararen.base.dialog.CommonDialogListener
import com.quararen.base.dialog.TipDialogBuilder
import com.quararen.base.image.ThrottleUtil
import com.quararen.base.image.ToastHelper
import com.quararen.base.user.UserSession
import com.quararen.base.weigdt.BarrageView
import com.quararen.base.weigdt.NobleEntryEffectsView
import com.quararen.im.manager.ImMessageListener
import com.quararen.living.callback.ImMessageListener as LivingImMessageListener
import com.quararen.living.callback.RoomEventListener
import com.quararen.living.callback.UserItemClickListener
import com.quararen.living.callback.UserInfoListener
import com.quararen.living.dialog.MicOperateDialog
import com.quararen.living.dialog.MusicDialog
import com.quararen.living.dialog.OperateMusicDialog
import com.quararen.living.dialog.PrivilegeDialog
import com.quararen.living.music.MusicPlayerCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Route(path = "/liveroom/LiverLiveRoomActivity")
class RoomActivity : AbsAudioRoomActivity<ChatRoomInfo>(),
        RoomEventListener,
        UserItemClickListener,
        ImMessageListener,
        UserInfoListener,
        MusicPlayerCallback,
        ConnectListener, LivingImMessageListener {

    @vm
    lateinit var roomVm: RoomVm

    private lateinit var presentView: ViewGroup

    private var currentIndex: Int = 0

    private var lastClickTime = 0L

    private var countDown = 60

    private var isFirst = true

    /**
     * 显示音乐操作弹窗
     */
    private fun showMusicOperateDialog(palyMusic: View) {
        val musicOperateDialog = OperateMusicDialog(this)
        musicOperateDialog.setOnOperateMusicListener(object : OperateMusicDialog.OnOperateMusicListener {
            override fun onClose() {
                palyMusic.clearAnimation()
                palyMusic.visibility = View.GONE
            }

            override fun onOpenMusicList() {
                MusicDialog().show(supportFragmentManager)
            }
        })
        musicOperateDialog.show()
    }

    /**
     * 一秒后显示关注提示动画
     */
    private fun showAttentionTip() {
        lifecycleScope.launch {
            delay(1000)
            withContext(Dispatchers.Main) {
                presentView.findViewById<ImageView>(R.id.attention_tip_iv).visibility = View.VISIBLE
                val tipAnim = TranslateAnimation(
                        -presentView.findViewById<ImageView>(R.id.attention_tip_iv).measuredWidth.toFloat(),
                        com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(5f).toFloat(),
                        0F, 0F)
                tipAnim.duration = 1000
                tipAnim.setInterpolator(this@RoomActivity, android.R.anim.overshoot_interpolator)
                presentView.findViewById<ImageView>(R.id.attention_tip_iv).startAnimation(tipAnim)
            }
        }
    }

    /**
     * 根据push消息处理房间操作
     */
    private fun updateRoomStatus(bean: MsgBean) {
        if (bean.fromUserInfo.user_id.toString() == AudioRoomManager.roomSession?.hostUid) {
            if (bean.opt == MsgType.JOIN_CHAT) {
                findViewById<TextView>(R.id.host_status)?.setBackgroundResource(R.drawable.chatting_transparent)
            }
            else {
                findViewById<TextView>(R.id.host_status)?.setBackgroundResource(R.drawable.chatting_host_offline)
            }
        }

        if (bean.opt == MsgType.JOIN_CHAT) {
            if (bean.fromUserInfo.super_manager != 1) {
                var effectView = NobleEntryEffectsView(this)
                if (bean.fromUserInfo.body_img.isNotEmpty() && bean.fromUserInfo.effects != 0) {
                    effectView.setEffects(bean.fromUserInfo.effects, bean.fromUserInfo.head_img, bean.fromUserInfo.body_img)
                    //等级
                    effectView.setImageLevel(if (bean.fromUserInfo.mystery == 1) 0 else bean.fromUserInfo.wealth_level!!.grade)
                    //设置图像
                    effectView.setAvter(bean.fromUserInfo.face)
                    //设置文字
                    effectView.setContent("${bean.fromUserInfo.nickname} 进入房间")

                }
                // 交通工具
                if (!TextUtils.isEmpty(bean.fromUserInfo.seat)) {
                    effectView.setNobleAnim(bean.fromUserInfo.seat)
                }
                //svga特效
                if (!TextUtils.isEmpty(bean.fromUserInfo.effect_svga)) {
                    effectView.setSvgaEffect(
                            bean.fromUserInfo.effect_svga,
                            bean.fromUserInfo.face,
                            "${bean.fromUserInfo.nickname} 进入房间",
                            bean.fromUserInfo.wealth_level!!.grade
                    )
                }
                presentView.findViewById<BarrageView>(R.id.bv_horn).addBarrage(effectView)
            }
        }

        // 更新在线人数和能量
        presentView.findViewById<TextView>(R.id.station_chat_online_num).text = "观看：${AudioRoomManager.getOnlineUserIds().size}"
        presentView.findViewById<TextView>(R.id.chat_online_num).text = "观看:${AudioRoomManager.getOnlineUserIds().size}"
        AudioRoomManager.roomSession?.let {
            val power = SpannableString("能量：${(it as ChatRoomInfo).joinChatBean.host_info.popularity_int + AudioRoomManager.getOnlineUserIds().size * 5}")
            val desColor = Color.parseColor("#53DDEA")
            power.setSpan(ForegroundColorSpan(desColor), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            findViewById<TextView>(R.id.power_tv)?.text = power
        }
    }

    /*
    * 麦位点击：空麦位弹出麦位操作或上麦，有用户的麦位显示用户卡片
    * */
    override fun onItemClick2(view: View, userInfo: UserInfo, position: Int) {
        if (!ThrottleUtil.isTimePassed(500)) return
        if (userInfo.user_id <= 0) {//麦上无用户（点击麦位空位）
            if (AudioRoomManager.isRoomHost) {
                val dialog = MicOperateDialog.newInstance(userInfo)
                dialog.setOperateListener(object : MicOperateDialog.OperateListener {
                    override fun onOperate(operateType: Int) {
                        when(operateType){
                            1 -> {
                                roomVm.lockMic(if (userInfo.user_id == -1) 0 else -1, userInfo, position + 1)
                            }
                            2 -> {
                                roomVm.banMic(position + 1, userInfo)
                            }
                            4 -> {
                                //清除麦序魅力值
                                TipDialogBuilder().apply {
                                    setTitle("提示")
                                    setContent("是否清除麦序魅力值？")
                                    setContext(this@RoomActivity)
                                    setLeftText("取消")
                                    setConfirmText("清除")
                                    setListener(object : CommonDialogListener {
                                        override fun onConfirm() {
                                            roomVm.clearMic(position + 1)
                                        }
                                    })
                                }.build().show()
                            }
                        }
                    }
                })
                dialog.show(supportFragmentManager)
            } else if (AudioRoomManager.isRoomManager) {
                val dialog = MicOperateDialog.newInstance(userInfo)
                dialog.setOperateListener(object : MicOperateDialog.OperateListener {
                    override fun onOperate(operateType: Int) {
                        when(operateType){
                            1 -> {
                                roomVm.lockMic(if (userInfo.user_id == -1) 0 else -1, userInfo, position + 1)
                            }
                            2 -> {
                                roomVm.banMic(position + 1, userInfo)
                            }
                            4 -> {
                                //清除麦序魅力值
                                TipDialogBuilder().apply {
                                    setTitle("提示")
                                    setContent("是否清除麦序魅力值？")
                                    setContext(this@RoomActivity)
                                    setLeftText("取消")
                                    setConfirmText("清除")
                                    setListener(object : CommonDialogListener {
                                        override fun onConfirm() {
                                            roomVm.clearMic(position + 1)
                                        }
                                    })
                                }.build().show()
                            }
                            3 -> {
                                handleSeatClick(userInfo, position)
                            }
                        }
                    }
                })
                dialog.show(supportFragmentManager)
            } else {
                if (userInfo.user_id == -1) {
                    ToastHelper.showToast(this@RoomActivity, "麦已上锁，无法上麦")
                    return
                }
                handleSeatClick(userInfo, position)
            }

        } else {//点击麦上有用户的麦位
            showUserCard(userInfo)
        }
    }

    private fun handleSeatClick(userInfo: UserInfo, position: Int) {
        if (AudioRoomManager.roomSession?.roomType == 2) {//房间类型2需要特权才能上麦
            if (position == 0) {
                val user: UserInfo? = UserSession.getUserInfo()
                if (user!!.noble_status) {//是贵族直接上麦
                    requestMic(position)
                } else {//提示开通贵族才有权限
                    PrivilegeDialog(0).show(supportFragmentManager)
                }
            } else {
                var joinChatBean = (AudioRoomManager.roomSession as ChatRoomInfo).ownInfo
                if (joinChatBean.is_guard == -1 && !AudioRoomManager.isRoomManager) {//不是守护 不是管理
                    //提示开通守护
                    PrivilegeDialog(1).show(supportFragmentManager)
                } else {
                    requestMic(position)
                }
            }
        } else {
            requestMic(position)
        }
    }

    /**
     * 上麦
     */
    private fun requestMic(position: Int) {
        if (AudioRoomManager.getMicPosition() == 0) {
            when (AudioRoomManager.chatMode) {//聊天模式，1要申请上麦
                1 -> {
                    if (AudioRoomManager.roleType == RoleType.type_room_visitor) {
                        TipDialogBuilder().apply {
                            setTitle("申请上麦")
                            setContent("当前房间仅邀请上麦，是否申请上麦")
                            setContext(this@RoomActivity)
                            setLeftText("取消")
                            setConfirmText("确定")
                            setListener(object : CommonDialogListener {
                                override fun onConfirm() {
                                    roomVm.applyForMic()
                                }
                            })
                        }.build().show()
                    } else {
                        roomVm.changeMic(this, position + 1, false)
                    }
                }
                0, 2, 3 -> {
                    roomVm.changeMic(this@RoomActivity, position + 1, false)
                }
            }
        } else {
            roomVm.changeMic(this, position + 1, true)
        }
    }
}
