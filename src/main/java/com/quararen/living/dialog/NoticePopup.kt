/*
 * Popup showing the room notice below an anchor view, as a focusable wrap-content window that
 * closes on an outside touch. Construction also shows it, unless show is false.
 */
package com.quararen.living.dialog

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.quararen.living.R

/**
 * 房间公告：点公告按钮时在它下面弹出公告内容，点外面关闭
 */
open class NoticePopup(activity: Activity, anchor: TextView, note: String?, show: Boolean = true) :
    PopupWindow(LayoutInflater.from(activity).inflate(R.layout.chatting_popup_notice, null),
        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true) {

    init {
        // A null or empty notice shows 暂无公告.
        contentView.findViewById<TextView>(R.id.notice_content_tv).text = if (note.isNullOrEmpty()) "暂无公告" else note
        isOutsideTouchable = true
        if (show && !activity.isFinishing) {
            // Shown from a post so the anchor is laid out first. The activity is checked again
            // because it may finish before the post runs.
            anchor.post { if (!activity.isFinishing) showAsDropDown(anchor) }
        }
    }
}
