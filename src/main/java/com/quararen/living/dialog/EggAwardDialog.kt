/*
 * Shows the prizes from one egg smash in a 3-column grid, playing each gift's effect first when
 * openSpecial is set. Every way out goes through dismiss. The dismiss listener then tells the egg
 * fragment either to smash again or that the dialog was closed.
 */
package com.quararen.living.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quararen.base.been.room.GiftInfo
import com.quararen.living.R
import com.quararen.living.adapter.EggAwardGiftAdapter
import com.quararen.living.fragment.SmashEggHomeFragment

/**
 * 砸蛋中奖弹窗：砸到的礼物（openSpecial 时每个礼物先播特效），可以再砸一次
 */
class EggAwardDialog(
    context: Context,
    private val awards: ArrayList<GiftInfo>,
    private val openSpecial: Boolean,
    private val listener: SmashEggHomeFragment.AwardDialogListener
) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.chatting_dialog_egg_award)
        val adapter = EggAwardGiftAdapter(openSpecial)
        adapter.gifts = awards
        findViewById<RecyclerView>(R.id.award_rv).apply {
            layoutManager = GridLayoutManager(context, 3)
            this.adapter = adapter
        }
        // Set before dismiss, so the dismiss listener that runs afterwards can tell the again
        // button apart from close or back.
        var again = false
        findViewById<TextView>(R.id.again_tv).setOnClickListener {
            again = true
            dismiss()
        }
        findViewById<ImageView>(R.id.close_iv).setOnClickListener { dismiss() }
        // closed: the egg page takes input again; "again": it smashes once more
        setOnDismissListener { if (again) listener.onSmashAgain() else listener.dismiss() }
    }
}
