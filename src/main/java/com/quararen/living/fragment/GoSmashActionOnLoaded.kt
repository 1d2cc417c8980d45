package com.quararen.living.fragment

import com.quararen.base.been.room.GiftInfo

class GoSmashActionOnLoaded(val action: GoSmashAction) :
    (List<GiftInfo>) -> Unit {
    override fun invoke(data: List<GiftInfo>) {
        action.fragment.awardList.let {
            it.clear()
            it.addAll(data)
        }
        action.fragment.setAutoSmashPending(true)
        if (action.fragment.isAnimating() || !action.isShowAnim) {
            action.fragment.callShowAward(action.type,action.fragment.getEggType(), action.fragment.awardList)
        }
    }
}
