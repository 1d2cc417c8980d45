/*
 * Renders award gifts as cards. Each bind first repositions the card by its adapter position with
 * a ConstraintSet. A gift without an icon then gets only a default background; one with an icon
 * gets its image, name, price and a multiplier made of digit images. When openSpecial is set, the
 * card is hidden while an animated background plays and shown again when the animation's end
 * callback fires.
 */
package com.quararen.living.adapter

import android.text.Html
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView

import com.quararen.base.been.room.GiftInfo
import com.quararen.base.image.AnimationHelper
import com.quararen.base.image.HtmlImageGetter
import com.quararen.base.image.ImageLoader
import com.quararen.living.R
import kotlinx.android.synthetic.main.chatting_item_egg_gift.view.*

class EggAwardGiftAdapter(private val openSpecial: Boolean) :
    RecyclerView.Adapter<EggAwardGiftAdapter.ViewHolder>() {
    // This is a plain property with no setter hook, so assigning a new list does not redraw; the
    // caller must call a notify method afterwards.
    var gifts: ArrayList<GiftInfo> = arrayListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = View.inflate(parent.context, R.layout.chatting_item_egg_gift, null)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = gifts.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(gifts[position], position)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(bean: GiftInfo, position: Int) {
            val set = ConstraintSet()
            set.clone(itemView.content_layout)
            // Position 6 pins the card's end to the parent's end and position 7 pins its start to
            // the parent's start, each with a 15-pixel margin. Every other position connects both
            // sides to the parent. The set is cloned from the current layout, so connections not
            // touched here keep their previous values.
            when (position) {
                6 -> set.connect(R.id.parent_view, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 15)
                7 -> set.connect(R.id.parent_view, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 15)
                else -> {
                    set.connect(R.id.parent_view, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                    set.connect(R.id.parent_view, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                }
            }
            set.applyTo(itemView.content_layout)
            // A gift with a null or empty icon gets only the default background and skips all
            // image and text binding.
            if (bean.icon.isNullOrEmpty()) {
                itemView.bg_iv.setImageResource(R.drawable.chatting_item_egg_award_default_bg)
            } else {
                if (openSpecial) {
                    itemView.card_view.visibility = View.GONE
                    itemView.bg_sv.visibility = View.VISIBLE
                    ImageLoader.loadResourceGif(itemView.context, R.drawable.chatting_egg_award_bg_anim, itemView.bg_sv, callback = object : AnimationHelper.AnimationEndListener {
                        override fun onFinished() {
                            itemView.card_view.visibility = View.VISIBLE
                        }
                    })
                }
                itemView.bg_iv.setImageResource(R.drawable.chatting_item_egg_award_bg)
                ImageLoader.loadNoCache(itemView.context.applicationContext, bean.icon, itemView.gift_iv)
                itemView.gift_name_tv.text = bean.name.toString()
                // A gift_type of 1 shows no price; any other type shows the price followed by a
                // unit suffix.
                itemView.gift_price_tv.text = if (bean.gift_type == 1) "" else bean.price.toString() + "钻"
                val builder: StringBuilder = StringBuilder("")
                val xPng = "<img src='file:///android_asset/chatting_icon_specific_x.png'>"
                // The count is built as an "x" image followed by one asset image per decimal
                // digit, up to three digits. For number 42 the markup holds the x image, then the
                // 4 image, then the 2 image.
                val digitPng0 = "<img src='file:///android_asset/chatting_icon_specific_${bean.number.toString()[0]}.png'>"

                builder.append(xPng)
                builder.append(digitPng0)
                if (bean.number > 9) {
                    val digitPng1 = "<img src='file:///android_asset/chatting_icon_specific_${bean.number.toString()[1]}.png'>"
                    builder.append(digitPng1)
                }
                if (bean.number > 99) {
                    val digitPng2 = "<img src='file:///android_asset/chatting_icon_specific_${bean.number.toString()[2]}.png'>"
                    builder.append(digitPng2)
                }
                // Parsing the HTML turns each img tag into an image span, with the getter
                // supplying the asset drawables for gift_num_tv.
                val spannable = Html.fromHtml(builder.toString(), HtmlImageGetter(itemView.context, itemView.gift_num_tv, 18), null)
                val spType1 = SpannableStringBuilder(spannable)

                itemView.gift_num_tv.setText(spType1)
            }
        }
    }
}
