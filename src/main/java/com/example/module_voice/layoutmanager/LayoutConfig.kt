/*
 * Constants shared by the card touch, animation and swipe code; endStateA equals idleState and
 * endStateB equals leftState, so context decides their meaning.
 */
package com.example.module_voice.layoutmanager

object LayoutConfig {
    //最多显示的卡片数
    val visibleCount = 4
    //最大旋转角度
    val maxRotation = 15
    //拖动的距离阈值，当水平移动距离大于该值时才可以进行拖动的水平滑动，切换到下一个子项
    val swipeThreshold = 10
    //垂直偏移阈值
    val verticalThreshold = 70
    //动画时长
    val animDuration = 200
    //未偏移时的状态
    val idleState = 0x0001
    //向左
    val leftState = 0x0004
    //向右
    val rightState = 0x0008
    /**
     * 卡片被滑走后的最终状态：向左滑走为endStateA，其他方向为endStateB
     */
    val endStateA = 0x0001

    val endStateB = 0x0004
}
