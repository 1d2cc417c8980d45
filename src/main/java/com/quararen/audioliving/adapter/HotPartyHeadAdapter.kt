/*
 * Shows a room's member heads as circular images, one per user passed to setUsers, each bound by
 * loading that user's face into the row's image view.
 */
package com.quararen.audioliving.adapter

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.quararen.base.been.HotPartyBean
import com.quararen.base.image.ImageLoader
import com.tt.voice.R
import kotlinx.android.synthetic.main.item_hot_party_head.view.*

class HotPartyHeadAdapter : RecyclerView.Adapter<HotPartyHeadAdapter.ViewHolder>() {

    private var users: ArrayList<HotPartyBean.RoomListBean.RoomUserBean> = ArrayList()

    // Keeps the given list itself and redraws all rows; an empty list shows no heads.
    fun setUsers(data: ArrayList<HotPartyBean.RoomListBean.RoomUserBean>) {
        this.users = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflated with no parent, so the item's root layout params from XML are not resolved
        // against the list.
        var view = View.inflate(parent.context, R.layout.item_hot_party_head, null)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return users.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(users.get(position))

    }

    inner class ViewHolder : RecyclerView.ViewHolder {

        constructor(itemView: View) : super(itemView) {

        }

        fun bind(bean: HotPartyBean.RoomListBean.RoomUserBean) {

            ImageLoader.loadCircle(itemView.context, bean.face, itemView.iv_head)
        }
    }
}
