/*
 * Pager title that toggles its selected state and swaps between selectSize and unSelectSize
 * without changing the typeface; both default to 16, so the size stays the same unless a caller
 * changes them. On every measure pass it sets 26dp left and right margins on its own layout
 * parameters.
 */
package com.quararen.base.weigdt

import android.content.Context
import android.widget.LinearLayout
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class MyPagerTitleView(context: Context?) : SimplePagerTitleView(context) {

    var selectSize = 16f
    var unSelectSize = 16f

    override fun onSelected(index: Int, totalCount: Int) {
        super.onSelected(index, totalCount)
        isSelected = true
        textSize = selectSize
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        super.onDeselected(index, totalCount)
        isSelected = false
        textSize = unSelectSize
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The cast throws ClassCastException unless the parent gave this view
        // LinearLayout.LayoutParams; assigning the params back passes them through
        // setLayoutParams.
        val layoutParams = this.layoutParams as LinearLayout.LayoutParams
        layoutParams.leftMargin = net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 26.0)
        layoutParams.rightMargin = net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 26.0)
        this.layoutParams = layoutParams
    }
}
