/*
 * Shows a three-column grid of party rooms fetched through roomListVm once the views are set up.
 * Tapping a room joins it by that room's chat_room_id and closes this screen. The adapter and the
 * click handler share the rooms list.
 */
package com.quararen.living

import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.fenrinor.vmannotation.vm
import com.meldenix.vm.LifeCircleCallBack
import com.quararen.base.BaseActivity
import com.quararen.base.been.PartyRoomItemBean
import com.quararen.base.commonbz.RoomListVm
import com.quararen.base.user.RoomJoiner
import com.quararen.living.adapter.ChatCommendListAdapter
import kotlinx.android.synthetic.main.chatting_activity_room_closing.*

@Route(path = "/liveroom/roomClosing")
class RoomClosingActivity : BaseActivity() {
    @vm
    lateinit var roomListVm: RoomListVm

    private var chatAdapter: ChatCommendListAdapter? = null
    // Filled only by the load callback; the click handler indexes it by the clicked position.
    private val rooms = ArrayList<PartyRoomItemBean>()

    override fun isToolBarEnable(): Boolean {
        return true
    }

    override fun observeLiveData() {

    }

    override fun getLayoutId(): Int {
        return R.layout.chatting_activity_room_closing
    }

    override fun initViewData() {
        super.initViewData()

        chatAdapter = ChatCommendListAdapter(rooms)

        room_rv.layoutManager = GridLayoutManager(this, 3)
        room_rv.adapter = chatAdapter

        // The clicked position is used directly as an index into rooms.
        chatAdapter?.setOnItemClickListener { rv, view, position ->

            RoomJoiner.joinRoom(this@RoomClosingActivity, rooms[position].chat_room_id)
            finish()
        }

        // Rooms are appended, not replaced, so each call of this callback adds to the list before
        // the adapter is notified. The callback is built with this activity's lifecycle.
        roomListVm.loadPartyRoomsCallback(1, LifeCircleCallBack<List<PartyRoomItemBean>>(lifecycle, {
            rooms.addAll(it)
            chatAdapter?.notifyDataSetChanged()
        }))
    }
}
