/*
 * Fills CreateRoomActivity's chatId and type from the launching intent's extras. Each field's
 * current value serves as the default, so a missing "chat_id" or "type" leaves that field as it
 * was.
 */
package com.quararen.living.create

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `CreateRoomActivity$$ARouter$$Autowired` : ISyringe{
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as CreateRoomActivity?
        substitute!!.chatId = substitute.intent.extras?.getString("chat_id",substitute.chatId) ?: substitute.chatId

        substitute!!.type = substitute.intent.getIntExtra("type",substitute.type)
    }

}
