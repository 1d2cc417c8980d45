/*
 * RoomMsgFilter fills it with Gson from the balloonBanner field of a FULL_SERVICE_BALLOON_BANNER
 * message.
 */
package com.quararen.base.been.im

/**
 * 全服：打气球横幅的消息
 */
class BalloonBannerMsg constructor(val balloonBanner: BalloonBanner) : MsgBean() {
    data class BalloonBanner(
        var ballonNum: Int = 0,
        var heartbeatNum: Int = 0,
        var fuelNum: Int = 0
    )
}
