/*
 * Binds SignInBean items into sign-in cells, picking a layout by item type and then styling each
 * cell in convert. Types 2, 3 and 4 share one daily-reward layout, types 5 and 6 share a
 * big-reward layout, and type 1 has its own layout. convert sets the text colours, background and
 * status image for each type. Type 3 also animates a glow image, and types 5 and 6 show the item's
 * gift name and icon. Type 1 gets no changes in convert.
 */
package com.quararen.user

import android.graphics.Color
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.noober.background.drawable.DrawableCreator
import com.quararen.base.been.SignInBean
import com.quararen.base.image.ImageLoader

/**
 * description ： 签到列表
 */
class SignInAdapter(data: MutableList<SignInBean>?):BaseMultiItemQuickAdapter<SignInBean,BaseViewHolder>(data){

    /**
     * Keys are the item types the adapter maps to layouts. Types that share a layout differ only
     * in what convert sets.
     */
    init {
        addItemType(1, R.layout.user_item_sign_in_received)
        addItemType(2, R.layout.user_item_sign_in_reward)
        addItemType(3, R.layout.user_item_sign_in_reward)
        addItemType(4, R.layout.user_item_sign_in_reward)
        addItemType(6, R.layout.user_item_sign_in_big_reward)
        addItemType(5, R.layout.user_item_sign_in_big_reward)
    }

    /**
     * Branches on the holder's view type, so styling follows the type mapped in init. The item
     * itself is only read for its gift in types 5 and 6.
     */
    override fun convert(helper: BaseViewHolder, item: SignInBean?) {
       when(helper.itemViewType){
           2->{
               // The day label comes from the adapter position, not from the item. Position 0
               // reads as day 1 and position 6 as day 7.
               helper.itemView.findViewById<TextView>(R.id.day_tv).setText("第${helper.adapterPosition+1}天")
               helper.itemView.findViewById<TextView>(R.id.day_tv).setTextColor(Color.parseColor("#999999"))
               helper.itemView.findViewById<TextView>(R.id.number_tv).setTextColor(Color.parseColor("#999999"))

               // Type 2 builds its background in code as a light grey fill with 2dp corners
               // converted to pixels. Types 3 and 4 use drawable resources instead.
               helper.itemView.findViewById<ConstraintLayout>(R.id.parent_view).background=DrawableCreator.Builder()
                       .setCornersRadius(com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(2f).toFloat())
                       .setSolidColor(Color.parseColor("#F6F4F5"))
                       .build()

               // The glow image is hidden for types 2 and 4, and only type 3 shows it.
               helper.itemView.findViewById<ImageView>(R.id.gold_light_iv).visibility=View.GONE
               helper.itemView.findViewById<ImageView>(R.id.status_iv).setImageResource(R.drawable.user_home_img_missing_sign)


           }
           // Type 4 uses orange text on the small orange background, with the pending gold image
           // and no glow.
           4->{
               helper.itemView.findViewById<TextView>(R.id.day_tv).setText("第${helper.adapterPosition+1}天")
               helper.itemView.findViewById<TextView>(R.id.day_tv).setTextColor(Color.parseColor("#FD8C5F"))
               helper.itemView.findViewById<TextView>(R.id.number_tv).setTextColor(Color.parseColor("#FD8C5F"))
               helper.itemView.findViewById<ConstraintLayout>(R.id.parent_view).setBackgroundResource(R.drawable.user_bg_sign_in_little_orange)

               helper.itemView.findViewById<ImageView>(R.id.gold_light_iv).visibility=View.GONE
               helper.itemView.findViewById<ImageView>(R.id.status_iv).setImageResource(R.drawable.user_home_img_gold_pending)


           }
           // Type 3 is the only daily type that shows and animates the glow image, using white
           // text on the vertical background.
           3->{
               helper.itemView.findViewById<TextView>(R.id.day_tv).setText("第${helper.adapterPosition+1}天")
               helper.itemView.findViewById<TextView>(R.id.day_tv).setTextColor(ContextCompat.getColor(mContext,R.color.white))
               helper.itemView.findViewById<TextView>(R.id.number_tv).setTextColor(ContextCompat.getColor(mContext,R.color.white))
               helper.itemView.findViewById<ConstraintLayout>(R.id.parent_view).setBackgroundResource(R.drawable.user_home_img_sign_in_vertical_bg)

               helper.itemView.findViewById<ImageView>(R.id.gold_light_iv).visibility=View.VISIBLE
               helper.itemView.findViewById<ImageView>(R.id.status_iv).setImageResource(R.drawable.user_home_img_gold_pending)
               // A fresh animation is loaded on each bind and given a linear interpolator so it
               // runs at constant speed. Its motion and repeat settings come from the anim
               // resource.
               val rotate = AnimationUtils.loadAnimation(mContext, R.anim.anim_music_play)
               val lin = LinearInterpolator()//设置动画匀速运动
               rotate.interpolator = lin
               helper.itemView.findViewById<ImageView>(R.id.gold_light_iv).startAnimation(rotate)

           }
           // Type 6 styles the big-reward layout in orange. Type 5 fills the same views with white
           // text on the horizontal background.
           6->{
               helper.itemView.findViewById<LinearLayout>(R.id.parent_layout).setBackgroundResource(R.drawable.user_bg_sign_in_little_orange)
               helper.itemView.findViewById<TextView>(R.id.title_tv).setTextColor(Color.parseColor("#FD8C5F"))
               helper.itemView.findViewById<TextView>(R.id.gold_iv).setTextColor(Color.parseColor("#FD8C5F"))
               helper.itemView.findViewById<TextView>(R.id.gift_tv).setTextColor(Color.parseColor("#FD8C5F"))

               // The ?. chain gives null text when gift is missing. The next line's !! asserts
               // that both item and gift are non-null and throws otherwise, so types 5 and 6 need
               // an item with a gift.
               helper.itemView.findViewById<TextView>(R.id.gift_tv).text=item?.gift?.name

               ImageLoader.loadNoCache(mContext,item!!.gift!!.icon,helper.itemView.findViewById<ImageView>(R.id.gift_iv))
           }
           5->{
               helper.itemView.findViewById<LinearLayout>(R.id.parent_layout).setBackgroundResource(R.drawable.user_home_img_sign_in_horizontal_bg)
               // The colours here come from resources.getColor, while type 3 reads the same white
               // colour through ContextCompat.
               helper.itemView.findViewById<TextView>(R.id.title_tv).setTextColor(mContext.resources.getColor(R.color.white))
               helper.itemView.findViewById<TextView>(R.id.gold_iv).setTextColor(mContext.resources.getColor(R.color.white))
               helper.itemView.findViewById<TextView>(R.id.gift_tv).setTextColor(mContext.resources.getColor(R.color.white))

               helper.itemView.findViewById<TextView>(R.id.gift_tv).text=item?.gift?.name

               ImageLoader.loadNoCache(mContext,item!!.gift!!.icon,helper.itemView.findViewById<ImageView>(R.id.gift_iv))
           }
       }
    }



}
