/*
 * Wraps C2CChatActivity.sendImageMessage as a (String) -> Unit, so an image path given to it is
 * sent as a message.
 */
package com.quararen.c2cmsg.chat

internal class SendImgMsgReference(private val receiver: C2CChatActivity) :
    Function1<String, Unit> {

    override fun invoke(imgPath: String) {
        dispatchImgMsg(imgPath)
    }

    fun dispatchImgMsg(imgPath: String) {
        receiver.sendImageMessage(imgPath)
    }

}
