package com.quararen.living

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.facebook.drawee.view.SimpleDraweeView
import com.fenrinor.asbroom.audiolive.AbsAudioRoomActivity
import com.fenrinor.asbroom.audiolive.AudioRoomManager
import com.fenrinor.vmannotation.vm
import com.quararen.base.been.ChatRoomInfo
import com.quararen.base.been.im.EmojiItemMsg
import com.quararen.base.been.im.MsgBean
import com.quararen.base.been.im.MsgType
import com.quararen.base.image.ImageLoader
import com.quararen.base.connect.ConnectListener
import com.quararen.base.weigdt.DCBTextView
import com.quararen.im.listener.MessageListener
import com.quararen.im.message.ImMessage
import com.quararen.living.animation.CoinAnimation
import com.quararen.living.animation.DiceAnimation
import com.quararen.living.animation.BallAnimation
import com.quararen.living.animation.MicNumberAnimation
import com.quararen.living.animation.GameNumberAnimation
import com.quararen.living.callback.ImMessageListener
import com.quararen.living.callback.UserInfoListener
import com.quararen.living.callback.RoomEventListener
import com.quararen.living.callback.UserItemClickListener
import com.quararen.living.music.MusicPlayerCallback
import org.jetbrains.anko.backgroundResource

//直播间
@Route(path = "/liveroom/LiverLiveRoomActivity")
class RoomActivity : AbsAudioRoomActivity<ChatRoomInfo>(),
        RoomEventListener, UserItemClickListener,
        MessageListener, UserInfoListener, MusicPlayerCallback, ConnectListener, ImMessageListener {

    @vm
    lateinit var roomVm: RoomVm

    private lateinit var mPresent : ViewGroup

    private var lastTime: Long = 0

    private var countdownSeconds = 60


    private fun handleRoomMessage(msgBean: ImMessage) {

        when (msgBean.action) {
            MsgType.MIC_CTRL.value -> {
                if (AudioRoomManager.isRoomHost()) {
                    if ((msgBean as MsgBean).fromUserInfo.status != 2) {
                        mPresent.findViewById<TextView>(R.id.host_status).setBackgroundResource(R.drawable.chatting_transparent)
                    } else {
                        mPresent.findViewById<TextView>(R.id.host_status).setBackgroundResource(R.drawable.chatting_mic_disable)
                    }
                }
            }
            MsgType.EMOJI.value -> {
                if ((msgBean as EmojiItemMsg).fromUserInfo.user_id.toString() == AudioRoomManager.getRoomSession()?.hostUid && msgBean.emojiBean != null) {
                    // an emoji is still showing on the host seat
                    mPresent.findViewById<SimpleDraweeView>(R.id.host_emoji_iv).apply {
                        if (visibility == View.VISIBLE) {
                            return
                        }
                    }
                    mPresent.findViewById<SimpleDraweeView>(R.id.host_big_emoji_iv).apply {
                        if (visibility == View.VISIBLE) {
                            return
                        }
                    }

                    if (msgBean.emojiBean!!.emoji_id == 1 && msgBean.emojiBean!!.emoji_group_id == 1) {
                        mPresent.findViewById<SimpleDraweeView>(R.id.host_emoji_iv).visibility = View.VISIBLE
                        DiceAnimation.play(mPresent.findViewById<SimpleDraweeView>(R.id.host_emoji_iv), msgBean.emojiBean!!.emoji_result)
                    }
                    else if (msgBean.emojiBean!!.emoji_group_id == 1 && msgBean.emojiBean!!.emoji_id == 35) {
                        mPresent.findViewById<SimpleDraweeView>(R.id.host_emoji_iv).visibility = View.VISIBLE
                        ImageLoader.loadAnimated(this, msgBean.emojiBean!!.emoji_gif, mPresent.findViewById<SimpleDraweeView>(R.id.host_emoji_iv), 3)
                        BallAnimation.play(mPresent.findViewById<SimpleDraweeView>(R.id.host_emoji_iv), msgBean.emojiBean!!.emoji_result)
                    }
                    else if (msgBean.emojiBean!!.emoji_group_id == 1 && msgBean.emojiBean!!.emoji_id == 36) {
                        mPresent.findViewById<SimpleDraweeView>(R.id.host_big_emoji_iv).visibility = View.VISIBLE
                        ImageLoader.loadAnimated(this, msgBean.emojiBean!!.emoji_gif, mPresent.findViewById<SimpleDraweeView>(R.id.host_big_emoji_iv), 1)
                    }
                    else if (msgBean.emojiBean!!.emoji_id == 75) {
                        mPresent.findViewById<SimpleDraweeView>(R.id.host_emoji_iv).visibility = View.VISIBLE
                        ImageLoader.loadAnimated(this, msgBean.emojiBean!!.emoji_gif, mPresent.findViewById<SimpleDraweeView>(R.id.host_emoji_iv), 4)
                        CoinAnimation.play(mPresent.findViewById<SimpleDraweeView>(R.id.host_emoji_iv), msgBean.emojiBean!!.emoji_result)
                    }
                    else if (msgBean.emojiBean!!.emoji_id == 77) {
                        mPresent.findViewById<SimpleDraweeView>(R.id.host_emoji_iv).visibility = View.VISIBLE
                        ImageLoader.loadAnimated(this, msgBean.emojiBean!!.emoji_gif, mPresent.findViewById<SimpleDraweeView>(R.id.host_emoji_iv), 4)
                        MicNumberAnimation.play(mPresent.findViewById<SimpleDraweeView>(R.id.host_emoji_iv), msgBean.emojiBean!!.emoji_result)
                    }
                    else if (msgBean.emojiBean!!.emoji_id == 89) {
                        mPresent.findViewById<SimpleDraweeView>(R.id.host_emoji_iv).visibility = View.VISIBLE
                        ImageLoader.loadAnimated(this, msgBean.emojiBean!!.emoji_gif, mPresent.findViewById<SimpleDraweeView>(R.id.host_emoji_iv), 2)
                        GameNumberAnimation.play(mPresent.findViewById<SimpleDraweeView>(R.id.host_emoji_iv), mPresent.findViewById<ConstraintLayout>(R.id.host_info_layout), msgBean.emojiBean!!.emoji_result.toString(), true)
                    }
                    //其他
                    else {
                        mPresent.findViewById<SimpleDraweeView>(R.id.host_emoji_iv).visibility = View.VISIBLE
                        ImageLoader.loadAnimated(this, msgBean.emojiBean!!.emoji_gif, mPresent.findViewById<SimpleDraweeView>(R.id.host_emoji_iv), 2)
                    }
                }
            }
            MsgType.REFRESH_MIC.value -> {
                if ((msgBean as MsgBean).fromUserInfo.user_id.toString() != AudioRoomManager.getRoomSession()?.hostUid) {
                    return
                }
                if(AudioRoomManager.getRoomSession()?.roomType == 2){
                    loadSeatFrame(msgBean,mPresent.findViewById(R.id.user_seat_iv))
                }else{
                    loadSeatFrame(msgBean,mPresent.findViewById(R.id.host_seat_iv))
                }
            }
            MsgType.CLEAR_MIKE.value -> {
                if ((msgBean as MsgBean).toUserInfo?.type != 0 && msgBean.toUserInfo?.type != 9) {
                    return
                }
                mPresent.findViewById<DCBTextView>(R.id.host_charm_tv).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.chatting_icon_charm_red, 0, 0, 0)
                mPresent.findViewById<DCBTextView>(R.id.host_charm_tv).text = "0"
                mPresent.findViewById<LinearLayout>(R.id.host_charm_layout).backgroundResource = R.drawable.chatting_bg_charm
            }
        }

    }

    private fun loadSeatFrame(msgBean: MsgBean,view:SimpleDraweeView) {
        if (TextUtils.isEmpty(msgBean.fromUserInfo.seat_frame)) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
            view.setBackgroundResource(0)
            ImageLoader.loadFrescoImage(this, msgBean.fromUserInfo.seat_frame, view, Int.MAX_VALUE)
        }
    }

}
