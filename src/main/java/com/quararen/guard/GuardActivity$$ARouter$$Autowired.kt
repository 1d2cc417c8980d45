/*
 * Copies the "room_id" extra from the launching Intent into GuardActivity.roomId; ARouter's
 * inject, which GuardActivity.initViewData calls, routes to this injector.
 */
package com.quararen.guard

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `GuardActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        this.serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any target that is not a GuardActivity, null included, fails this cast with an
        // exception.
        val substitute = target as GuardActivity
        val extras = substitute.getIntent().getExtras()
        // The current value is the fallback in both branches: with no extras, or with extras that
        // lack "room_id", roomId keeps its "" default.
        substitute.roomId = if (extras == null) substitute.roomId
            else extras.getString("room_id", substitute.roomId)
    }
}
