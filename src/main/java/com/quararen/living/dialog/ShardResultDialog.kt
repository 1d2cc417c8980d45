/*
 * Shows the gift that a shard exchange produced: its icon and its name. The gift is fixed when the
 * dialog is built, onCreate reads it once, and the confirm button only closes the dialog.
 */
package com.quararen.living.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.quararen.base.been.ExchangeGiftBean
import com.quararen.base.image.ImageLoader
import com.quararen.living.R

/**
 * 碎片兑换成功：兑换到的礼物
 */
class ShardResultDialog(context: Context, private val gift: ExchangeGiftBean) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.chatting_dialog_shard_result)
        ImageLoader.loadNoCache(context, gift.icon, findViewById<ImageView>(R.id.pic_iv))
        findViewById<TextView>(R.id.name_tv).text = gift.name
        findViewById<TextView>(R.id.confirm_tv).setOnClickListener { dismiss() }
    }
}
