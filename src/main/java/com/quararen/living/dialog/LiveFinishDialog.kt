/*
 * Shows the finished live's icon, duration, diamonds and visitor count from the LiveFinishBean.
 * The dialog cannot be cancelled. Its only button dismisses it and then finishes the activity it
 * was built with, which leaves the room.
 */
package com.quararen.living.dialog

import android.app.Activity
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.quararen.base.been.room.LiveFinishBean
import com.quararen.base.image.ImageLoader
import com.quararen.living.R

/**
 * 直播结束：本场时长、收到的钻石、观众数；关掉后离开房间
 */
class LiveFinishDialog(private val activity: Activity, private val bean: LiveFinishBean) : AppCompatDialog(activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.chatting_dialog_live_finish)
        setCancelable(false)
        ImageLoader.loadCircle(activity, bean.icon, findViewById<ImageView>(R.id.live_icon_iv)!!)
        findViewById<TextView>(R.id.live_time_tv)!!.text = bean.live_time
        findViewById<TextView>(R.id.live_diamonds_tv)!!.text = bean.diamonds
        findViewById<TextView>(R.id.live_visitor_tv)!!.text = bean.visitor_num
        findViewById<TextView>(R.id.live_finish_btn)!!.setOnClickListener {
            // Dismissed before finish so the dialog is not left attached to an activity that is
            // finishing.
            dismiss()
            activity.finish()
        }
    }
}
