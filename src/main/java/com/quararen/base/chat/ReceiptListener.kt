package com.quararen.base.chat

import android.text.TextUtils
import com.tencent.imsdk.ext.message.TIMMessageReceipt
import com.tencent.imsdk.ext.message.TIMMessageReceiptListener

internal object ReceiptListener : TIMMessageReceiptListener {
    override fun onRecvReceipt(receipts: MutableList<TIMMessageReceipt>) {
        if (receipts.size > 0) {
            if (receipts[0].conversation != null) {
                if (!TextUtils.isEmpty(receipts[0].conversation.peer)) {
                    ImManager.callback?.onPrefix(receipts[0].conversation.peer)
                }
            }
        }
    }
}
