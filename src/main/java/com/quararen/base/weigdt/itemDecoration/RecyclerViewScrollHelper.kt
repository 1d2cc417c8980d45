/*
 * Watches a RecyclerView's vertical scrolling and reports four events through one ScrollCallback:
 * reaching the bottom, reaching the top, and moving up or down. attach stores the view and
 * callback in fields and registers one listener that reads those fields on every event, so calling
 * attach again adds a second listener.
 */
package com.quararen.base.weigdt.itemDecoration

import androidx.recyclerview.widget.RecyclerView

class RecyclerViewScrollHelper {
    /**
     * Stays false until the first scroll-state change, so onScrolled calls made before that report
     * nothing, such as the one RecyclerView sends after layout with dy of 0.
     */
    private var scrolled = false

    private var recyclerView: RecyclerView? = null

    private var callback: ScrollCallback? = null

    fun attach(scrollingView: RecyclerView?, callback: ScrollCallback?) {
        this.recyclerView = scrollingView
        this.callback = callback
        addScrollListener()
    }

    private fun addScrollListener() {
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                scrolled = true
                // The bottom is reported only once the scroll has settled to idle and the list
                // cannot move further down.
                if (callback != null && newState == RecyclerView.SCROLL_STATE_IDLE
                    && !recyclerView.canScrollVertically(1)
                ) {
                    callback?.onReachBottom()
                }

            }


            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (callback != null && scrolled) {
                    // Fires on every scroll step while the list is at its top, not just once.
                    if (!recyclerView.canScrollVertically(-1)) {
                        callback?.onReachTop()
                    }
                    if (dy < 0) {
                        callback?.onScrollUp()
                    }
                    if (dy > 0) {
                        callback?.onScrollDown()
                    }
                }
            }
        })
    }

    interface EdgeScrollCallback : ScrollCallback {
        override fun onReachBottom() {}

        override fun onScrollUp() {}

        override fun onScrollDown() {}
    }

    interface ScrollCallback {
        fun onReachBottom()
        fun onScrollUp()
        fun onScrollDown()
        fun onReachTop()
    }
}
