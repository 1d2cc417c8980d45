/*
 * Shows the room's user list. Each row is inflated from one layout and filled by the inner
 * ViewHolder from the UserInfo at that position. A tap on a row is passed to the RoomEventListener
 * together with that user. The adapter reads the list it was given directly, so changes to that
 * list appear only after the caller notifies the adapter.
 */
package com.quararen.living.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.noober.background.drawable.DrawableCreator
import com.quararen.base.been.UserInfo
import com.quararen.base.image.ImageLoader
import com.quararen.living.R
import com.quararen.living.callback.RoomEventListener
import com.scwang.smartrefresh.layout.util.DensityUtil
import kotlinx.android.synthetic.main.chatting_item_user_list.view.*

class RoomUserListAdapter(
    private val users: ArrayList<UserInfo>,
    internal val listener: RoomEventListener
) :
    RecyclerView.Adapter<RoomUserListAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Passing the parent with false lets the row take layout params from the RecyclerView,
        // which then attaches the row itself.
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.chatting_item_user_list, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(users[position])
    }

    override fun getItemCount(): Int {
        return users.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Every view is set on both branches of each check, because a recycled row still shows
         * whatever the previous user set.
         */
        fun bind(bean: UserInfo) {

            // Only mystery == 1 hides ID and age. Any other value shows them again.
            if (bean.mystery == 1) {
                itemView.user_id.visibility = View.GONE
                itemView.user_age.visibility = View.GONE
            } else {
                itemView.user_id.visibility = View.VISIBLE
                itemView.user_age.visibility = View.VISIBLE
            }
            // Mystery users show wealth level 0. For everyone else, wealth_level must be non-null
            // here or the !! throws.
            itemView.wealth_level_iv.setWealthLevel(if (bean.mystery == 1) 0 else bean.wealth_level!!.grade)
            itemView.user_id.text = "ID:" + bean.good_number
            // A good_number_state of 0 clears the leading icon. Any other value puts
            // base_icon_liang left of the ID.
            itemView.user_id.setCompoundDrawablesWithIntrinsicBounds(
                if (bean.good_number_state == 0) 0 else R.drawable.base_icon_liang, 0, 0, 0
            )

            // The badge shows only when auth is nonzero and mystery is exactly 0. auth 1 gets one
            // label and gradient, and every other nonzero auth gets the other.
            if (bean.auth == 0 || bean.mystery != 0) {
                itemView.auth_tv.visibility = View.GONE
            } else {
                itemView.auth_tv.visibility = View.VISIBLE
                itemView.auth_tv.text = if (bean.auth == 1) "管理" else "房主"
                // A new badge drawable is built on each bind, with 10dp corners, a 1dp white
                // stroke and a two-colour gradient chosen by auth.
                itemView.auth_tv.background = DrawableCreator.Builder()
                    .setCornersRadius(DensityUtil.dp2px(10f).toFloat())
                    .setStrokeWidth(DensityUtil.dp2px(1f))
                    .setStrokeColor(Color.parseColor("#ffffff"))
                    .setGradientColor(
                        Color.parseColor(if (bean.auth == 1) "#8BD0EB" else "#FF9E5E"),
                        Color.parseColor(if (bean.auth == 1) "#5692E3" else "#FF6161")
                    )
                    .setGradientAngle(-180)
                    .build()
            }



            // gender 1 selects the man background and icon. Any other value, including 0, selects
            // the women ones.
            itemView.user_age.setBackgroundResource(if (bean.gender == 1) R.drawable.base_sex_man_bg else R.drawable.base_sex_women_bg)
            itemView.user_age.setCompoundDrawablesWithIntrinsicBounds(
                if (bean.gender == 1) R.drawable.base_sex_man else R.drawable.base_sex_women,
                0,
                0,
                0
            )
            // status, speak and type each show their indicator only when nonzero.
            itemView.mic_status.visibility = if (bean.status == 0) View.GONE else View.VISIBLE
            itemView.user_status.visibility = if (bean.speak == 0) View.GONE else View.VISIBLE
            itemView.mic_online.visibility  = if (bean.type == 0) View.GONE else View.VISIBLE
            ImageLoader.instance.loadCircle(itemView.context, bean.face, itemView.user_icon)
            itemView.user_nick.text = bean.nickname
            // The listener is replaced on each bind and captures this bean, so a tap reports the
            // user currently bound to the row.
            itemView.setOnClickListener {
                listener.onUserClick(it, bean)
            }

        }

    }
}
