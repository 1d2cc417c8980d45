/*
 * Pager title for MagicIndicator's common navigator that switches text size and weight with
 * selection: selectSize and bold when selected, unSelectSize and normal when deselected. Both
 * sizes default to 16, so only the weight changes unless a caller sets them.
 */
package com.quararen.base.weigdt

import android.content.Context
import android.graphics.Typeface
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class MyCommonTitleView(context: Context?) : SimplePagerTitleView(context) {

    var selectSize = 16f
    var unSelectSize = 16f

    override fun onSelected(index: Int, totalCount: Int) {
        super.onSelected(index, totalCount)
        isSelected = true

        textSize = selectSize
        typeface = Typeface.defaultFromStyle(Typeface.BOLD)
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        super.onDeselected(index, totalCount)
        isSelected = false
        textSize = unSelectSize
        typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
    }
}
