/*
 * Sends every non-null PkInfo update to PkManager based on the room session's pkStatus: in PK
 * starts the PK, in punishment shows the punishment, and any other status shows the punishment
 * end.
 */
package com.quararen.living

import androidx.lifecycle.Observer
import com.fenrinor.asbroom.PkStatus
import com.fenrinor.asbroom.audiolive.AudioRoomManager
import com.quararen.base.been.PkInfo
import com.quararen.living.pk.PkManager

/**
 * 根据房间当前的PK状态分发PK信息
 */
internal class DefaultBoolObserver : Observer<PkInfo> {
    override fun onChanged(it: PkInfo?) {
        if (it == null) return
        // Treats a missing session as status 0 and compares it like any other value.
        val pkState = AudioRoomManager.getRoomSession()?.pkStatus ?: 0
        when (pkState) {
            PkStatus.status_in_pk.value -> {
                PkManager.instance.startPk(it) //pk中
            }
            PkStatus.status_in_punish.value -> {
                PkManager.instance.showPunishment(it) //惩罚中
            }
            else -> {
                PkManager.instance.showPunishmentEnd(it) //非pk中，也非惩罚中
            }
        }
    }
}
