/*
 * Sets C2CChatActivity's chatId, peerName and peerFace from the launching intent's extras, under
 * the keys chatId, username and fromUserAvter.
 */
package com.quararen.c2cmsg.chat

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

open class `C2CChatActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        (target as C2CChatActivity).chatId = (if (null == target.getIntent().getExtras()) target.chatId else target.getIntent().getExtras().getString("chatId", target.chatId))
        target.peerName = (if (null == target.getIntent().getExtras()) target.peerName else target.getIntent().getExtras().getString("username", target.peerName))
        target.peerFace = (if (null == target.getIntent().getExtras()) target.peerFace else target.getIntent().getExtras().getString("fromUserAvter", target.peerFace))
    }
}
