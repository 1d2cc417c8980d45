/*
 * Lays out a room's manager list and user list in one RecyclerView, separated by text headers. The
 * constructor flattens both lists into a SparseArray keyed by position, and getItemViewType,
 * onBindViewHolder and getItemCount all read from that single map: String entries become header
 * rows, UserInfo entries become content rows. Each content row's button reports chatId, the user's
 * id and the UserInfo to the listener given to setOnItemChatClickListener.
 */
package com.quararen.living.adapter

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.quararen.base.been.UserInfo
import com.quararen.base.image.ImageLoader
import com.quararen.living.R

class ChatManagerAdapter(
    private val chatId: String,
    userList: List<UserInfo>,
    managerList: List<UserInfo>,
    refreshListen: ChatManagerAdapter.RefreshListener
) :
    RecyclerView.Adapter<ViewHolder>() {
    private var itemClickListener: OnItemChatClickListener? = null
    /**
     * Holds String headers and UserInfo rows at consecutive keys from 0, so a key equals its
     * adapter position and size() equals the item count.
     */
    private val items = SparseArray<Any>()

    init {
        // Example: 2 managers and 3 users give keys 0 to 6, with headers at 0 and 3, managers at 1
        // and 2, and users at 4 to 6.
        var position = 0
        // The header shows the manager count over a fixed 10, for example 2/10.
        items.put(position, "管理员${managerList.size}/10")
        position++
        managerList.forEach {
            items.put(position, it)
            position++
        }
        items.put(position, "房间用户")
        position++
        userList.forEach {
            items.put(position, it)
            position++
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // View type 1 comes from a String entry and inflates the header layout; every other type
        // inflates the user row.
        return if (viewType == 1) ViewTipHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.chatting_item_chat_manager_tip, parent, false)
        )
        else ViewContentHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.chatting_item_chat_manager, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The holder class picks the cast and matches getItemViewType, so a String entry never
        // reaches ViewContentHolder.
        when (holder) {
            is ViewTipHolder -> holder.bind(items.get(position) as String, position)
            is ViewContentHolder -> holder.bind(items.get(position) as UserInfo, position)
        }
    }

    override fun getItemCount(): Int {
        return items.size()
    }

    override fun getItemViewType(position: Int): Int {
        return if (items.get(position) is String) 1 else 2
    }

    fun getChatId(): String {
        return chatId
    }

    inner class ViewTipHolder(itemView: View) : ViewHolder(itemView) {
        fun bind(bean: String, position: Int) {
            this.itemView.findViewById<TextView>(R.id.user_role_group).text = bean
        }
    }

    inner class ViewContentHolder(itemView: View) : ViewHolder(itemView) {

        fun bind(bean: UserInfo, position: Int) {
            this.itemView.findViewById<TextView>(R.id.user_id).text =
                    "ID:${bean.good_number}"
            this.itemView.findViewById<TextView>(R.id.user_age).text =
                    "${bean.age}"
            this.itemView.findViewById<TextView>(R.id.user_sign).text =
                    bean.signature
            this.itemView.findViewById<TextView>(R.id.user_age)
                .setBackgroundResource(
                    if (bean.gender == 1)
                        R.drawable.base_sex_man_bg
                    else
                        R.drawable.base_sex_women_bg
                )

            this.itemView.findViewById<TextView>(R.id.user_age)
                .setCompoundDrawablesWithIntrinsicBounds(
                    if (bean.gender == 1)
                        R.drawable.base_sex_man
                    else
                        R.drawable.base_sex_women,
                    0, 0, 0
                )

            ImageLoader.loadCircle(this.itemView.context, bean.face,this.itemView.findViewById<ImageView>(R.id.user_icon))
            this.itemView.findViewById<TextView>(R.id.user_nick).text = bean.nickname
            // wealth_level and charm_level must be non-null; their grades set the drawable level
            // of each icon.
            this.itemView.findViewById<ImageView>(R.id.iv_gongxian).setImageLevel(bean.wealth_level!!.grade)
            this.itemView.findViewById<ImageView>(R.id.iv_meili).setImageLevel(bean.charm_level!!.grade)
            // user_role 0 shows the set label; any non-zero role shows the remove label.
            if (bean.user_role == 0) {
                this.itemView.findViewById<TextView>(R.id.set_role_btn).text = "设置"
            } else {
                this.itemView.findViewById<TextView>(R.id.set_role_btn).text = "解除"
            }
            // The click listener is replaced on every bind so it carries this row's user;
            // itemClickListener is dereferenced with !!, so a click before
            // setOnItemChatClickListener throws.
            this.itemView.findViewById<TextView>(R.id.set_role_btn).setOnClickListener {
                itemClickListener!!.onItemChatClick(chatId, bean.user_id.toString(), bean)
            }
        }
    }

    fun setOnItemChatClickListener(onItemChatClickListener: OnItemChatClickListener) {
        this.itemClickListener = onItemChatClickListener
    }

    /**
     * 通过接口回调的方式将条目数据返回
     */
    interface OnItemChatClickListener {

        fun onItemChatClick(chatId: String, memberId: String, bean: UserInfo)
    }

    interface RefreshListener {

    }
}
