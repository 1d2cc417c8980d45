/*
 * A text label showing the age number, with a background and left-side icon picked by gender;
 * isMan false takes the women drawables, so there is no third choice.
 */
package com.quararen.base.weigdt

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.quararen.base.R

/** 性别和年龄：年龄，按性别配背景和图标 */
class SexAndAgeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    fun setAgeAndGender(age: Int, isMan: Boolean) {
        text = "$age"
        setBackgroundResource(if (isMan) R.drawable.base_sex_man_bg else R.drawable.base_sex_women_bg)
        setCompoundDrawablesWithIntrinsicBounds(if (isMan) R.drawable.base_sex_man else R.drawable.base_sex_women, 0, 0, 0)
    }
}
