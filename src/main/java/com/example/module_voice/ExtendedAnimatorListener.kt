/*
 * Gives every Animator.AnimatorListener callback an empty default body, so implementers override
 * only the callbacks they need.
 */
package com.example.module_voice

import android.animation.Animator

interface ExtendedAnimatorListener : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator?) {}
    override fun onAnimationEnd(animation: Animator?) {}
    override fun onAnimationCancel(animation: Animator?) {}
    override fun onAnimationRepeat(animation: Animator?) {}
}
