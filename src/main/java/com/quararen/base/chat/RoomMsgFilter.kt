/*
 * Turns the text of an IM element into a room message object. The text must parse as a JSON object
 * whose opt field names a MsgType constant exactly, and that constant picks the class Gson fills.
 * Any other text gives null.
 */
package com.quararen.base.chat

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.quararen.base.been.im.BalloonBannerMsg
import com.quararen.base.been.im.CCMLotteryMsgBean
import com.quararen.base.been.im.EmojiItemMsg
import com.quararen.base.been.im.ManyPGiftMsg
import com.quararen.base.been.im.MikeMsg
import com.quararen.base.been.im.MsgBean
import com.quararen.base.been.im.MsgGiftMsg
import com.quararen.base.been.im.MsgType
import com.quararen.base.been.im.PkInfoMsg
import com.quararen.base.been.im.PkOverTimeMsg
import com.quararen.base.been.im.PkOverTimeNoticeMsg
import com.quararen.base.been.im.PkPunishmentMsg
import com.quararen.base.been.im.RedPacketMsg
import com.quararen.im.ImRegistry
import com.quararen.im.message.ImMessage
import com.tencent.imsdk.TIMElem

/**
 * 房间消息：MsgFactory 写的 JSON 按 opt（消息类型）读成 MsgBean 或处理者要的子类；不是房间消息的文本为 null
 */
object RoomMsgFilter : ImRegistry.MessageFilter {
    private val gson = Gson()

    override fun filter(elem: TIMElem?, text: String?): ImMessage? {
        val json = try {
            // Null text and JSON that is not an object, such as a bare 123, return null here;
            // malformed text throws, and the catch below returns null.
            JsonParser.parseString(text ?: return null) as? JsonObject ?: return null
        } catch (e: JsonParseException) {
            return null
        }
        // A missing opt, or one that is an object or an array, becomes null and so matches no
        // type.
        val opt = json.get("opt")?.takeIf { it.isJsonPrimitive }?.asString
        // The match against the enum name is exact and case-sensitive: "GIFT" matches, while
        // "gift" returns null.
        val type = MsgType.values().firstOrNull { it.name == opt } ?: return null
        // Only parsing is guarded here; if a field's JSON type does not fit the chosen class,
        // Gson's exception reaches the caller.
        return gson.fromJson(json, classOf(type))
    }

    /**
     * Any MsgType without its own case falls back to the plain MsgBean class.
     */
    private fun classOf(type: MsgType): Class<out MsgBean> = when (type) {
        MsgType.EMOJI -> EmojiItemMsg::class.java
        // Several opts share one class; a WINNING_MSG message, for example, is read as MsgGiftMsg,
        // just like GIFT.
        MsgType.GIFT, MsgType.WINNING_MSG, MsgType.FULL_SERVICE_GIFT, MsgType.FULL_SERVICE_BIG_REWARD -> MsgGiftMsg::class.java
        MsgType.GIFT_MANY_PEOPLE -> ManyPGiftMsg::class.java
        MsgType.RED_PACKET_MSG, MsgType.RED_PACKET_BOARDCAST -> RedPacketMsg::class.java
        MsgType.REFRESH_MIKE -> MikeMsg::class.java
        MsgType.FULL_SERVICE_GAME_CCM_LOTTERY -> CCMLotteryMsgBean::class.java
        MsgType.FULL_SERVICE_BALLOON_BANNER -> BalloonBannerMsg::class.java
        MsgType.ROOM_PK_START, MsgType.ROOM_PK_RANK_CHANGE -> PkInfoMsg::class.java
        MsgType.ROOM_PK_PUNISH_START -> PkPunishmentMsg::class.java
        MsgType.ROOM_PK_OVERTIME -> PkOverTimeMsg::class.java
        MsgType.ROOM_PK_OVERTIME_NOTICE -> PkOverTimeNoticeMsg::class.java
        else -> MsgBean::class.java
    }
}
