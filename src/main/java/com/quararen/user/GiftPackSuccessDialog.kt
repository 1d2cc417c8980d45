/*
 * Shows the gift-pack success layout as a plain dialog, with no state or listeners of its own.
 */
package com.quararen.user

import android.app.Dialog
import android.content.Context
import android.os.Bundle

/**
 * 新人礼包领取成功
 */
class GiftPackSuccessDialog(context: Context) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is set after super.onCreate, so it is inflated when the dialog is first
        // created.
        setContentView(R.layout.dialog_gift_pack_success)
    }
}
