/*
 * A RecyclerView adapter that turns a list of HomepageBean.UsersBean into user cards showing
 * avatar, name, an age badge styled by gender, city, status text, a recommend marker, a room-type
 * pill, an animated level frame and a voice clip button. setUsers and addUsers change the list and
 * redraw every row, and onBindViewHolder hands each bean to ViewHolder.bind, which sets the
 * recycled row's views again from that bean. The voice button's play state lives on the bean's
 * playing flag and the shared AudioPlayer singleton. The level view's attach listener is kept in
 * that view's tag between binds.
 */
package com.quararen.audioliving.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.View.OnAttachStateChangeListener
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.noober.background.drawable.DrawableCreator
import com.quararen.base.AudioPlayer
import com.quararen.base.been.HomepageBean
import com.quararen.base.image.ImageLoader
import com.quararen.base.user.RoomJoiner
import com.scwang.smartrefresh.layout.util.DensityUtil
import com.tt.voice.R
import kotlinx.android.synthetic.main.item_meeting_list.view.*

class HomeMeetingAdapter : RecyclerView.Adapter<HomeMeetingAdapter.ViewHolder>() {

    // The list every row reads from. setUsers keeps the caller's list object itself, so a later
    // addUsers appends into that same list.
    private var users = ArrayList<HomepageBean.UsersBean>()

    // Swaps in a whole new list and redraws all rows.
    fun setUsers(list: ArrayList<HomepageBean.UsersBean>) {
        this.users = list
        notifyDataSetChanged()
    }

    // Appends to the current list and refreshes every row rather than only the new range, e.g. 20
    // rows plus 10 gives 30 rows, all rebound.
    fun addUsers(list: ArrayList<HomepageBean.UsersBean>) {
        this.users.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflated without a parent, so the XML layout parameters on the item's root view are not
        // applied against the RecyclerView.
        val itemView = View.inflate(parent.context, R.layout.item_meeting_list, null)
        return ViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return users.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = users[position]
        holder.bind(bean)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Rows are reused, so each conditional view is set to shown or hidden here, so state left
         * over from an earlier bean does not carry into this one.
         */
        fun bind(bean: HomepageBean.UsersBean) {

            itemView.hot_iv.visibility = if (bean.recommend == 1) View.VISIBLE else View.GONE

            ImageLoader.loadRoundedCorners(itemView.context, bean.face, itemView.pic_iv, 16f)

            // A room_id of "0" means the user is not in a room, so the room pill is hidden.
            if (bean.room_id == "0") {
                itemView.room_type_ll.visibility = View.GONE
            } else {
                ImageLoader.loadNoCache(itemView.context, R.drawable.base_icon_room_online, itemView.iv_online)
                itemView.room_type_ll.visibility = View.VISIBLE
                // Room types 1 and 2 get the same pink-to-orange gradient with a 15dp corner
                // radius and differ only in the label. Any other value, including unknown types,
                // falls to the blue-to-green gradient.
                itemView.room_type_tv.text = when (bean.room_type) {
                    1 -> {
                        itemView.room_type_ll.background = DrawableCreator.Builder()
                            .setCornersRadius(DensityUtil.dp2px(15f).toFloat())
                            .setGradientColor(Color.parseColor("#F749D6"), Color.parseColor("#F7AE3D"))
                            .setGradientAngle(0)
                            .build()
                        "派对"
                    }
                    2 -> {
                        itemView.room_type_ll.background = DrawableCreator.Builder()
                            .setCornersRadius(DensityUtil.dp2px(15f).toFloat())
                            .setGradientColor(Color.parseColor("#F749D6"), Color.parseColor("#F7AE3D"))
                            .setGradientAngle(0)
                            .build()
                        "电台"
                    }
                    else -> {
                        itemView.room_type_ll.background = DrawableCreator.Builder()
                            .setCornersRadius(DensityUtil.dp2px(15f).toFloat())
                            .setGradientColor(Color.parseColor("#3FC8E5"), Color.parseColor("#36DBA5"))
                            .setGradientAngle(0)
                            .build()
                        "小圈"
                    }
                }


            }

            itemView.nick_tv.text = bean.nickname
            itemView.age_tv.text = bean.age.toString()
            // Only gender 1 gets the male badge and symbol. Every other value, such as 0 or an
            // unset value, shows the female style.
            if (bean.gender == 1) {
                itemView.age_tv.setBackgroundResource(R.drawable.base_male_bg)
                itemView.age_tv.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.base_user_symbol_male,
                    0,
                    0,
                    0
                )
            } else {
                itemView.age_tv.setBackgroundResource(R.drawable.base_female_bg)
                itemView.age_tv.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.base_user_symbol_female,
                    0,
                    0,
                    0
                )
            }

            // A null or empty city hides the label. The exact text meaning the city could not be
            // located is swapped for the playful "from Mars" label.
            if (bean.city.isNullOrEmpty()) {
                itemView.city_tv.visibility = View.GONE
            } else {
                itemView.city_tv.visibility = View.VISIBLE
                if (TextUtils.equals(bean.city, "无法定位当前城市")) {
                    itemView.city_tv.text = "来自火星"
                } else {
                    itemView.city_tv.text = bean.city
                }
            }

            itemView.hot_iv.visibility = if (bean.recommend == 1) View.VISIBLE else View.GONE
            itemView.state_tv.text = bean.state_text
            // Tapping the card opens the user's homepage. The room pill has its own click
            // listener, so a tap on it joins the room instead.
            itemView.setOnClickListener(UserHomeClickListener(bean))

            itemView.room_type_ll.setOnClickListener(
                object : View.OnClickListener {

                    // Passes room_id unchanged, and the pill can only be tapped when it is
                    // visible, which is when room_id is not "0".
                    override fun onClick(view: View?) {
                        // 加入房间 room_id

                        RoomJoiner.joinRoom(itemView.context, bean.room_id)
                    }

                }
            )

            //等级
            if (bean.frame_url.isNullOrEmpty()) {
                itemView.lottie_level.visibility = View.GONE
            } else {
                itemView.lottie_level.visibility = View.VISIBLE
                itemView.lottie_level.setAnimationFromUrl(bean.frame_url)

                // The tag holds the listener added on an earlier bind of this reused view.
                // Removing it first keeps listeners from piling up on each rebind. The cast relies
                // on this code being the only thing that sets the tag.
                if(itemView.lottie_level.tag != null){
                    itemView.lottie_level.removeOnAttachStateChangeListener(itemView.lottie_level.tag as OnAttachStateChangeListener)
                }

                // Pauses the level animation while the row is off screen and resumes it when the
                // row comes back.
                val attachStateChangeListener = object : OnAttachStateChangeListener {
                    /**
                     * Called when the view is detached from a window.
                     *
                     * @param v The view which was detached from the window.
                     */
                    override fun onViewDetachedFromWindow(v: View?) {
                        itemView.lottie_level.pauseAnimation()
                    }

                    /**
                     * Called when the view is attached to a window.
                     *
                     * @param v The view which is attached to the window.
                     */
                    override fun onViewAttachedToWindow(v: View?) {
                        itemView.lottie_level.resumeAnimation()
                    }

                }
                itemView.lottie_level.addOnAttachStateChangeListener(attachStateChangeListener)
                // Saved so the next bind of this view can find and remove it.
                itemView.lottie_level.tag = attachStateChangeListener

            }

            //语音
            if (bean.voice_url.isNullOrEmpty()) {
                itemView.iv_audio.visibility = View.GONE
            } else {
                itemView.iv_audio.visibility = View.VISIBLE
                itemView.iv_audio.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        // The playing flag is stored on the bean, so a tap either stops this clip
                        // or starts it.
                        if (bean.playing) {
                            bean.playing = false
                            itemView.iv_audio.setBackgroundResource(R.drawable.home_ic_play)
                            AudioPlayer.getInstance().stop()
                        } else {
                            // The player is shared by all rows, so any clip already playing is
                            // stopped first and only one clip plays at a time.
                            if (AudioPlayer.getInstance().isPlaying()) {
                                AudioPlayer.getInstance().stop()
                            }
                            bean.playing = true
                            itemView.iv_audio.setBackgroundResource(R.drawable.home_ic_close)
                            // When playback finishes, the callback clears the flag and restores
                            // the play icon. The result argument is ignored.
                            AudioPlayer.getInstance().play(bean.voice_url,
                                object : AudioPlayer.PlayCompleteListener {
                                    override fun onComplete(result: Boolean?) {
                                        bean.playing = false
                                        itemView.iv_audio.setBackgroundResource(R.drawable.home_ic_play)
                                    }
                                })
                        }
                    }

                })
            }

        }
    }
}

/**
 * Opens the user homepage route through ARouter with three string extras. The user id is converted
 * to a string first.
 */
private class UserHomeClickListener(val bean: HomepageBean.UsersBean) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        ARouter.getInstance().build("/userCenter/userhomepage")
            .withString("user_id", bean.user_id.toString())
            .withString("user_name", bean.nickname)
            .withString("user_face", bean.face)
            .navigation()
    }
}
