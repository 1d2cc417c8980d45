/*
 * Copies the "roomType" int extra from the launching intent into RankActivity.roomType when
 * ARouter's inject is called.
 */
package com.quararen.rank

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `RankActivity$$ARouter$$Autowired`:ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as com.quararen.rank.RankActivity
        // Passing the field as the default keeps its current value, 0 initially, when the extra is
        // missing.
        substitute.roomType = substitute.intent.getIntExtra("roomType", substitute.roomType)
    }
}
