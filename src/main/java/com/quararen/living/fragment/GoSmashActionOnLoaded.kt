/*
 * Copies the loaded gifts into the fragment's award list and marks the result pending. It shows
 * the awards at once when an animation is running or none was requested.
 */
package com.quararen.living.fragment

import com.quararen.base.been.room.GiftInfo

class GoSmashActionOnLoaded(val action: GoSmashAction) :
    (List<GiftInfo>) -> Unit {
    override fun invoke(data: List<GiftInfo>) {
        action.fragment.awardList.let {
            it.clear()
            it.addAll(data)
        }
        action.fragment.autoSmashPending = true
        if (action.fragment.animating || !action.isShowAnim) {
            action.fragment.showAward(action.type,action.fragment.eggType, action.fragment.awardList)
        }
    }
}
