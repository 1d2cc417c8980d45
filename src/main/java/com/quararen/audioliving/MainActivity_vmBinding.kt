/*
 * Fills MainActivity's view-model fields, each created through createVm with the default mode.
 */
package com.quararen.audioliving

import com.meldenix.vm.createVm
import com.quararen.base.commonbz.UserVm
import com.quararen.base.commonbz.VersionVm
import com.quararen.gift.GetGifListVm
import com.quararen.living.MiniRoomVm
import com.quararen.user.NewUserGiftPackVm

class MainActivity_vmBinding {

    /**
     * Each model lives in target's own store, so another createVm call on target for the same
     * class returns the same instance.
     */
    fun bind(target: MainActivity) {
        target.versionVm = createVm(target, VersionVm::class.java)
        target.miniRoomVm = createVm(target, MiniRoomVm::class.java)
        target.newUserGiftPackVm = createVm(target, NewUserGiftPackVm::class.java)
        target.userVm = createVm(target, UserVm::class.java)
        target.setGifListVm(createVm(target, GetGifListVm::class.java))
    }
}
