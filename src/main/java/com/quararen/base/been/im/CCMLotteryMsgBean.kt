/*
 * RoomMsgFilter builds it from the data field of a FULL_SERVICE_GAME_CCM_LOTTERY message.
 */
package com.quararen.base.been.im

/**
 * 全服：小鼠赛跑开奖的消息
 */
class CCMLotteryMsgBean constructor(val data: Data) : MsgBean() {
    data class Data(
        var nickname: String = "",
        var coin: Int = 0
    )
}
