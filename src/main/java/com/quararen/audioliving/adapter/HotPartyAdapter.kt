/*
 * Shows hot party rooms as list rows, one per entry given to setRoomList, each styled by its
 * position and the room's rank. onBindViewHolder passes the row position and its room to
 * ViewHolder.bind, which fills the texts, the circular room icon and a nested horizontal list of
 * member heads drawn by HotPartyHeadAdapter. Tapping a row joins that room through RoomJoiner.
 */
package com.quararen.audioliving.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.quararen.base.been.HotPartyBean
import com.quararen.base.image.ImageLoader
import com.quararen.base.user.RoomJoiner
import com.tt.voice.R
import kotlinx.android.synthetic.main.item_hot_party.view.*

class HotPartyAdapter : RecyclerView.Adapter<HotPartyAdapter.ViewHolder>() {

    // Replaced by reference in setRoomList, not copied, so later caller changes appear only after
    // the next notify or bind.
    private var roomList: ArrayList<HotPartyBean.RoomListBean> = ArrayList()

    fun setRoomList(data: ArrayList<HotPartyBean.RoomListBean>) {
        this.roomList = data
        notifyDataSetChanged()
    }

    // Inflated against the parent so the row's layout params resolve, but not attached, since
    // RecyclerView adds the view itself.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        var view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_hot_party, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return roomList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position,roomList.get(position))
    }

    inner class ViewHolder : RecyclerView.ViewHolder {
        constructor(itemView: View) : super(itemView) {

        }

        /**
         * bgIndex is the adapter position: only positions 0, 1 and 2 get a themed background and
         * label, and any later position sets neither in this method.
         */
        fun bind(bgIndex: Int, bean: HotPartyBean.RoomListBean) {
            when (bgIndex) {
                0 -> {
                    itemView.rl_parent.setBackgroundResource(R.drawable.bg_hot_party_one)
                    itemView.tv_label.setBackgroundResource(R.drawable.bg_hot_party_label_one)
                }
                1 -> {
                    itemView.rl_parent.setBackgroundResource(R.drawable.bg_hot_party_two)
                    itemView.tv_label.setBackgroundResource(R.drawable.bg_hot_party_label_two)
                }
                2 -> {
                    itemView.rl_parent.setBackgroundResource(R.drawable.bg_hot_party_three)
                    itemView.tv_label.setBackgroundResource(R.drawable.bg_hot_party_label_three)
                }
            }
            // Ranks 1 to 3 show a badge image; any other rank, including -1, hides it with GONE so
            // it takes no space.
            when (bean.rank) {
                1 -> {
                    itemView.iv_rank.visibility = View.VISIBLE
                    itemView.iv_rank.setBackgroundResource(R.drawable.bg_hot_party_rank_one)
                }
                2 -> {
                    itemView.iv_rank.visibility = View.VISIBLE
                    itemView.iv_rank.setBackgroundResource(R.drawable.bg_hot_party_rank_two)
                }
                3 -> {
                    itemView.iv_rank.visibility = View.VISIBLE
                    itemView.iv_rank.setBackgroundResource(R.drawable.bg_hot_party_rank_three)
                }
                else -> {
                    itemView.iv_rank.visibility = View.GONE
                }
            }
            itemView.tv_room_name.text = bean.chat_room_name
            // A rank of -1 gets the unranked text; every other value, such as 5, is printed as
            // NO.5.
            if (bean.rank == -1) {
                itemView.tv_room_id.text = "ID：${bean.chat_room_id}  月度榜:未上榜"
            } else {
                itemView.tv_room_id.text = "ID：${bean.chat_room_id}  月度榜:NO.${bean.rank}"
            }
            ImageLoader
                .loadCircle(itemView.context, bean.chat_room_icon, itemView.iv_hot_party_head)
            itemView.tv_label.text = bean.label
            itemView.tv_room_num.text = bean.chat_online_num.toString()
            // A fresh head adapter is made on every bind; the cast requires room_user to be an
            // ArrayList at runtime, otherwise it throws ClassCastException.
            var mAdapter = HotPartyHeadAdapter()
            itemView.rv_room_head.adapter = mAdapter
            mAdapter.setUsers(bean.room_user as ArrayList<HotPartyBean.RoomListBean.RoomUserBean>)
            itemView.rv_room_head.layoutManager = LinearLayoutManager(itemView.context,LinearLayoutManager.HORIZONTAL,false)

            // The listener is set again on each bind, so a recycled row joins the room it
            // currently shows, using the id as a string.
            itemView.setOnClickListener {
                RoomJoiner.joinRoom(itemView.context, bean.chat_room_id.toString())
            }
        }
    }
}
