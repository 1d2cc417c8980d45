/*
 * A bottom dialog that shows a five-column grid with one numbered entry per mic from 1 to micNum,
 * plus one extra entry before and after them, and passes taps on to an OperateListener. The first
 * count comes from the fragment arguments set by newInstance. Any MicNumBean later posted on the
 * default EventBus rebuilds the grid with a new count. The dialog subscribes in initView and
 * unsubscribes in dismiss and onDestroyView. Taps reach only the listener stored through
 * setListener.
 */
package com.elnoren.chatting.ui.dialog

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.elnoren.chatting.R
import com.elnoren.chatting.bean.MicNumBean
import com.elnoren.chatting.ui.adapter.OperateAdapter2
import com.elnoren.common.core.dialog.BaseBottomDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 面板
 */
class ClearMikeDialog : BaseBottomDialog() {

    /**
     * Set only in initView, so refreshMicNum uses a safe call and does nothing before the view
     * exists.
     */
    private var adapter: OperateAdapter2? = null
    /**
     * Optional; taps are dropped while it is null.
     */
    private var listener: OperateListener? = null

    /**
     * Position is the adapter position: 0 is the leading extra entry, and numbered entry n sits at
     * position n.
     */
    interface OperateListener {
        fun onItemClick(position: Int)
    }

    override fun getLayoutId(): Int {
        return R.layout.chatting_dialog_clear_mike
    }

    override fun initView(view: View) {
        // Ties event delivery to the built view; refreshMicNum needs adapter to exist.
        EventBus.getDefault().register(this)

        val titles = java.util.ArrayList<String>()

        titles.add("")
        // Uses 4 when the key is missing. The arguments Bundle must be non-null, which newInstance
        // guarantees.
        val micNum: Int = arguments!!.getInt(args_type, 4)
        (1..micNum).forEach {
            titles.add("$it")
        }
        titles.add("")

        adapter = OperateAdapter2()
        view.findViewById<RecyclerView>(R.id.operate_rl).adapter = adapter

        view.findViewById<RecyclerView>(R.id.operate_rl).layoutManager =
                GridLayoutManager(context, 5)
        adapter!!.setData(titles)

        // Reads listener at click time, so a listener set after initView still receives taps.
        adapter!!.setOnItemClickListener(object : OperateAdapter2.OnItemClickListener {
            override fun onItemClick(position: Int) {
                listener?.onItemClick(position)
            }
        })
    }

    /**
     * Runs on the main thread because it touches the adapter. It builds the list the same way as
     * initView so positions keep the same meaning.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshMicNum(data: MicNumBean) {
        val titles = java.util.ArrayList<String>()

        titles.add("")
        val micNum =data.micNum

        (1..micNum).forEach {
            titles.add("$it")
        }
        titles.add("")
        adapter?.setData(titles)

    }


    fun setListener(listener: OperateListener) {
        this.listener = listener
    }

    override fun dismiss() {
        super.dismiss()
        EventBus.getDefault().unregister(this)

    }

    companion object Factory {
        /**
         * newInstance writes this key and initView reads it, so both must use this same constant.
         */
        private val args_type = ""

        // type 为麦位数量
        fun newInstance(type: Int): ClearMikeDialog {
            return ClearMikeDialog().apply {
                arguments = Bundle().apply {
                    putInt(args_type, type)
                }
            }
        }

    }

    private var viewCache: java.util.HashMap<Any, Any>? = null

    fun clearCache() {
        viewCache?.clear()
    }

    /**
     * Also unregisters here, so a view torn down without dismiss stops receiving MicNumBean
     * events.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        clearCache()
    }
}
