/*
 * LinearLayoutManager that snaps one page at a time and moves one shared content view into
 * whichever page has settled. bind must be called before the first layout, or that page gets no
 * content and no callback. After the first completed layout the first visible page is reported;
 * later, each idle scroll landing on a new page reports the old page's teardown, then the new
 * page's reload.
 */
package com.fenrinor.asbroom.weight

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * 整页翻动的布局管理：停在哪一页就把内容视图放进那一页并通知 PageListener；
 * 第一次排好时以 position = -1000 通知（重选当前页）
 */
class PagerLayoutManager(context: Context, orientation: Int) : LinearLayoutManager(context, orientation, false) {

    interface PageListener {
        fun onReloadPage(position: Int, scrollPos: Int, isBottom: Boolean, itemView: View?)
        fun onDestroyPage(isBottom: Boolean, position: Int, itemView: View?)
    }

    private val snapHelper = PagerSnapHelper()
    private var contentView: ViewGroup? = null
    private var listener: PageListener? = null
    private var scrollEnable = true
    private var firstLayout = true
    /**
     * -1 means no page chosen yet; the first completed layout sets it.
     */
    private var currentPos = -1

    fun bind(contentView: ViewGroup, listener: PageListener) {
        this.contentView = contentView
        this.listener = listener
    }

    fun setScrollEnable(enable: Boolean) {
        scrollEnable = enable
    }

    override fun canScrollVertically(): Boolean = scrollEnable && super.canScrollVertically()

    override fun canScrollHorizontally(): Boolean = scrollEnable && super.canScrollHorizontally()

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        // Attaches only when no fling listener is set, since attachToRecyclerView throws if one
        // already is.
        if (view.onFlingListener == null) snapHelper.attachToRecyclerView(view)
    }

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        // A first layout with no children returns before clearing firstLayout, so the next layout
        // tries again.
        if (!firstLayout || childCount == 0) return
        firstLayout = false
        val page = findViewByPosition(findFirstVisibleItemPosition()) ?: return
        currentPos = getPosition(page)
        putContent(page)
        listener?.onReloadPage(-1000, currentPos, false, page)
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        if (state != RecyclerView.SCROLL_STATE_IDLE) return
        val page = snapHelper.findSnapView(this) ?: return
        val position = getPosition(page)
        if (position == currentPos) return
        val old = currentPos
        // isBottom here is true when moving back to a smaller position, e.g. from 3 to 2; the old
        // page is reported only while its view still exists.
        findViewByPosition(old)?.let { listener?.onDestroyPage(position < old, old, it) }
        currentPos = position
        putContent(page)
        listener?.onReloadPage(position, position, position == itemCount - 1, page)
    }

    private fun putContent(page: View) {
        val content = contentView ?: return
        // A view can have one parent, so the content is taken off its old page before being added
        // to the new one.
        if (page !is ViewGroup || content.parent === page) return
        (content.parent as? ViewGroup)?.removeView(content)
        page.addView(content, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }
}
