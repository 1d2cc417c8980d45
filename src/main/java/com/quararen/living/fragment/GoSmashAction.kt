package com.quararen.living.fragment

import com.meldenix.vm.LifeCircleCallBack
import com.quararen.base.been.room.GiftInfo

class GoSmashAction(val fragment: SmashEggHomeFragment, val isShowAnim: Boolean, val type: Int) :
    () -> Unit {
    override fun invoke() {
        if (isShowAnim) {
            fragment.callPrepareSmash()
        }
        fragment.setAutoSmashPending(false)
        fragment.loadingDialog2
            .loadGiftList(FragmentIndexHolder.getCurrentIndex(), type, fragment.getEggType(), LifeCircleCallBack<List<GiftInfo>>(fragment.lifecycle, GoSmashActionOnLoaded(this), GoSmashActionOnError(this)))
    }

}
