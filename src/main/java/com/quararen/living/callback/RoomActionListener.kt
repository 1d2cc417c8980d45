/*
 * Actions a live-room page offers to callers: the music icon's playing state, hiding that icon,
 * and a private-message notice.
 */
package com.quararen.living.callback

import com.quararen.im.message.ImMessage2

/**
 * 直播间页面动作：背景音乐图标、私信提醒
 */
interface RoomActionListener {
    fun setMusicPlaying(isShow: Boolean)

    fun hideMusicIcon()

    fun showMsgNotice(msg: ImMessage2): Boolean
}
