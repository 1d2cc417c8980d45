/*
 * Shows a PK team's level as an icon with a text label, styled for one of two sides. The layout is
 * inflated once and every method writes into the same icon and text views found by id.
 * `updateLevel` sets both the icon and the text from a number. `setPkImage` and `setPkText` each
 * overwrite one of those two views, so whichever call runs last decides what is shown.
 */
package com.quararen.living.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.quararen.base.image.ImageLoader
import com.quararen.living.R

class PkLevelView : FrameLayout {

    /**
     * Inflated without a parent on first access, so it is only attached by the `addView` call in
     * each constructor; later `findViewById` lookups all search this one instance.
     */
    val view: View by lazy {
        LayoutInflater.from(context).inflate(R.layout.layout_room_pk_level, null)
    }

    /**
     * Both constructors add the inflated layout, so the child views exist whichever constructor
     * the system or code uses.
     */
    constructor(context: Context) : super(context) {
        addView(view)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        addView(view)
    }


    /**
     * 房间内PK进度条 PK战队等级图标更新操作
     * @param type : 红色/蓝色
     */
    fun updateLevel(type: Int, level: Int) {
        val tvLevel = view.findViewById<TextView>(R.id.tv_pk_level)
        // For level 3 the label reads "LV3"; this is replaced by any later `setPkText` call.
        tvLevel.text = "LV$level"

        // Type 0 is the red side, with the label pushed left; any other value is treated as the
        // blue side, with the label pushed right.
        if (type == 0) {
            val layoutGrav =
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            layoutGrav.gravity = Gravity.LEFT
            tvLevel.layoutParams = layoutGrav
            // Only levels 0 to 5 have icons; any other level matches no branch and leaves the
            // previous image in place while the text still changes.
            when (level) {
                0 ->
                    view.findViewById<ImageView>(R.id.iv_pk_level).setImageResource(R.drawable.red_arms0)
                1 ->
                    view.findViewById<ImageView>(R.id.iv_pk_level).setImageResource(R.drawable.red_arms1)
                2 ->
                    view.findViewById<ImageView>(R.id.iv_pk_level).setImageResource(R.drawable.red_arms2)
                3 ->
                    view.findViewById<ImageView>(R.id.iv_pk_level).setImageResource(R.drawable.red_arms3)
                4 ->
                    view.findViewById<ImageView>(R.id.iv_pk_level).setImageResource(R.drawable.red_arms4)
                5 ->
                    view.findViewById<ImageView>(R.id.iv_pk_level).setImageResource(R.drawable.red_arms5)
            }
        } else {

            val layoutGrav =
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            layoutGrav.gravity = Gravity.RIGHT
            tvLevel.layoutParams = layoutGrav

            when (level) {
                0 -> view.findViewById<ImageView>(R.id.iv_pk_level).setImageResource(R.drawable.blue_arms0)

                1 -> view.findViewById<ImageView>(R.id.iv_pk_level).setImageResource(R.drawable.blue_arms1)

                2 -> view.findViewById<ImageView>(R.id.iv_pk_level).setImageResource(R.drawable.blue_arms2)

                3 -> view.findViewById<ImageView>(R.id.iv_pk_level).setImageResource(R.drawable.blue_arms3)

                4 -> view.findViewById<ImageView>(R.id.iv_pk_level).setImageResource(R.drawable.blue_arms4)

                5 -> view.findViewById<ImageView>(R.id.iv_pk_level).setImageResource(R.drawable.blue_arms5)
            }
        }

    }

    /**
     * Loads a remote image into the same `ImageView` that `updateLevel` fills, replacing the level
     * icon.
     */
    fun setPkImage(imgUrl: String) {
        ImageLoader.loadNoCache(
            context,
            imgUrl,
            view.findViewById<ImageView>(R.id.iv_pk_level),
        )
    }

    fun setPkText(level: String) {
        // Sets the label verbatim, without the "LV" prefix that `updateLevel` adds.
        view.findViewById<TextView>(R.id.tv_pk_level).text = level
    }

}
