package com.quararen.base.weigdt

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import com.quararen.base.image.ImageLoader

/** The room's entry banner for a noble: EntryEffectsView, with the noble's vehicle driving in beside it. */
class NobleEntryEffectsView(context: Context) : EntryEffectsView(context) {

    private val vehicleView = ImageView(context)

    init {
        vehicleView.visibility = View.GONE
        addView(vehicleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.CENTER_VERTICAL))
    }

    /** the entry's frame (by id, or its head and body pictures) */
    fun setEffects(effectsId: Int, headUrl: String, bodyUrl: String) {
        showEntry(effectsId, headUrl, bodyUrl)
    }

    /** the vehicle the noble drives in on */
    fun setNobleAnim(vehicleUrl: String) {
        vehicleView.visibility = View.VISIBLE
        ImageLoader.loadNoCache(context, vehicleUrl, vehicleView)
    }

    fun setSvgaEffect(svgaUrl: String?, avatarUrl: String, text: String, level: Int) {
        playSvgaEffect(svgaUrl, avatarUrl, text, level)
    }
}
