/*
 * Copies the ROOM_ID and IS_ROOM_OWNER extras from the activity's launching intent into its
 * fields, and keeps each field's current value when the extra is absent.
 */
package com.quararen.guard

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `GuardWeekRankActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as GuardWeekRankActivity
        // A missing bundle or key falls back to the current roomId, through both the default
        // argument and the elvis.
        substitute.roomId = substitute.intent.extras?.getString("ROOM_ID", substitute.roomId) ?: substitute.roomId
        substitute.isRoomOwner = substitute.intent.getBooleanExtra("IS_ROOM_OWNER", substitute.isRoomOwner)
    }
}
