/*
 * A bottom-navigation tab that inflates base_bottom_item into itself and switches between a static
 * icon and a Lottie animation. setup stores the icon resources, sets the title and the animation
 * source, then forces the unchecked look. setChecked swaps which view shows, plays the animation
 * on selection and recolours the title, and setUnReadNum drives a separate badge.
 */
package com.quararen.base.weigdt

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.quararen.base.R
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem

/**
 * 首页底部的一个标签：未选中显示图标，选中时播放 lottie 动画；消息标签带未读数
 */
class BottomItem(context: Context) : BaseTabItem(context) {
    private var normalIcon = 0
    private var checkedIcon = 0

    init {
        LayoutInflater.from(context).inflate(R.layout.base_bottom_item, this, true)
    }

    fun setup(normal: Int, checked: Int, title: String, lottieJson: String, lottiePath: String) {
        normalIcon = normal
        checkedIcon = checked
        findViewById<TextView>(R.id.tv_title).text = title
        findViewById<LottieAnimationView>(R.id.lottie_icon).apply {
            imageAssetsFolder = lottiePath
            setAnimation(lottieJson)
        }
        // Every tab starts unchecked, so the static icon and grey title show until a selection
        // arrives.
        setChecked(false)
    }

    override fun setChecked(checked: Boolean) {
        val icon = findViewById<ImageView>(R.id.iv_icon)
        val lottie = findViewById<LottieAnimationView>(R.id.lottie_icon)
        icon.setImageResource(if (checked) checkedIcon else normalIcon)
        icon.visibility = if (checked) View.GONE else View.VISIBLE
        lottie.visibility = if (checked) View.VISIBLE else View.GONE
        if (checked) lottie.playAnimation()
        findViewById<TextView>(R.id.tv_title).setTextColor(if (checked) Color.parseColor("#FF537A") else Color.parseColor("#999999"))
    }

    fun setUnReadNum(num: Int) {
        findViewById<TextView>(R.id.tv_unread).apply {
            // Zero or negative counts hide the badge; 150 shows as 99+, and 7 shows as 7.
            visibility = if (num > 0) View.VISIBLE else View.GONE
            text = if (num > 99) "99+" else num.toString()
        }
    }
}
