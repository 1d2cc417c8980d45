/*
 * Base IM message bean holding sender, target, room and text fields; it implements ImMessage by
 * deriving the action from opt and a prefixed group id from chatId.
 */
package com.quararen.base.been.im

import com.quararen.base.been.UserInfo
import com.quararen.base.config.EnvironmentConfig
import com.quararen.im.message.ImMessage

open class MsgBean : ImMessage {
    open var opt: MsgType? = null
    var intervalTime: Int = 0
    var time: Long = 0
    var toUserInfo: UserInfo? = null
    var type: Int = 0
    var content: String = ""
    var chatId: String = ""
    var roomId: String = ""
    var unique_id: String = ""
    var RoomInfo: RoomInfoBean = RoomInfoBean()
    var fromUserInfo: UserInfo = UserInfo()
    var url: String = ""

    override fun getAction(): Int {
        // A null opt yields action 0.
        return opt?.value ?: 0
    }

    open fun getGroupId(): String {
        return chatId
    }

    override fun getImGroupId(): String {
        // The big group id stays bare; other ids get the configured prefix once, never doubled.
        return if (chatId == EnvironmentConfig.getInstance().config.imBigGroupID) {
            chatId
        } else if (chatId.startsWith(EnvironmentConfig.getInstance().config.prefix)) {
            chatId
        } else {
            EnvironmentConfig.getInstance().config.prefix + chatId
        }
    }
}
