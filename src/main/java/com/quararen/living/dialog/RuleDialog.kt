/*
 * A plain dialog that shows the ranking rules from its layout and closes from its close icon; it
 * keeps no state.
 */
package com.quararen.living.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import com.quararen.living.R

/**
 * 榜单规则
 */
class RuleDialog(context: Context) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.chatting_dialog_rank_rule)
        findViewById<View>(R.id.close_iv).setOnClickListener { dismiss() }
    }
}
