/*
 * Shows a bottom-sheet dialog where the user selects microphone seats from a four-column grid,
 * picks a countdown of 1 to 60 minutes, and submits the choice as JSON. initView builds one
 * unselected entry per seat. It then wires the item toggles, the minute picker and the confirm
 * button. The dialog registers with IntChangeRegistry so that a change in seat count rebuilds the
 * shared list in place. It unregisters when dismissed or when its view is destroyed.
 */
package com.quararen.living.dialog

import android.graphics.Color
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.google.gson.Gson
import com.quararen.base.BaseBottomDialog
import com.quararen.base.been.MicTimerNumberBean
import com.quararen.base.image.ToastHelper
import com.quararen.living.R
import com.quararen.living.adapter.MicTimerAdapter
import com.quararen.living.callback.IntChangeRegistry
import kotlinx.android.synthetic.main.chatting_dialog_mic_timer.*

class MicTimerDialog(private val micNum: Int = 0, val callback: OnTimerSubmitListener? = null) :
    BaseBottomDialog(), IntChangeRegistry.IntChangeListener {

    interface OnTimerSubmitListener {
        fun onSubmit(json: String)
    }

    override val holdsCallerCallback = true

    private var beans: ArrayList<MicTimerNumberBean>? = null

    override fun getLayoutRes(): Int {
        return R.layout.chatting_dialog_mic_timer
    }

    private var adapter: MicTimerAdapter? = null

    override fun initView() {
        // The list runs from seat 1 to micNum with nothing selected, so a micNum of 0 leaves the
        // grid empty.
        beans = ArrayList()
        (1..micNum).forEach { value ->
            beans!!.add(MicTimerNumberBean().also {
                it.number = "$value" + "麦"
                it.select = false
            })
        }
        adapter = MicTimerAdapter(beans!!)
        mic_rv.adapter = adapter
        mic_rv.layoutManager =
            GridLayoutManager(context, 4)
        // Registering here lets onIntChanged resize the grid while the dialog is open.
        IntChangeRegistry.addListener(this)

        adapter?.setOnItemClickListener { adapter, view, position ->
            beans!![position].select = !beans!![position].select
            adapter.notifyItemChanged(position)
        }

        timer_tv.setOnClickListener {
            // The dialog is hidden rather than dismissed, so the seat selections survive while the
            // picker is open, and onOptionsSelect shows it again.
            dialog?.hide()
            val options1Items: MutableList<String> = ArrayList()
            (1..60).forEach { value ->
                options1Items.add(value.toString() + "分钟")
            }
            val pvOptions: OptionsPickerView<String> =
                OptionsPickerBuilder(context, object : OnOptionsSelectListener {
                    override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
                        // options1 is a zero-based index, so index 4 yields "5分钟".
                        timer_tv?.text =
                            options1Items[options1].toString()
                        dialog?.show()
                    }
                })
                    .c("选择倒计时")
                    .i(14)
                    .h(Color.parseColor("#303030"))
                    .a(Color.parseColor("#2D2D2D"))
                    .a("取消").b("确定").e(
                        Color.parseColor("#45B1CE")
                    )
                    .d(12)
                    .g(Color.parseColor("#ffffff"))
                    .a<String>()
            pvOptions.setPicker(options1Items)
            pvOptions.j()
        }
        sure_tv.setOnClickListener {
            val ids = ArrayList<Int>()
            beans?.forEachIndexed { index, micTimerNumberBean ->
                if (micTimerNumberBean.select) {
                    // Adding one turns the list position back into the seat number shown in the
                    // label, so position 0 becomes seat 1.
                    ids.add(index + 1)
                }
            }
            if (ids.isEmpty()) {
                ToastHelper.showTip(requireContext(), "请选择需要倒计时的麦位")
                return@setOnClickListener
            }
            val idsMap = HashMap<String, Int>()
            // Every selected seat gets the same duration in seconds. For example, "15分钟" with
            // seats 1 and 3 yields {"1":900,"3":900}.
            ids.forEach {
                // drop the two-character unit suffix and turn the minutes into seconds
                idsMap[it.toString()] = timer_tv.text.subSequence(
                    0,
                    timer_tv.text.length - 2
                ).toString().toInt() * 60
            }
            callback?.onSubmit(Gson().toJson(idsMap))
            dismiss()
        }
    }

    override fun dismiss() {
        super.dismiss()
        // Both close paths unregister, so the registry drops this dialog whichever way it closes.
        IntChangeRegistry.removeListener(this)
    }

    override fun onDestroyView() {
        IntChangeRegistry.removeListener(this)
        super.onDestroyView()
    }

    override fun onIntChanged(micNum: Int) {
        // The same list object the adapter holds is refilled, so the adapter sees the new count.
        // All selections reset, and the constructor's micNum is left unchanged.
        beans?.clear()
        (1..micNum).forEach { value ->
            beans?.add(MicTimerNumberBean().also {
                it.number = "$value" + "麦"
                it.select = false
            })
        }
        adapter?.notifyDataSetChanged()
    }
}
