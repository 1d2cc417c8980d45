/*
 * Callbacks for a tap on a card and for the end of a card's swipe animation.
 */
package com.example.module_voice.layoutmanager

import android.view.View

interface CardSwipeListener<T> {

    /**
     * 点击事件
     */
    fun onItemClick(position: Int)

    /**
     *
     * 滑动动画结束后回调接口
     * @param direction 拖动后的方向
     */
    fun onCardSwiped(view: View, position: Int?, data: T, direction: Int)
}
