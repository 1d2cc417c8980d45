/*
 * Shows a five-column grid of mic slots and reports the chosen position to MicSelectListener. The
 * slots are the host first, then 1 to micNum, then an all-mics tile. The dialog registers with
 * IntChangeRegistry in initView, so a broadcast count rebuilds the slots, and it unregisters on
 * dismiss.
 */
package com.quararen.living.dialog

import android.content.DialogInterface
import androidx.recyclerview.widget.GridLayoutManager
import com.quararen.base.BaseBottomDialog
import com.quararen.living.R
import com.quararen.living.adapter.ClearMikeAdapter
import com.quararen.living.callback.IntChangeRegistry
import kotlinx.android.synthetic.main.chatting_dialog_clear_mike.*

class ClearMikeDialog(
    private val micNum: Int = 0,
    private val callback: MicSelectListener? = null
) : BaseBottomDialog(), IntChangeRegistry.IntChangeListener {
    override val holdsCallerCallback = true

    override fun getLayoutRes() = R.layout.chatting_dialog_clear_mike

    private var adapter: ClearMikeAdapter? = null
    private var micItems: ArrayList<String>? = null

    override fun initView() {
        micItems = arrayListOf<String>().also { list ->
            list.add("房主")
            // With micNum 0 the range is empty, and the list holds only the host and all-mics
            // tiles.
            for (i in 1..micNum) {
                list.add("${i}麦")
            }
            list.add("全麦")
        }
        adapter = ClearMikeAdapter(micItems!!)

        operate_rl.adapter = adapter
        operate_rl.layoutManager = GridLayoutManager(context, 5)

        // Positions map directly: the host is 0 and slot i is i. For example, with micNum 4 the
        // last tile sits at position 5 and is sent as 9.
        adapter?.setOnItemClickListener { _, _, position ->
            // the last item ("all mics") maps to 9
            callback?.onMicSelected(
                if (micItems!!.size - 1 == position) 9 else position
            )
        }
        // Registration comes after the adapter exists, so onIntChanged can notify it.
        IntChangeRegistry.addListener(this)
    }
    // Rebuilds the same list in place with the new count; before initView micItems is null and
    // every step is skipped.
    override fun onIntChanged(value: Int) {
        micItems?.clear()
        micItems?.add("房主")
        for (i in 1..value) {
            micItems?.add("${i}麦")
        }
        micItems?.add("全麦")
        adapter?.notifyDataSetChanged()
    }

    interface MicSelectListener {
        fun onMicSelected(micPosition: Int)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        IntChangeRegistry.removeListener(this)
    }
}
