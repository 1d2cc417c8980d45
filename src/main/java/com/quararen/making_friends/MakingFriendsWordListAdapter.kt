/*
 * Shows a scrolling list of IM messages, drawing full-service gift broadcasts and ordinary
 * messages with two row layouts. getItemViewType picks the layout from each message's action,
 * onCreateViewHolder inflates the matching layout, and bindMessage reads itemViewType back to fill
 * the row. Replacing or appending to the list redraws every row. Tapping a row that carries a room
 * id joins that room.
 */
package com.quararen.making_friends

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quararen.base.been.im.MsgBean
import com.quararen.base.been.im.MsgGiftMsg
import com.quararen.base.been.im.MsgType
import com.quararen.base.image.ImageLoader
import com.quararen.base.user.RoomJoiner
import com.quararen.base.weigdt.CircleImage
import com.quararen.base.weigdt.LevelView
import com.quararen.im.message.ImMessage

class MakingFriendsWordListAdapter(private val context: Activity) : RecyclerView.Adapter<MakingFriendsWordListAdapter.ViewHolder>() {

    /**
     * View type codes shared by getItemViewType, onCreateViewHolder and bindMessage; they must
     * stay distinct.
     */
    private val messageViewType = 0
    private val giftViewType = 1

    /**
     * Assigning swaps the backing list and redraws all rows. getData returns this same list, so
     * edits made through it are not followed by a notify.
     */
    var messages: ArrayList<ImMessage> = arrayListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Appends to the current list, then refreshes every row rather than only the inserted range.
     */
    fun addMessages(msgBean: ArrayList<ImMessage>) {
        messages.addAll(msgBean)
        notifyDataSetChanged()
    }

    fun getData(): ArrayList<ImMessage> {
        return messages
    }


    override fun getItemViewType(position: Int): Int {
        // Only an action equal to the full-service gift value gets the gift layout; any other
        // action uses the message layout.
        return if (getData()[position].action == MsgType.FULL_SERVICE_GIFT.value)
            giftViewType
        else
            messageViewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return if (viewType == giftViewType) {
            val inflater = LayoutInflater.from(context).inflate(R.layout.chatting_item_full_service_gift, parent, false)
            ViewHolder(inflater)
        } else {
            val inflater = LayoutInflater.from(context).inflate(R.layout.chatting_item_full_service_msg, parent, false)
            ViewHolder(inflater)
        }
    }


    override fun getItemCount(): Int {
        return messages.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindMessage(position)
    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindMessage(position: Int) {

            if (itemViewType == giftViewType) {
                // A gift-typed row is filled only when the item really is a MsgGiftMsg; otherwise
                // none of its views are set.
                if (messages[position] is MsgGiftMsg) {
                    val bean = messages[position] as MsgGiftMsg
                    ImageLoader.loadNoCache(context, bean.giftBean.giftIcon, itemView.findViewById(R.id.gift_iv))
                    ImageLoader.loadNoCache(context, bean.fromUserInfo.face, itemView.findViewById<CircleImage>(R.id.from_user_header_iv))
                    itemView.findViewById<TextView>(R.id.from_user_name_tv).setText(bean.fromUserInfo.nickname)
                    // The receiver avatar loads only when a face is present.
                    bean.toUserInfo?.face?.let {
                        ImageLoader.loadCircle(context, it, itemView.findViewById<CircleImage>(R.id.to_user_header_iv))
                    }
                    itemView.findViewById<TextView>(R.id.to_user_name_tv).setText(bean.toUserInfo?.nickname)
                    // A gift count of 3 shows as "x3", and the room id gets an "ID:" prefix.
                    itemView.findViewById<TextView>(R.id.gift_num_tv).setText("x${bean.giftBean!!.giftNum}")
                    itemView.findViewById<TextView>(R.id.room_id_tv).setText("ID:${bean.roomId}")
                    itemView.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            // TextUtils.isEmpty is true for both null and empty strings, so rows
                            // without a room id ignore taps.
                            if (!TextUtils.isEmpty(bean.roomId)) {
                                RoomJoiner.joinRoomWithIntercept(context, bean.roomId, true)
                            }
                        }

                    })
                }
            } else {
                // Every non-gift item must be a MsgBean, or this cast throws.
                val bean = messages[position] as MsgBean
                ImageLoader.loadNoCache(context, bean.fromUserInfo.face, itemView.findViewById(R.id.user_header_iv))
                bean.fromUserInfo.medal?.let { ImageLoader.loadNoCache(context, it, itemView.findViewById(R.id.iv_medal)) }
                itemView.findViewById<TextView>(R.id.user_nick_tv).setText(bean.fromUserInfo.nickname)
                itemView.findViewById<TextView>(R.id.msg_content_tv).setText(bean.content)
                // wealth_level must be non-null here, or binding throws before the remaining views
                // are set.
                itemView.findViewById<LevelView>(R.id.wealth_level_iv).setWealthLevel(bean.fromUserInfo.wealth_level!!.grade)
                // Gender 1 selects the male background and icon; any other value, including 0,
                // gets the female style.
                itemView.findViewById<TextView>(R.id.user_age).setBackgroundResource(if (bean.fromUserInfo.gender == 1) R.drawable.base_sex_man_bg else R.drawable.base_sex_women_bg)
                itemView.findViewById<TextView>(R.id.user_age).setCompoundDrawablesWithIntrinsicBounds(if (bean.fromUserInfo.gender == 1) R.drawable.base_sex_man else R.drawable.base_sex_women,
                        0, 0, 0)
                itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        if (!TextUtils.isEmpty(bean.roomId)) {
                            RoomJoiner.joinRoomWithIntercept(context, bean.roomId, true)
                        }
                    }

                })
            }
        }


    }

}
