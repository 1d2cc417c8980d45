/*
 * Copies the "url" intent extra into SwitchRoomBgActivity.bgUrl when inject runs; if the intent
 * has no extras or no such key, bgUrl keeps its current value.
 */
package com.quararen.living

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Fills SwitchRoomBgActivity.bgUrl from the "url" extra.
 */
open class `SwitchRoomBgActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws if inject is handed any other object, null included.
        val substitute = target as SwitchRoomBgActivity
        substitute.bgUrl = if (substitute.intent.extras == null) substitute.bgUrl
            else substitute.intent.extras!!.getString("url", substitute.bgUrl)
    }
}
