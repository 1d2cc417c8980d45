/*
 * Shows an image loaded with Glide. The image is center-cropped, all four corners are rounded, and
 * a drawable fills in while it loads and when it fails.
 */
package com.example.module_voice.customview

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.example.module_voice.R
import com.example.module_voice.circle.RoundedCornerTransform

class CornerImageView(context: Context, attributeSet: AttributeSet) :
    AppCompatImageView(context, attributeSet) {
    lateinit var mContext: Context
    var defaultCover = R.drawable.shape_white_r30


    init {
        mContext = context
    }


    /**
     * The radius is in dp and is turned into pixels first. imgUrl is passed to Glide's load as it
     * is, so any model Glide accepts works. defaultCover is read on each call, so a change takes
     * effect on the next load.
     */
    fun loadRoundedImage(radius: Float, imgUrl: Any) {
        val radiusForTransform = dpToPx(radius)
        val options = RequestOptions()
            .centerCrop()
            .apply(
                RequestOptions()
                    .error(defaultCover)
                    .placeholder(defaultCover)
            )
            .optionalTransform(
                RoundedCornerTransform(
                    radiusForTransform,
                    RoundedCornerTransform.CornerType.ALL
                )
            )
        Glide.with(mContext)
            .load(imgUrl)
            .apply(options)
            .placeholder(defaultCover)
            .into(this)
    }

    private fun dpToPx(dipValue: Float): Int {
        // It uses the system display density, not this view's context.
        val scale = Resources.getSystem().displayMetrics.density
        // Adding 0.5 rounds to the nearest pixel. For example, 10dp at density 2.75 gives 27.5 +
        // 0.5 = 28px.
        return (dipValue * scale + 0.5f).toInt()
    }
}
