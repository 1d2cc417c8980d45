/*
 * Shows a list of users, each row with avatar, nickname, message text, wealth level and gender
 * badge, and tapping a row joins that user's room. All rows read one shared list by adapter
 * position. The replace and append methods fill it from MakeFriendBean or MsgBean values, then
 * call notifyDataSetChanged so every row rebinds.
 */
package com.quararen.making_friends

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quararen.base.been.MakeFriendBean
import com.quararen.base.been.im.MsgBean
import com.quararen.base.image.ImageLoader
import com.quararen.base.user.RoomJoiner
import com.quararen.base.weigdt.LevelView

class MakingFriendsAdapter(context: Activity) : RecyclerView.Adapter<MakingFriendsAdapter.ViewHolder>() {

    private var activity = context

    /**
     * Source for getItemCount and bind; the methods below change it and then notify, so editing it
     * without notifying leaves shown rows out of date.
     */
    val friends: ArrayList<MakeFriendBean> = ArrayList()

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // Views are looked up with findViewById on every bind instead of being kept in the holder.
        fun bind(position: Int) {
            val face: String = friends[position].face
            val iv: ImageView = itemView.findViewById(R.id.user_header_iv)
            ImageLoader.loadCircle(activity, face, iv)

            val tvNick: TextView = itemView.findViewById(R.id.user_nick_tv)
            tvNick.text = friends[position].nickname

            val tvContent: TextView = itemView.findViewById(R.id.msg_content_tv)
            tvContent.text = friends[position].content

            val ivLevel: LevelView = itemView.findViewById(R.id.wealth_level_iv)
            ivLevel.setWealthLevel(friends[position].wealth_level)

            val tvSex: TextView = itemView.findViewById(R.id.user_age)
            // gender 1 picks the man background and icon; any other value picks the women ones.
            tvSex.setBackgroundResource(
                if (friends[position].gender == 1) R.drawable.base_sex_man_bg else R.drawable.base_sex_women_bg
            )
            tvSex.setCompoundDrawablesWithIntrinsicBounds(
                if (friends[position].gender == 1) R.drawable.base_sex_man else R.drawable.base_sex_women,
                0,
                0,
                0
            )
            val root: View = itemView
            // The listener uses the position given at bind time.
            root.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Joins only when room_id's string form is non-empty.
                    if (!TextUtils.isEmpty(friends[position].room_id.toString())) {
                        RoomJoiner.joinRoomWithIntercept(activity, friends[position].room_id.toString(), true)
                    }
                }
            })
        }
    }

    fun replaceFriends(msgs: List<MakeFriendBean>) {
        friends.clear()
        friends.addAll(msgs)
        notifyDataSetChanged()
    }

    /**
     * Drops old entries, then wraps each MsgBean through the MakeFriendBean(msg) constructor.
     */
    fun replaceWithMessages(msgs: ArrayList<MsgBean>) {
        friends.clear()
        for (msg in msgs) {
            friends.add(MakeFriendBean(msg))
        }
        notifyDataSetChanged()
    }

    /**
     * Adds after existing entries without clearing, e.g. 10 rows plus 5 messages gives 15.
     */
    fun appendMessages(msgs: ArrayList<MsgBean>) {
        for (msg in msgs) {
            friends.add(MakeFriendBean(msg))
        }
        notifyDataSetChanged()
    }

    /**
     * viewType is ignored; every row uses this one layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View =
            LayoutInflater.from(activity).inflate(R.layout.chatting_item_full_service_msg, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return friends.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }
}
