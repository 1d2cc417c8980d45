package com.example.module_voice.layoutmanager

import androidx.recyclerview.widget.RecyclerView

/**
 * position is a LayoutConfig state, not an adapter index: an end state in onSwiped, and
 * idle/left/right in onSwiping. ratio is 0 to 1.
 */
interface SwipeListener<in T> {

    /**
     * 卡片被滑走后回调
     * @param viewHolder 被滑走的ViewHolder
     * @param removed 被移除的数据
     * @param last 当前位于首位的数据
     * @param position 滑走后的最终状态
     */
    fun onSwiped(viewHolder: RecyclerView.ViewHolder?, removed: T?, last: T?, position: Int)

    /**
     * 拖动过程中回调
     * @param viewHolder 正在拖动的ViewHolder
     * @param ratio 拖动比例
     * @param position 拖动方向对应的状态
     */
    fun onSwiping(viewHolder: RecyclerView.ViewHolder?, ratio: Float, position: Int)

    /**
     * 当数据被拖拽完毕之后回调
     */
    fun onEmpty()
}
