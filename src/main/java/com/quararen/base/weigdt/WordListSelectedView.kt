/*
 * A horizontal row of three text tabs, types 1 to 3, each tagged with its type. Tapping one
 * colours it and tells the listener, and onSwipeUp and onSwipeDown hide and show the row.
 */
package com.quararen.base.weigdt

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The room chat's filter: all messages (1), chat (2), gifts (3). It steps aside while the list is swiped up
 * and comes back on a swipe down.
 */
class WordListSelectedView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    interface OnSelectedListener {
        fun onSelected(it: Int)
    }

    private val tabs = listOf(1 to "全部", 2 to "聊天", 3 to "礼物").map { (type, title) ->
        TextView(context).apply {
            text = title
            tag = type
            gravity = Gravity.CENTER
            setPadding(24, 8, 24, 8)
            setOnClickListener { select(type) }
        }
    }
    private var listener: OnSelectedListener? = null
    /**
     * The row starts on type 1, and init colours it without calling the listener.
     */
    private var selected = 1

    init {
        orientation = HORIZONTAL
        tabs.forEach { addView(it) }
        showSelected()
    }

    fun setOnSeletedListener(listener: OnSelectedListener) {
        this.listener = listener
    }

    fun onSwipeUp() {
        visibility = View.GONE
    }

    fun onSwipeDown() {
        visibility = View.VISIBLE
    }

    private fun select(type: Int) {
        selected = type
        showSelected()
        // The listener hears every tap, including one on the tab already chosen.
        listener?.onSelected(type)
    }

    private fun showSelected() {
        // The tag holds the boxed type, so == compares values; the chosen tab is white and the
        // rest are white at about half opacity.
        tabs.forEach { it.setTextColor(if (it.tag == selected) Color.WHITE else Color.parseColor("#80FFFFFF")) }
    }
}
