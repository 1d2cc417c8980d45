/*
 * Renders blacklisted users as rows showing avatar, nickname, ID, age, signature and level icons,
 * and reports delete taps to a listener. setUsers keeps the caller's list instead of a copy and
 * redraws every row, so the owner can edit that list and call setUsers again. Each row's delete
 * button passes the user and its id, as text, to the listener.
 */
package com.quararen.living.create

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.quararen.base.been.UserInfo
import com.quararen.base.image.ImageLoader
import com.quararen.living.R
import kotlinx.android.synthetic.main.chatting_item_black_list.view.*

class BlackListAdapter : RecyclerView.Adapter<BlackListAdapter.ViewHolder>() {
    private  var listener:OnItemChatClickListener?=null
    private var users = arrayListOf<UserInfo>()

    // Stores the reference as it is, and an empty list shows no rows.
    fun setUsers(data: ArrayList<UserInfo>) {
        this.users = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.chatting_item_black_list, parent, false)
        return ViewHolder(inflate)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.bind(users[position])
    }

    override fun getItemCount(): Int {

        return users.size
    }

    fun setListener(onItemChatClickListener: OnItemChatClickListener) {

        this.listener=onItemChatClickListener
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @SuppressLint("SetTextI18n")
        fun bind(bean: UserInfo) {
            itemView.user_id.text = "ID:${bean.good_number}"
            itemView.user_age.text="${bean.age}"
            itemView.user_sign.text=bean.signature
            // A gender of 1 picks the male background and icon, and any other value, including 0,
            // picks the female ones.
            itemView.user_age.setBackgroundResource(if(bean.gender==1)R.drawable.base_sex_man_bg else R.drawable.base_sex_women_bg)

            // Both levels must be non-null or bind throws, and grade sets the ImageView's drawable
            // level.
            itemView.iv_gongxian.setImageLevel(bean.wealth_level!!.grade)
            itemView.iv_meili.setImageLevel(bean.charm_level!!.grade)

            itemView.user_age.setCompoundDrawablesWithIntrinsicBounds(if(bean.gender==1)R.drawable.base_sex_man else R.drawable.base_sex_women,0,0,0)
            ImageLoader.loadCircle(itemView.getContext(), bean.face, itemView.user_icon)
            itemView.user_nick.setText(bean.nickname)
            itemView.delete_btn.setOnClickListener {
                // Throws if setListener was never called, and a user_id of 42 is sent as "42".
                listener!!.onDeleteClick(bean,"${bean.user_id}")
            }
        }
    }

    interface OnItemChatClickListener {

        fun onDeleteClick(bean: UserInfo,user_id:String)
    }
}
