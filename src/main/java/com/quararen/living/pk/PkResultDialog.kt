/*
 * Shows a centred dialog that the user cannot cancel. It plays one of three result animations, red
 * win, blue win or draw, chosen by an int from the arguments. When the animation ends, it hands
 * the MVP bean to onResultCallback and dismisses itself. newInstance packs the result and the
 * optional bean, and observeViewModel unpacks them, starts the matching animation and attaches the
 * end listener. The caller must set onResultCallback before the animation ends to receive the
 * bean.
 */
package com.quararen.living.pk

import android.animation.Animator
import android.os.Bundle
import android.view.Gravity
import com.airbnb.lottie.LottieAnimationView
import com.quararen.base.BaseDialogFragment
import com.quararen.base.been.PkPunishmentBean
import com.quararen.base.image.ImageLoader
import com.quararen.living.R
import kotlin.properties.Delegates

/**
 * pk 结果弹窗
 */
class PkResultDialog : BaseDialogFragment() {

    /**
     * These are the result codes: 0 for red, 1 for blue and 2 for a draw. Callers of newInstance
     * must pass one of these values.
     */
    private val redResult = 0
    private val blueResult = 1
    private val matchResult = 2 //平局

    /**
     * Reading this before observeViewModel assigns it throws, because of the notNull delegate.
     */
    var pkResult: Int by Delegates.notNull()
    var mvpBean: PkPunishmentBean.MvpBean? = null
        private set

    init {
        setCancelable2(false)
        setGravity(Gravity.CENTER)
    }

    companion object {
        fun newInstance(pkResult: Int, mvpBean: PkPunishmentBean.MvpBean?): PkResultDialog {
            val dialog = PkResultDialog()
            val bundle = Bundle()
            bundle.putInt("ARGUMENT_PK_RESULT", pkResult)
            // The bean may be null here, in which case no callback is made at the end.
            bundle.putParcelable("ARGUMENT_PK_MVP", mvpBean)
            dialog.arguments = bundle
            return dialog
        }

    }

    override fun getLayoutRes(): Int {
        return R.layout.dialog_pk_result_layout
    }

    override fun observeViewModel() {
        val bundle = arguments
        if (bundle != null) {
            // Bundle.getInt returns 0 when the key is missing, which selects the red-win
            // animation.
            pkResult = bundle.getInt("ARGUMENT_PK_RESULT")
            mvpBean = bundle.getParcelable("ARGUMENT_PK_MVP")
            // A value other than 0, 1 or 2 starts no animation here, but the end listener below is
            // still attached.
            when (pkResult) {
                redResult -> {
                    ImageLoader.playLottie(
                        requireView().findViewById(R.id.lottieAnimPkResult),
                        "redwin.json",
                        "pk/redwinimages"
                    )
                }

                blueResult -> {
                    ImageLoader.playLottie(
                        requireView().findViewById(R.id.lottieAnimPkResult),
                        "bluewin.json",
                        "pk/bluewinimages"
                    )
                }
                matchResult -> {
                    ImageLoader.playLottie(
                        requireView().findViewById(R.id.lottieAnimPkResult),
                        "match.json",
                        "pk/matchimages"
                    )
                }
            }
        }
        // 动画播放完之后消失
        requireView().findViewById<LottieAnimationView>(R.id.lottieAnimPkResult)
            .addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator?) {
                }

                override fun onAnimationEnd(animation: Animator?) {
                    // The callback fires only when there is both a bean and a callback. Without a
                    // bean, the dialog simply dismisses.
                    mvpBean?.let { mvpBean ->
                        onResultCallback?.invoke(mvpBean)
                    }
                    // Uses view? so that the cleanup is skipped, rather than throwing, if the view
                    // is already gone.
                    val lottieAnimAgree = view?.findViewById<LottieAnimationView>(R.id.lottieAnimPkResult)
                    lottieAnimAgree?.cancelAnimation()
                    lottieAnimAgree?.clearAnimation()
                    dismiss()
                }

                override fun onAnimationCancel(animation: Animator?) {
                }

                override fun onAnimationRepeat(animation: Animator?) {
                }

            })
    }

    /**
     * Set by the caller after newInstance. If it is left null, the MVP bean is not passed on.
     */
    var onResultCallback: ((PkPunishmentBean.MvpBean) -> Unit)? = null

    /**
     * Adds nothing beyond the superclass behaviour.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
