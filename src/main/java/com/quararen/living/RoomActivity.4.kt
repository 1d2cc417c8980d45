package com.quararen.living

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.fenrinor.asbroom.audiolive.AbsAudioRoomActivity
import com.fenrinor.asbroom.audiolive.AudioRoomManager
import com.quararen.base.been.ChatRoomInfo
import com.quararen.base.been.UserInfo
import com.quararen.base.been.room.JoinChatBean
import com.quararen.base.connect.ConnectListener
import com.quararen.base.user.UserSession
import com.quararen.base.weigdt.MarqueeTextView
import com.quararen.im.manager.ImMessageListener
import com.quararen.living.callback.RoomActionListener
import com.quararen.living.callback.RoomEventListener
import com.quararen.living.callback.UserInfoListener
import com.quararen.living.callback.UserItemClickListener
import com.quararen.living.dialog.NoticeDialog
import com.quararen.living.music.MusicPlayer
import com.quararen.living.music.MusicPlayerCallback

@Route(path = "/liveroom/LiverLiveRoomActivity")
class RoomActivity : AbsAudioRoomActivity<ChatRoomInfo>(), RoomEventListener,
    UserItemClickListener, ImMessageListener, UserInfoListener, MusicPlayerCallback,
    ConnectListener, RoomActionListener {
    private lateinit var presentView: ViewGroup
    private var lastClickTime: Long = 0
    private var countdownSeconds: Int = 60

    private fun bindRoomInfo(room: ChatRoomInfo) {
        presentView.findViewById<ConstraintLayout>(R.id.input_layout).visibility = View.VISIBLE
        presentView.findViewById<RelativeLayout>(R.id.chatting_title_layout).visibility =
            View.VISIBLE
        presentView.findViewById<ConstraintLayout>(R.id.common_top_layout).visibility = View.VISIBLE
        presentView.findViewById<ConstraintLayout>(R.id.station_toolbar).visibility = View.GONE
        presentView.findViewById<LinearLayout>(R.id.station_top_layout).visibility = View.GONE
        presentView.findViewById<ConstraintLayout>(R.id.station_input_layout).visibility = View.GONE
        if (AudioRoomManager.isReJoin()) {
            if (MusicPlayer.getInstance().getCurrentMusic() != null && presentView.findViewById<ImageView>(
                    R.id.music_iv
                ).visibility == View.GONE
            ) {
                setMusicPlaying(MusicPlayer.getInstance().isPlaying())
            } else {
                presentView.findViewById<ImageView>(R.id.music_iv).clearAnimation()
                presentView.findViewById<ImageView>(R.id.music_iv).visibility =
                    View.GONE
            }
        } else {
            if (!isDestroyed) {
                NoticeDialog(
                    this,
                    presentView.findViewById(R.id.notice_tv),
                    room.joinChatBean.host_info.note,
                    true
                )
            }

            presentView.findViewById<ImageView>(R.id.music_iv).clearAnimation()
            presentView.findViewById<ImageView>(R.id.music_iv).visibility = View.GONE
        }
        if (AudioRoomManager.isRoomHost()) {
            presentView.findViewById<TextView>(R.id.follow_btn).visibility = View.GONE
            presentView.findViewById<ImageView>(R.id.mic_go_btn).visibility = View.GONE
        } else {
            presentView.findViewById<TextView>(R.id.follow_btn).visibility = View.VISIBLE
            presentView.findViewById<ImageView>(R.id.mic_go_btn).visibility = View.VISIBLE
        }
        AudioRoomManager.setChatMode(room.joinChatBean.host_info.way)
        AudioRoomManager.setMRoomGoodNumber(room.joinChatBean.host_info.room_good_number)
        // A non-zero good number is shown in place of the plain room id
        if (room.joinChatBean.host_info.room_good_number == 0) {
            presentView.findViewById<TextView>(R.id.room_id).visibility = View.VISIBLE
            presentView.findViewById<TextView>(R.id.room_id_liang).visibility = View.GONE
            presentView.findViewById<TextView>(R.id.room_id).text =
                "ID:" + AudioRoomManager.getRoomSession()?.roomId
        } else {
            presentView.findViewById<TextView>(R.id.room_id).visibility = View.GONE
            presentView.findViewById<TextView>(R.id.room_id_liang).visibility = View.VISIBLE
            presentView.findViewById<TextView>(R.id.room_id_liang).text =
                room.joinChatBean.host_info.room_good_number.toString() + ""
        }
        presentView.findViewById<MarqueeTextView>(R.id.main_tv).text =
            room.joinChatBean.host_info.name
        presentView.findViewById<MarqueeTextView>(R.id.main_tv).startScroll()
        presentView.findViewById<TextView>(R.id.chat_online_num).text =
            "观看:" + room.joinChatBean.host_info.online_int
        presentView.findViewById<ImageView>(R.id.mic_water).visibility =
            if (AudioRoomManager.isReJoin()) View.VISIBLE else View.GONE
        if (UserSession.getUserInfo() != null && UserSession.getUserInfo()!!.certification == 1 && (UserSession.getUserInfo() == null || UserSession.getUserInfo()!!.identify_status != 2)) {
            showAttentionTip()
        }
    }
}
