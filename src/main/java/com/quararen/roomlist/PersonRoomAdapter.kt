/*
 * Binds each person-room entry into a list row. It fills in the topic, name, online count and host
 * avatar, a horizontal strip of user faces, and a background picked from the row's position. Each
 * bind attaches a PersonRoomClickListener, which joins that item's room when the row is tapped.
 */
package com.quararen.roomlist

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quararen.base.been.room.PersonRoomItemBean
import com.quararen.base.image.ImageLoader

class PersonRoomAdapter : BaseQuickAdapter<PersonRoomItemBean, BaseViewHolder>(
        R.layout.roomlist_item_person_room, mutableListOf()) {

    override fun convert(helper: BaseViewHolder, item: PersonRoomItemBean) {

        // Rows are recycled, so the horizontal layout manager is set only the first time a row's
        // face list is bound, and later binds reuse it.
        val faceRv = helper.itemView.findViewById<RecyclerView>(R.id.face_rv)
        if(faceRv.layoutManager == null) {
            val rvManager = LinearLayoutManager(mContext)
            rvManager.orientation = LinearLayoutManager.HORIZONTAL
            helper.itemView.findViewById<RecyclerView>(R.id.face_rv).apply {
                layoutManager = rvManager
            }
        }

        helper.itemView.findViewById<ImageView>(R.id.iv_bg).setImageLevel(getBgLevel(helper))

        helper.itemView.findViewById<TextView>(R.id.topic_name).text = item.topic
        helper.itemView.findViewById<TextView>(R.id.room_name).text = item.name
        helper.itemView.findViewById<TextView>(R.id.online_num).text = item.online_int.toString() + "人"

        // A new MicUserAdapter is built on every bind and replaces the recycled row's old adapter,
        // so faces from a previous item do not linger.
        val faceAdapter = MicUserAdapter().apply {
            setNewData(item.user_face)
        }
        helper.itemView.findViewById<RecyclerView>(R.id.face_rv).apply {
            adapter = faceAdapter
        }

        ImageLoader.loadNoCache(helper.itemView.context, R.drawable.base_icon_room_online, helper.itemView.findViewById(R.id.iv_online))
        ImageLoader.loadAvatar(helper.itemView.context, item.face, helper.itemView.findViewById(R.id.iv_avter))

        // The listener is replaced on every bind, so a tap joins the room of whichever item was
        // last bound to this row.
        helper.itemView.setOnClickListener(PersonRoomClickListener(helper, item))
    }

    /**
     * Maps the 1-based row position to a background level from 1 to 5, testing divisors from 5
     * down so the largest match wins. Position 10 gives 5, 12 gives 4, 6 gives 3 and 7 gives 1,
     * and 20 gives 5 rather than 4.
     */
    private fun getBgLevel(helper: BaseViewHolder): Int {
        val position = helper.layoutPosition + 1
        when {
            position % 5 == 0 -> {
                return 5
            }
            position % 4 == 0 -> {
                return 4
            }
            position % 3 == 0 -> {
                return 3
            }
            position % 2 == 0 -> {
                return 2
            }
            else -> {
                return 1
            }
        }
    }
}
