package com.quararen.living.dialog

import android.app.Activity
import android.widget.TextView

/**
 * 进房时的公告：有公告且 show 为 true 时在公告按钮下弹出一次
 */
class NoticeDialog(activity: Activity, anchor: TextView, note: String?, show: Boolean) :
    NoticePopup(activity, anchor, note, show && !note.isNullOrEmpty())
