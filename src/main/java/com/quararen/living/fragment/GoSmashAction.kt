/*
 * Starts a smash: it optionally prepares the animation and clears the pending flag. It then loads
 * the gift list, with lifecycle-bound success and error handlers.
 */
package com.quararen.living.fragment

import com.meldenix.vm.LifeCircleCallBack
import com.quararen.base.been.room.GiftInfo

class GoSmashAction(val fragment: SmashEggHomeFragment, val isShowAnim: Boolean, val type: Int) :
    () -> Unit {
    override fun invoke() {
        if (isShowAnim) {
            fragment.prepareSmashAnimation()
        }
        fragment.autoSmashPending = false
        fragment.smashEggVm
            .loadGiftListByShow(FragmentIndexHolder.currentIndex, type, fragment.eggType, LifeCircleCallBack<List<GiftInfo>>(fragment.lifecycle, GoSmashActionOnLoaded(this), GoSmashActionOnError(this)))
    }

}
