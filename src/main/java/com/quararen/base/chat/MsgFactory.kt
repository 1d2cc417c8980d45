/*
 * Converts between Tencent IM message objects and the app's chat beans, and builds the JSON text
 * sent as room chat messages. convertTimMessage walks the elements of an incoming TIMMessage and
 * fills one C2CMsgBean, while createLocalMessage builds a bean for a message the current user is
 * sending. serializeMsg and serializeManyPGiftMsg overlay room fields from a RoomUserInfo onto the
 * session user's profile, pick a MsgBean subclass by MsgType and hand it to Gson. The builders
 * need UserSession to hold user info, or their non-null assertions throw.
 */
package com.quararen.base.chat

import android.util.Log
import com.google.gson.Gson
import com.fenrinor.asbroom.RoleType
import com.quararen.base.been.MsgUserInfo
import com.quararen.base.been.UserInfo
import com.quararen.base.been.im.C2CCustomBean
import com.quararen.base.been.im.C2CMsgBean
import com.quararen.base.been.im.EmojiItemBean
import com.quararen.base.been.im.EmojiItemMsg
import com.quararen.base.been.im.ManyPGiftMsg
import com.quararen.base.been.im.MsgBean
import com.quararen.base.been.im.MsgGiftBean
import com.quararen.base.been.im.MsgGiftMsg
import com.quararen.base.been.im.MsgType
import com.quararen.base.been.room.RoomUserInfo
import com.quararen.base.user.UserSession
import com.tencent.imsdk.TIMCustomElem
import com.tencent.imsdk.TIMElemType
import com.tencent.imsdk.TIMFaceElem
import com.tencent.imsdk.TIMImageElem
import com.tencent.imsdk.TIMImageType
import com.tencent.imsdk.TIMMessage
import com.tencent.imsdk.TIMSoundElem
import com.tencent.imsdk.TIMTextElem
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

object MsgFactory {

    /**
     * 将TIM sdk 消息类型的转换为自定义消息实体
     */
    fun convertTimMessage(timMessage: TIMMessage): C2CMsgBean {
        // One bean is filled from the whole message; the numeric msgType codes set below are 1
        // text, 2 image, 3 sound, 4 face and 5 custom.
        val msgBean = C2CMsgBean()
        val cnt = timMessage.elementCount
        for (index in 0 until cnt) {
            //获取当前元素
            val elem = timMessage.getElement(index)
            //获取当前元素的类型
            val elemType = elem.type
            // These header fields are set again on every element visited, so with zero elements
            // the loop never runs and an empty bean is returned.
            msgBean.sender = timMessage.sender
            msgBean.time = timMessage.timestamp()
            msgBean.timMessage = timMessage
            //唯一id
            msgBean.uniqueId = timMessage.msgUniqueId
            //已读回执
            msgBean.read = timMessage.isPeerReaded
            //消息类型：文本
            if (elemType == TIMElemType.Text) {
                //处理文本消息
                val textElem = elem as TIMTextElem
                msgBean.msgType = 1
                msgBean.txtContent = textElem.text

                // The text, image, sound and face branches stop at the first such element, so a
                // message holding a text and then an image keeps only the text.
                break
            } else if (elemType == TIMElemType.Image) {
                //处理图片消息
                msgBean.msgType = 2
                val imageElem = elem as TIMImageElem
                // An image element lists several sizes; only the thumbnail supplies the dimensions
                // and only the original supplies the full URL, while other sizes are ignored.
                for (image in imageElem.imageList) {
                    if (image.type == TIMImageType.Thumb) {
                        //缩略图路径
                        msgBean.thumbnailImg = image.url
                        // The SDK gives width and height as longs, narrowed here to Int.
                        msgBean.height = image.height.toInt()
                        msgBean.width = image.width.toInt()
                    }
                    if (image.type == TIMImageType.Original) {
                        //原始图路径
                        msgBean.originalImg = image.url
                    }
                }

                break
            } else if (elemType == TIMElemType.Sound) {
                //处理语音消息
                val soundElemEle = elem as TIMSoundElem
                msgBean.msgType = 3
                msgBean.duration = soundElemEle.duration
                msgBean.element = soundElemEle

                break
            } else if (elemType == TIMElemType.Face) {
                //表情
                val faceElem = elem as TIMFaceElem
                msgBean.msgType = 4
                try {
                    val c = Charset.forName("UTF-8")
                    // The face element's bytes are decoded as UTF-8 text and stored as the emoji
                    // URL.
                    msgBean.emojiUrl = String(faceElem.data, c)
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                }
                break
            } else if (elemType == TIMElemType.Custom) {
                //自定义消息
                val customElem = elem as TIMCustomElem
                // Stays empty if decoding fails, which leaves the JSON parse below with nothing
                // usable.
                var customElemString = ""
                try {
                    val c = Charset.forName("UTF-8")
                    customElemString = String(customElem.data, c)
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                }
                // 5 survives only when parsing fails; Gson returns null for an empty string, so
                // reading realMsgType throws and the catch keeps 5 with no customBean.
                msgBean.msgType = 5
                try {
                    val customBean = Gson().fromJson(
                        customElemString,
                        C2CCustomBean::class.java
                    )
                    msgBean.customBean = customBean
                    // On success the payload's own realMsgType replaces 5, so a custom element can
                    // present as whatever type the payload names.
                    msgBean.msgType = customBean.realMsgType;
                    msgBean.txtContent = customBean.content
                } catch (e: Exception) {
                    Log.i("jdoe", "解析自定义消息失败 : $customElemString")
                }
            }
        }
        // Because the custom branch has no break, a custom element followed by a text element
        // returns msgType 1 with that text, while the parsed customBean stays attached.
        return msgBean
    }


    /**
     * 创建初始化消息对象
     *@param type 消息类型
     *@param content 文本内容或者图片路径
     */
    fun createLocalMessage(type: Int, content: String): C2CMsgBean {
        // The bean is built locally from session data, so read is false and uniqueId is left
        // unset.
        val msgBean = C2CMsgBean()
        msgBean.sender = UserSession.getUid()
        // Needs a logged-in session; a null user info throws here.
        msgBean.face = UserSession.getUserInfo()!!.face
        msgBean.msgType = type
        // Time is in seconds, the same unit as the TIM timestamp read in convertTimMessage.
        msgBean.time = System.currentTimeMillis() / 1000
        msgBean.read = false

        // An image gets the same path for both thumbnail and original.
        if (type == 2) { //本地图片时，将缩略图和原图置为相同URL
            msgBean.thumbnailImg = content
            msgBean.originalImg = content
        }
        if (type == 1) {
            msgBean.txtContent = content
        }
        if (type == 4) {
            msgBean.emojiUrl = content
        }
        if (type == 3) {
            msgBean.soundPath = content
        }
        // Content for type 5 is JSON; if parsing fails the exception is dropped and customBean
        // stays unset, and a type number outside 1 to 5 sets no content field at all.
        if (type == 5) {
            try {
                val customBean = Gson().fromJson(content, C2CCustomBean::class.java)
                msgBean.customBean = customBean
            } catch (e: Exception) {
            }
        }
        return msgBean
    }

    /**
     * 创建聊天消息
     */
    fun serializeMsg(
        type: MsgType?, chatId: String?, content: String?,
        incompleteFromUserInfo: RoomUserInfo,
        toUserInfo: UserInfo? = null,
        emojiBean: EmojiItemBean? = null,
        giftBean: MsgGiftBean? = null
    ): String {
        // toUserInfo defaults to null here, unlike buildMsgBean's own default of an empty
        // UserInfo, so callers that omit the recipient serialize with toUserInfo null.
        val buildMsgBean = buildMsgBean(
            type,
            chatId,
            content,
            incompleteFromUserInfo,
            toUserInfo, emojiBean, giftBean
        )
        return Gson().toJson(buildMsgBean)
    }

    fun buildMsgBean(
        type: MsgType?,
        chatId: String?,
        content: String?,
        incompleteFromUserInfo: RoomUserInfo,
        toUserInfo: UserInfo? = UserInfo(),
        emojiBean: EmojiItemBean? = null,
        giftBean: MsgGiftBean? = null
    ): MsgBean {
        // The sender comes from the session and gets the room fields written onto whatever object
        // getUserInfo returns.
        val fromUserInfo = UserSession.getUserInfo()!!
        fromUserInfo.first_sign = incompleteFromUserInfo.first_sign
        fromUserInfo.type = incompleteFromUserInfo.type
        fromUserInfo.status = incompleteFromUserInfo.status
        fromUserInfo.is_guard = incompleteFromUserInfo.is_guard
        fromUserInfo.speak = incompleteFromUserInfo.speak
        // A null mic_speaking becomes false.
        fromUserInfo.mic_speaking = incompleteFromUserInfo.mic_speaking ?: false
        // is_manager becomes true only for the room-manager role value, while user_role keeps the
        // raw role value.
        fromUserInfo.is_manager =
            incompleteFromUserInfo.is_manager == RoleType.type_room_manager.value
        fromUserInfo.super_manager = incompleteFromUserInfo.super_manager
        fromUserInfo.user_role = incompleteFromUserInfo.is_manager
        fromUserInfo.is_pk_mvp = incompleteFromUserInfo.is_pk_mvp

        // EMOJI requires emojiBean and both gift types require giftBean; a null matching bean,
        // chatId or content throws. Emoji messages never set toUserInfo.
        when (type) {
            MsgType.EMOJI -> return EmojiItemMsg((emojiBean)!!).also {
                it.chatId = chatId!!
                it.fromUserInfo = fromUserInfo
                it.opt = type
                it.content = content!!
            }

            MsgType.WINNING_MSG, MsgType.GIFT -> {
                return MsgGiftMsg((giftBean)!!).also {
                    it.chatId = chatId!!
                    it.fromUserInfo = fromUserInfo
                    it.toUserInfo = toUserInfo
                    it.opt = type
                    it.content = content!!
                }
            }
            else -> {
            }
        }

        // Any other type, including null, produces a plain MsgBean.
        val msgBean = MsgBean()
        msgBean.chatId = chatId!!
        msgBean.fromUserInfo = fromUserInfo
        msgBean.opt = type
        msgBean.toUserInfo = toUserInfo
        msgBean.content = content!!
        return msgBean
    }

    /**
     * 多人送礼（ 批量送礼物）
     */
    fun serializeManyPGiftMsg(
        type: MsgType?,
        chatId: String?,
        content: String?,
        incompleteFromUserInfo: RoomUserInfo,
        toUserInfos: List<UserInfo>,
        giftBean: MsgGiftBean?
    ): String {
        // Batch gift variant: one message carries the gift and a list of recipients instead of a
        // single toUserInfo.
        return Gson().toJson(
            buildManyPGiftMsg(
                type, chatId, content,
                incompleteFromUserInfo, toUserInfos, giftBean
            )
        )
    }

    private fun buildManyPGiftMsg(
        type: MsgType?,
        chatId: String?,
        content: String?,
        incompleteFromUserInfo: RoomUserInfo,
        toUserInfos: List<UserInfo>,
        giftBean: MsgGiftBean?
    ): MsgBean {
        // Same sender overlay as buildMsgBean, except is_pk_mvp is not copied.
        val fromUserInfo = UserSession.getUserInfo()!!
        fromUserInfo.first_sign = incompleteFromUserInfo.first_sign
        fromUserInfo.type = incompleteFromUserInfo.type
        fromUserInfo.status = incompleteFromUserInfo.status
        fromUserInfo.is_guard = incompleteFromUserInfo.is_guard
        fromUserInfo.speak = incompleteFromUserInfo.speak
        fromUserInfo.mic_speaking = incompleteFromUserInfo.mic_speaking ?: false
        fromUserInfo.is_manager =
            incompleteFromUserInfo.is_manager == RoleType.type_room_manager.value
        fromUserInfo.super_manager = incompleteFromUserInfo.super_manager
        fromUserInfo.user_role = incompleteFromUserInfo.is_manager

        // Recipients are reduced to face, nickname and user_id; an empty list gives a gift message
        // with no recipients.
        val newToUserInfos = arrayListOf<MsgUserInfo>()
        toUserInfos.forEach { item ->
            newToUserInfos.add(MsgUserInfo(item.face, item.nickname, item.user_id))
        }
        // type is stored as given and is not checked to be a gift type; giftBean, chatId and
        // content must be non-null.
        return ManyPGiftMsg((giftBean)!!, newToUserInfos).also {
            it.chatId = chatId!!
            it.fromUserInfo = fromUserInfo
            it.opt = type
            it.content = content!!
        }

    }
}
