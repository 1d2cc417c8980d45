/*
 * Shows a RecyclerView of users, loading each user's face image as a circle into the item's head
 * view. Item positions map directly to indices in userList, whose setter redraws the whole list.
 */
package com.quararen.audioliving.adapter

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.quararen.base.been.HotPartyBean
import com.quararen.base.image.ImageLoader
import com.tt.voice.R

class HomeFriendAdapter : RecyclerView.Adapter<HomeFriendAdapter.ViewHolder>() {

    /**
     * Only assigning a new list triggers the refresh; adding to or removing from the current list
     * in place does not notify the adapter.
     */
    var userList = ArrayList<HotPartyBean.UserListBean>()
        @SuppressLint("NotifyDataSetChanged")
        set(data) {
            field = data
            notifyDataSetChanged()
        }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeFriendAdapter.ViewHolder {
        val view = View.inflate(parent.context, R.layout.item_home_friend, null)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return userList.size
    }

    override fun onBindViewHolder(holder: HomeFriendAdapter.ViewHolder, position: Int) {
        // position indexes userList directly, so it stays within 0 until getItemCount().
        holder.bindUser(userList[position])
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindUser(bean: HotPartyBean.UserListBean) {
            ImageLoader.loadCircle(itemView.context, bean.face, itemView.findViewById<ImageView>(com.quararen.audioliving.R.id.iv_head))
        }
    }
}
