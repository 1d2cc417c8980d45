/*
 * Shows a centred dialog that the user cannot cancel. It plays an MVP Lottie animation with the
 * MVP's nickname and avatar put into it, then dismisses itself when the animation ends. The bean
 * travels through the fragment arguments from newInstance to observeViewModel. There, the text
 * delegate, the composition-loaded listener and the end listener are all attached at once, while
 * loading and playback start 300 ms later. Because of this order, the listeners are in place
 * before the composition arrives.
 */
package com.quararen.living.pk

import android.animation.Animator
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Gravity
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.TextDelegate
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.quararen.base.BaseDialogFragment
import com.quararen.base.been.PkPunishmentBean
import com.quararen.base.coroutine.handleText
import com.quararen.base.image.ImageLoader
import com.quararen.living.R

/**
 * pk mvp 弹窗
 */
class PkMvpDialog : BaseDialogFragment() {

    /**
     * Readable from outside but set only from the arguments in observeViewModel, so it stays null
     * until that runs.
     */
    var mvpBean: PkPunishmentBean.MvpBean? = null
        private set

    init {
        setCancelable2(false)
        setGravity(Gravity.CENTER)
    }

    companion object {
        /**
         * Stores the bean under "ARGUMENT_PK_MVP" so that it survives fragment recreation.
         * observeViewModel reads it back with the same key.
         */
        fun newInstance(mvpBean: PkPunishmentBean.MvpBean): PkMvpDialog {
            val dialog = PkMvpDialog()
            val bundle = Bundle()
            bundle.putParcelable("ARGUMENT_PK_MVP", mvpBean)
            dialog.arguments = bundle
            return dialog
        }

    }

    override fun getLayoutRes(): Int {
        return R.layout.dialog_pk_mvp
    }

    override fun observeViewModel() {
        val bundle = arguments
        if (bundle != null) {
            // This key must match the one written in newInstance, or the bean stays null.
            mvpBean = bundle.getParcelable("ARGUMENT_PK_MVP")
        }


        // Waits 300 ms before loading and playing the animation. The listeners registered below
        // run synchronously, before this delayed block.
        requireView().findViewById<LottieAnimationView>(R.id.lav_pk_mvp).postDelayed({
            ImageLoader.playLottie(
                requireView().findViewById(R.id.lav_pk_mvp),
                "MVP.json",
                "pk/MVPimages"
            )
            // Starts playback explicitly after playLottie has set the animation and image folder.
            requireView().findViewById<LottieAnimationView>(R.id.lav_pk_mvp).playAnimation()
        }, 300)

        //替换文字和图片
        requireView().findViewById<LottieAnimationView>(R.id.lav_pk_mvp)
            .setTextDelegate(TextDelegate(requireView().findViewById<LottieAnimationView>(R.id.lav_pk_mvp)).apply {
                // Replaces the layer text "text" with the nickname after handleText(4). If there
                // is no bean, null is passed as the text.
                setText("text", mvpBean?.nickname?.handleText(4))
            })
        requireView().findViewById<LottieAnimationView>(R.id.lav_pk_mvp)
            .addLottieOnCompositionLoadedListener {
                // Each time a composition finishes loading, head_url is loaded as a bitmap. It is
                // centre-cropped, then circle-cropped, at 140 by 140 pixels.
                Glide.with(requireContext())
                    .asBitmap()
                    .load(mvpBean?.head_url)
                    .transform(CenterCrop(), CircleCrop())
                    .override(140, 140)
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            // Uses view? rather than requireView(), so a bitmap that arrives after
                            // the view is gone is dropped instead of throwing. The bitmap replaces
                            // the image asset "image_14" in the animation.
                            view?.findViewById<LottieAnimationView>(R.id.lav_pk_mvp)
                                ?.updateBitmap("image_14", resource//新图片
                                )
                        }
                    })

            }

        //动画播放完之后消失
        requireView().findViewById<LottieAnimationView>(R.id.lav_pk_mvp)
            .addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator?) {
                }

                // When playback finishes, the animation is stopped and cleared before the dialog
                // closes itself.
                override fun onAnimationEnd(animation: Animator?) {
                    requireView().findViewById<LottieAnimationView>(R.id.lav_pk_mvp)
                        .cancelAnimation()
                    requireView().findViewById<LottieAnimationView>(R.id.lav_pk_mvp)
                        .clearAnimation()
                    dismiss()
                }

                override fun onAnimationCancel(animation: Animator?) {
                }

                override fun onAnimationRepeat(animation: Animator?) {
                }

            })
    }

    /**
     * Adds nothing beyond the superclass behaviour.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
