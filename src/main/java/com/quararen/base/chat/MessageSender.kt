package com.quararen.base.chat

import com.quararen.base.been.im.MsgType
import com.quararen.base.config.EnvironmentConfig
import com.quararen.im.ImMessageSender
import com.quararen.im.SendCallback
import com.quararen.im.ImRegistry.ImListenerRegistry
import com.quararen.im.message.ImMessage
import com.tencent.imsdk.TIMCustomElem
import com.tencent.imsdk.TIMFaceElem
import com.tencent.imsdk.TIMImageElem
import com.tencent.imsdk.TIMMessage
import com.tencent.imsdk.TIMSoundElem
import com.tencent.imsdk.TIMTextElem
import java.util.concurrent.atomic.AtomicReference

object MessageSender {

    /**
     * 发送文字消息
     * @param chatId 接受者id
     * @param msgText 文字内容
     * @param callback 回调
     */
    fun sendTextMessage(chatId:String, msgText:String, callback:SendCallback? = null) {
        val msg = TIMMessage()
        val elem = TIMTextElem()
        elem.text = msgText
        msg.addElement(elem)
        ImMessageSender.send(EnvironmentConfig.getInstance().config.prefix + chatId, msg, SendMessageCallback(callback, msg))
    }

    fun sendTextMessageWithFilter(chatId: String, msgText: String, callback: SendCallback?) {
        val msg = TIMMessage()
        val elem = TIMTextElem()
        elem.text = msgText
        msg.addElement(elem)
        val asyncBeen = AtomicReference<ImMessage?>(null)
        val handlers = ImListenerRegistry.getHandlers()
        if (handlers != null) {
            for(listener in handlers){
                for (filter in ImListenerRegistry.getFilters()) {
                    asyncBeen.set(filter.filter(elem, msgText))
                    if (asyncBeen.get() != null)
                        break
                }
                //非文本消息在发送前分发，文本消息在发送成功后分发
                val message = asyncBeen.get()
                if (message != null && message.action != MsgType.TEXT_MSG.value) {
                    listener.dispatch(message)
                }
            }
        }
        ImMessageSender.sendRaw(chatId, msg, SendTextCallback(callback, asyncBeen, elem, msgText))
    }
    /**
     * 发送图片消息
     * @param chatId 接受者id
     * @param imagePath 图片路径
     * @param callback 回调
     */
    fun sendImageMessage(chatId: String, imagePath: String, callback: SendCallback) {
        val msg = TIMMessage()
        val elem = TIMImageElem()
        elem.path = imagePath
        val result = msg.addElement(elem)
        if (result != 0) {
            callback.onError(result, "添加消息元素失败")
            return
        }
        ImMessageSender.send(
            EnvironmentConfig.getInstance().config.prefix + chatId,
            msg,
            callback
        )
    }

    /**
     * 发送录音消息
     * @param chatId 接收者id
     * @param filePath 录音文件路径
     * @param duration 录音时长
     * @param callback 回调
     */
    fun sendVoiceMessage(chatId: String, filePath: String, duration: Int, callback: SendCallback) {
        val msg = TIMMessage()
        val elem = TIMSoundElem()
        elem.path = filePath
        elem.duration = duration.toLong()
        val result = msg.addElement(elem)
        if (result != 0) {
            callback.onError(result, "添加消息元素失败")
            return
        }
        ImMessageSender.send(
            EnvironmentConfig.getInstance().config.prefix + chatId,
            msg,
            callback
        )
    }

    /**
     * 发送自定义消息
     * @param chatId 接收者id
     * @param content 消息内容
     * @param callback 回调
     */
    fun sendCustomMessage(chatId: String, content: String, callback: SendCallback) {
        val msg = TIMMessage()
        val elem = TIMCustomElem()
        elem.data = content.toByteArray()
        val result = msg.addElement(elem)
        if (result != 0) {
            callback.onError(result, "添加消息元素失败")
            return
        }
        ImMessageSender.send(
            EnvironmentConfig.getInstance().config.prefix + chatId,
            msg,
            callback
        )
    }

    /**
     * 发送表情消息
     * @param chatId 接收者id
     * @param url 表情url
     * @param index 表情所在索引
     * @param callback 回调
     */
    fun sendFaceMessage(chatId:String, url:String, index:Int, callback:SendCallback) {
        val msg = TIMMessage()
        val elem = TIMFaceElem()
        elem.data = url.toByteArray()
        elem.index = index
        val result = msg.addElement(elem)
        if (result != 0) {
            callback.onError(result, "添加消息元素失败")
            return
        }
        ImMessageSender.send(EnvironmentConfig.getInstance().config.prefix + chatId, msg, callback)
    }
}
