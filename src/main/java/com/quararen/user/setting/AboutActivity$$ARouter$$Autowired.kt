/*
 * Fills AboutActivity's two autowired string fields from the extras of the intent that launched it
 * when ARouter injects into it. A field keeps its current value when there are no extras or its
 * key is missing.
 */
package com.quararen.user.setting

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `AboutActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException if the target is anything other than AboutActivity.
        val substitute = target as AboutActivity

        substitute.familyEntryQq = if (substitute.intent.extras == null) substitute.familyEntryQq else substitute.intent.extras!!.getString("familyEntryQq", substitute.familyEntryQq)
        substitute.customServiceQq = if (substitute.intent.extras == null) substitute.customServiceQq else substitute.intent.extras!!.getString("customServiceQq", substitute.customServiceQq)

    }
}
