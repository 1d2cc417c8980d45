package com.quararen.living.view

import android.content.Context
import android.util.AttributeSet
import com.quararen.base.weigdt.MarqueeTextView

/** The radio room's title: runs across from the start, as the room's other titles do. */
class MyMarqueeTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    MarqueeTextView(context, attrs) {

    init {
        startMarquee()
    }
}
