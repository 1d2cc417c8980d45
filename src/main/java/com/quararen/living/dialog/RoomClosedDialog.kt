/*
 * Shown when a room has closed. It displays the room's icon and a three-column grid of party rooms
 * loaded as page 1. Picking a room joins it and dismisses the dialog. Any dismissal, including a
 * cancel, finishes the host when that host is a RoomActivity. The icon travels in the fragment
 * arguments, so the no-argument constructor can rebuild the dialog.
 */
package com.quararen.living.dialog

import android.content.DialogInterface
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.fenrinor.vmannotation.vm
import com.meldenix.vm.LifeCircleCallBack
import com.quararen.base.BaseDialogFragment
import com.quararen.base.been.PartyRoomItemBean
import com.quararen.base.commonbz.RoomListVm
import com.quararen.base.image.ImageLoader
import com.quararen.base.user.RoomJoiner
import com.quararen.living.R
import com.quararen.living.RoomActivity
import com.quararen.living.adapter.ChatCommendListAdapter
import kotlinx.android.synthetic.main.chatting_dialog_room_closed.*

class RoomClosedDialog() : BaseDialogFragment() {

    constructor(icon: String) : this() {
        arguments = Bundle().apply { putString("icon", icon) }
    }

    // The !! throws if the arguments lack "icon", for example when the dialog was built with the
    // no-argument constructor and no arguments were set.
    private val roomIcon get() = requireArguments().getString("icon")!!
    private val roomList: ArrayList<PartyRoomItemBean> = ArrayList()
    private lateinit var adapter: ChatCommendListAdapter

    @vm
    lateinit var roomListVm: RoomListVm

    override fun initViews() {
        ImageLoader.loadCircle(requireContext(), roomIcon, room_icon_iv)
        adapter = ChatCommendListAdapter(roomList)
        room_rv.layoutManager = GridLayoutManager(context, 3)
        room_rv.adapter = adapter
        // Joins the chosen room, then dismisses. That dismissal also fires the listener below.
        adapter.setOnItemClickListener { _, _, position ->
            RoomJoiner.joinRoom(this@RoomClosedDialog.requireContext(), roomList[position].chat_room_id)
            this@RoomClosedDialog.dismiss()
        }
        // Requests page 1 and appends the results to roomList before refreshing the grid.
        roomListVm.loadPartyRoomsCallback(1, LifeCircleCallBack<List<PartyRoomItemBean>>(this.lifecycle) {
            roomList.addAll(it)
            adapter.notifyDataSetChanged()
        })

        // Finishes the host only when it is a RoomActivity, so in any other host the dialog simply
        // closes.
        dialog?.setOnDismissListener {
            if (activity is RoomActivity) {
                activity?.finish()
            }
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.chatting_dialog_room_closed
    }

    // Sends a cancel through the same onDismiss handling that a normal dismissal uses.
    override fun onCancel(dialog: DialogInterface) {
        onDismiss(dialog)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun observeViewModel() {
    }
}
