package com.quararen.living

import android.graphics.Color
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.fenrinor.asbroom.audiolive.AbsAudioRoomActivity
import com.fenrinor.asbroom.audiolive.AudioRoomManager
import com.fenrinor.vmannotation.vm
import com.quararen.base.been.ChatRoomInfo
import com.quararen.base.been.UserInfo
import com.quararen.base.been.im.MsgGiftMsg
import com.quararen.base.been.im.RedPacketMsg
import com.quararen.base.connect.ConnectListener
import com.quararen.base.image.ImageLoader
import com.quararen.base.user.RoomJoiner
import com.quararen.base.weigdt.BarrageLine
import com.quararen.base.weigdt.MarqueeTextView
import com.quararen.im.manager.ImMessageListener
import com.quararen.living.callback.ImMessageListener as RoomImMessageListener
import com.quararen.living.callback.RoomEventListener
import com.quararen.living.callback.UserInfoListener
import com.quararen.living.callback.UserItemClickListener
import com.quararen.living.dialog.HeartPkRankDialog
import com.quararen.living.music.MusicPlayerCallback
import com.quararen.living.view.MicView

/**
 * 直播间activity
 *
 */
@Route(path = "/liveroom/LiverLiveRoomActivity")
class RoomActivity : AbsAudioRoomActivity<ChatRoomInfo>(),
    RoomEventListener,
    UserItemClickListener,
    ImMessageListener,
    UserInfoListener,
    MusicPlayerCallback,
    ConnectListener, RoomImMessageListener {

    private var mLastClickTime: Long = 0
    private var countdownTime = 60

    @vm
    lateinit var channelVm: ChannelVm
    private lateinit var mPresent: ViewGroup

    private var heartPkRankDialog: HeartPkRankDialog? = null

    //带动画的消息
    private fun showRedPacketBarrage(msgBean: RedPacketMsg) {
        val giftFullServiceView = View.inflate(
            this@RoomActivity,
            R.layout.chatting_full_service_red_packet,
            null
        ) as View
        val giftTextView = giftFullServiceView.findViewById<MarqueeTextView>(R.id.msg_tv)
        val msg: String =
            "<font color='#FFEC80'>" + msgBean.fromUserInfo.nickname + "</font>" + "在" +
                    "<font color='#FFEC80'>" + msgBean.roomInfo.roomName + "</font>" + "直播间发了个" + "</font>" +
                    msgBean.collection?.diamonds!! + "钻" + "</font>" + "的红包"
        giftTextView.text = Html.fromHtml(msg)
        findViewById<BarrageLine>(R.id.gift_fv).setStayTime(3500)
        findViewById<BarrageLine>(R.id.gift_fv).addBarrageView(giftFullServiceView)
        giftFullServiceView.findViewById<MarqueeTextView>(R.id.msg_tv).startMarquee()
        giftFullServiceView.setOnClickListener {
            //立即进入直播间
            RoomJoiner.joinRoom(this, msgBean.roomId)
        }
    }


    private fun getMicViewByUserId(userId: Int): View? {
        return if (userId.toString() == AudioRoomManager.getRoomSession()?.hostUid) {
            findViewById<View>(R.id.host_icon_iv) as ImageView
        } else {
            if (mPresent.findViewById<MicView>(R.id.mic_rv) != null) {
                val micItemView = mPresent.findViewById<MicView>(R.id.mic_rv).getMicItemView(userId)
                return micItemView
            }
            return null
        }
    }

    private fun getMicViews(toUserInfos: ArrayList<UserInfo>): ArrayList<View?> {
        val micItemViews = ArrayList<View?>()
        for (user in toUserInfos) {
            micItemViews.add(
                getMicViewByUserId(user.user_id)
            )
        }
        return micItemViews
    }

    private fun showGiftBarrage(msgBean: MsgGiftMsg) {
        //带动画的消息
        val giftFullServiceView =
            View.inflate(this@RoomActivity, R.layout.chatting_full_service_gift, null) as View
        val loader =
            ImageLoader
        loader.loadNoCache(
            this,
            msgBean.giftBean.giftIcon,
            giftFullServiceView.findViewById(R.id.gift_iv)
        )
        when (msgBean.giftBean.giftId) {
            139 -> {
                giftFullServiceView.findViewById<ImageView>(R.id.bg_iv)
                    .setImageResource(R.drawable.chatting_room_bg_unicorn)
            }
            140 -> {
                giftFullServiceView.findViewById<ImageView>(R.id.bg_iv)
                    .setImageResource(R.drawable.chatting_room_bg_ferriswheel)
            }
            177 -> {
                giftFullServiceView.findViewById<ImageView>(R.id.bg_iv)
                    .setImageResource(R.drawable.chatting_room_bg_king)
            }
            else -> {
                giftFullServiceView.findViewById<ImageView>(R.id.bg_iv)
                    .setImageResource(R.drawable.chatting_room_bg_interim)
            }
        }
        val content = "${msgBean.fromUserInfo.nickname} 送给 ${msgBean.toUserInfo!!.nickname} ${msgBean.giftBean.giftNum}个 ${
            if (msgBean.giftBean!!.giftName == null) "" else msgBean.giftBean!!.giftName
        }"
        val contentStyle = SpannableString(content)
        if (msgBean.giftBean.giftId == 139) {
            //改变选中文字的颜色
            val fromNamecolorSpan = ForegroundColorSpan(Color.parseColor("#1C387E"))
            contentStyle.setSpan(
                fromNamecolorSpan,
                0,
                msgBean.fromUserInfo.nickname.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            val toNamecolorSpan = ForegroundColorSpan(Color.parseColor("#1C387E"))
            contentStyle.setSpan(
                toNamecolorSpan,
                contentStyle.indexOf(msgBean.toUserInfo!!.nickname),
                contentStyle.indexOf(msgBean.toUserInfo!!.nickname) + msgBean.toUserInfo!!.nickname.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            val giftColorSpan = ForegroundColorSpan(Color.parseColor("#1C387E"))
            contentStyle.setSpan(
                giftColorSpan,
                contentStyle.indexOf(msgBean.giftBean.giftName),
                contentStyle.indexOf(msgBean.giftBean.giftName) + msgBean.giftBean.giftName.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } else {
            //改变选中文字的颜色
            val fromNamecolorSpan = ForegroundColorSpan(Color.parseColor("#FFEC00"))
            contentStyle.setSpan(
                fromNamecolorSpan,
                0,
                msgBean.fromUserInfo.nickname.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            val toNamecolorSpan = ForegroundColorSpan(Color.parseColor("#FFEC00"))
            contentStyle.setSpan(
                toNamecolorSpan,
                contentStyle.indexOf(msgBean.toUserInfo!!.nickname),
                contentStyle.indexOf(msgBean.toUserInfo!!.nickname) + msgBean.toUserInfo!!.nickname.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            val giftColorSpan = ForegroundColorSpan(Color.parseColor("#FFEC00"))
            contentStyle.setSpan(
                giftColorSpan,
                contentStyle.indexOf(msgBean.giftBean.giftName),
                contentStyle.indexOf(msgBean.giftBean.giftName) + msgBean.giftBean.giftName.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

        }

        giftFullServiceView.findViewById<TextView>(R.id.content_tv).text = contentStyle

        findViewById<BarrageLine>(R.id.gift_fv).setStayTime(3000)
        findViewById<BarrageLine>(R.id.gift_fv).addBarrageView(giftFullServiceView)
        giftFullServiceView.findViewById<MarqueeTextView>(R.id.content_tv).startMarquee()
        giftFullServiceView.setOnClickListener {
            RoomJoiner.joinRoom(this, msgBean.roomId)
        }
    }


    private fun showApplyNotice() {
        val site = AudioRoomManager.getRoomSession()
        if (site != null && site.roomType == 2) {
            if (AudioRoomManager.isRoomHost) { //房主
                val tvNotice =
                    mPresent.findViewById<TextView>(R.id.station_apply_notice)
                tvNotice.visibility = View.VISIBLE
            } else if (AudioRoomManager.isRoomManager) { //管理
                val tvNotice =
                    mPresent.findViewById<TextView>(R.id.station_setting_notice)
                tvNotice.visibility = View.VISIBLE
            }
        } else {
            val tvNotice = mPresent.findViewById<TextView>(R.id.apply_notice)
            tvNotice.visibility = View.VISIBLE
        }
    }





}
