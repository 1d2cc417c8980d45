/*
 * Runs the wrapped click action only when at least 500 ms have passed since the last accepted
 * click; a click arriving sooner is dropped.
 */
package com.quararen.base.image

import android.view.View

/**
 * 防重复点击的View.OnClickListener
 */
class DebouncedClickListener(private var clickAction: ((View?) -> Unit)?) : View.OnClickListener {
  private var lastClickTime = 0L
  private val minIntervalMs = 500.0 // 最小点击间隔，单位：毫秒
  private var clickDelegate: View.OnClickListener? = null
  override fun onClick(v: View?) {

    // The first click always passes because lastClickTime starts at 0. With clicks at 1000, 1300
    // and 1600 ms, the 1300 click is dropped and does not update the timestamp, so the 1600 click
    // passes (600 ≥ 500).
    if (lastClickTime > 0 && System.currentTimeMillis() - lastClickTime < minIntervalMs) {
      // 忽略短时间内的重复点击
      return
    } else {
      lastClickTime = System.currentTimeMillis()
    }

    // 执行实际的点击操作
    clickDelegate?.onClick(v) ?: clickAction?.invoke(v)


  }
}
