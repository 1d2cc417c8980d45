/*
 * Fills SendRedPacketActivity's redPacketBase from the Parcelable extra keyed "data" on its
 * launching Intent, under ARouter's ISyringe injection contract.
 */
package com.quararen.living.redPacket

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.quararen.base.been.im.RedPacketBaseBean

class `SendRedPacketActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The nullable cast is followed by !!, so inject needs a non-null SendRedPacketActivity.
        val substitute = target as SendRedPacketActivity?
        substitute!!.redPacketBase = substitute.getIntent().getParcelableExtra<RedPacketBaseBean>("data")
    }
}
