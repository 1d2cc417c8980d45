/*
 * Shows a looping PK-level animation for either the red or the blue side. Levels 1 to 5 each pick
 * their own Lottie file and image folder under pk/levelArms. Any other level clears the image,
 * stops the animation and hides the view, which is what clearLevel also does.
 */
package com.quararen.living.pk

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.quararen.base.image.ImageLoader

class PkLevelLottieView(context: Context, attributeSet: AttributeSet) :
    LottieAnimationView(context, attributeSet) {

    /**
     * Shows the red side's animation for the given level. For example, level 3 plays
     * red_arms3.json with images from pk/levelArms/red_arms3images. Levels such as 0 or 6 hide the
     * view instead. The view is made visible before playLottie is called.
     */
    fun setRedPkLevel(level: Int) {
        when (level) {
            1 -> {
                visibility = View.VISIBLE
                ImageLoader.playLottie(this, "red_arms1.json", "pk/levelArms/red_arms1images")
            }
            2 -> {
                visibility = View.VISIBLE
                ImageLoader.playLottie(this, "red_arms2.json", "pk/levelArms/red_arms2images")
            }
            3 -> {
                visibility = View.VISIBLE
                ImageLoader.playLottie(this, "red_arms3.json", "pk/levelArms/red_arms3images")
            }
            4 -> {
                visibility = View.VISIBLE
                ImageLoader.playLottie(this, "red_arms4.json", "pk/levelArms/red_arms4images")
            }
            5 -> {
                visibility = View.VISIBLE
                ImageLoader.playLottie(this, "red_arms5.json", "pk/levelArms/red_arms5images")
            }
            else -> {
                setImageDrawable(null)
                cancelAnimation()
                visibility = View.GONE
            }
        }
        // This runs after whichever branch was taken, so looping is switched on even when the view
        // has just been hidden.
        loop(true)
    }

    /**
     * Mirrors setRedPkLevel, using the blue_arms files and folders, and hides the view for levels
     * outside 1 to 5.
     */
    fun setBluePkLevel(level: Int) {
        when (level) {
            1 -> {
                visibility = View.VISIBLE
                ImageLoader.playLottie(this, "blue_arms1.json", "pk/levelArms/blue_arms1images")
            }
            2 -> {
                visibility = View.VISIBLE
                ImageLoader.playLottie(this, "blue_arms2.json", "pk/levelArms/blue_arms2images")
            }
            3 -> {
                visibility = View.VISIBLE
                ImageLoader.playLottie(this, "blue_arms3.json", "pk/levelArms/blue_arms3images")
            }
            4 -> {
                visibility = View.VISIBLE
                ImageLoader.playLottie(this, "blue_arms4.json", "pk/levelArms/blue_arms4images")
            }
            5 -> {
                visibility = View.VISIBLE
                ImageLoader.playLottie(this, "blue_arms5.json", "pk/levelArms/blue_arms5images")
            }
            else -> {
                setImageDrawable(null)
                cancelAnimation()
                visibility = View.GONE
            }
        }
        loop(true)
    }

    /**
     * Does the same as the else branch of the setters, but does not touch the loop setting.
     */
    fun clearLevel() {
        setImageDrawable(null)
        cancelAnimation()
        visibility = View.GONE
    }

}
