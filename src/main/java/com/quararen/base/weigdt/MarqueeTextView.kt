package com.quararen.base.weigdt

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A one-line text that runs across when it is wider than the view (room titles, banners). */
open class MarqueeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        isSingleLine = true
        ellipsize = TextUtils.TruncateAt.MARQUEE
        marqueeRepeatLimit = -1
    }

    // runs without having the focus
    override fun isFocused(): Boolean = true

    // the platform's own start of the marquee (hidden in the SDK), opened for the room's banners
    public override fun startMarquee() {
        isSelected = true
        super.startMarquee()
    }

    fun startScroll() {
        startMarquee()
    }
}
