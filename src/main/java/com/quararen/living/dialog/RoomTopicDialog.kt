/*
 * Shows a bottom dialog that lists room topics in a two-column grid and reports the one the user
 * taps. initView asks CreateRoomVm to load tags, and observeViewModel turns each list of strings
 * it emits into RoomTopicBean items, pre-selecting any that equal the topic passed in. A tap moves
 * the selection to the tapped item, hands that topic to the callback and closes the dialog.
 */
package com.quararen.living.dialog

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.fenrinor.vmannotation.VmCreateMode
import com.fenrinor.vmannotation.vm
import com.quararen.base.BaseBottomDialog
import com.quararen.base.been.RoomTopicBean
import com.quararen.living.R
import com.quararen.living.adapter.RoomTopicAdapter
import com.quararen.living.create.CreateRoomVm
import kotlinx.android.synthetic.main.chatting_dialog_room_topic.*

class RoomTopicDialog(
    private val topic:String? = null,
    val callback:RoomTopicDialog.TopicSelectListener? = null
) : BaseBottomDialog() {
    override val holdsCallerCallback = true


    @vm(vmType = VmCreateMode.FROM_ACTIVITY)
    lateinit var createRoomVm: CreateRoomVm

    private val defaultTopic = "0"

    override fun getLayoutRes() = R.layout.chatting_dialog_room_topic

    override fun initView() {
        createRoomVm.loadRoomTags(defaultTopic)
    }

    override fun observeViewModel() {
        // Every emission rebuilds the bean list, layout manager and adapter, so a new list
        // replaces any selection already made in this dialog.
        createRoomVm.deployListLiveData.observe(this, Observer<List<String>> {
            val data = ArrayList<RoomTopicBean>()
            it.forEach {
                // Equality with the constructor topic decides the preselection: a null topic
                // matches nothing, and repeated strings equal to it are all marked.
                data.add(RoomTopicBean(it,it == topic))
            }
            topic_rv.layoutManager = GridLayoutManager(context,2)
            val adapter = RoomTopicAdapter(data)
            topic_rv.adapter = adapter
            adapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
                data.forEach {
                    if (it.isSelect) it.isSelect = false
                }
                data[position].isSelect = true
                adapter.notifyDataSetChanged()
                // The callback runs before dismiss, and a null callback still lets the dialog
                // close.
                callback?.onTopicSelected(data[position].topic)
                dismiss()
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface TopicSelectListener {
        fun onTopicSelected(topic:String)
    }
}
