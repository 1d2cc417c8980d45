/*
 * Builds a horizontal, centered row of text tabs linked to a ViewPager. setTitles inflates one tab
 * per title, wires each click to change the page, and registers this layout as a page-change
 * listener. Colors and text size come from MyTabLayoutStyle attributes, with built-in defaults.
 * onPageSelected resets every tab to the unselected style and then makes the tab at the new
 * position bold in the selected color. Each tab has an underline sized from its title length, but
 * both the initial styling and selection keep it GONE. setTitles appends tabs without removing
 * earlier ones.
 */
package com.quararen.base.weigdt

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.quararen.base.R

/**
 * 基于ViewPager的关联tab
 */
@NBSInstrumented
class MyTabLayout : LinearLayout, ViewPager.OnPageChangeListener {


    /**
     * Holds the tabs in title order, the same order in which they are added as children.
     */
    private val tabViews = ArrayList<View>()

    /**
     * ARGB color ints, used when the corresponding style attribute is absent.
     */
    private var selectTextColor = 0xFF222222.toInt()
    private var unSelectTextColor = 0xFF555555.toInt()
    /**
     * Stored in sp, because it is later assigned to TextView.textSize, which takes sp.
     */
    private var textSize = 18f

    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initAttrs(attrs, defStyleAttr)
    }

    private fun initAttrs(attrs: AttributeSet?, defStyleAttr: Int) {
        tabViews.clear()
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        val a = context.obtainStyledAttributes(
                attrs,
                R.styleable.MyTabLayoutStyle, defStyleAttr, 0)
        selectTextColor = a.getColor(R.styleable.MyTabLayoutStyle_tl_setSelectTextColor, selectTextColor.toInt())
        unSelectTextColor = a.getColor(R.styleable.MyTabLayoutStyle_tl_setUnSelectTextColor, unSelectTextColor.toInt())
        // getDimension returns pixels, and dividing by scaledDensity converts back to sp; for
        // example, 16sp at scaledDensity 3 gives 48px and then 16. The default of 18 ×
        // scaledDensity turns back into 18.
        textSize = a.getDimension(R.styleable.MyTabLayoutStyle_tl_setTextSize, 18f * resources.displayMetrics.scaledDensity) / resources.displayMetrics.scaledDensity
        a.recycle()
    }

    fun setTitles(titles: List<String>, viewPager: ViewPager) {
        titles.forEachIndexed { i, s ->
            val titleView = View.inflate(context, R.layout.base_my_tab_title, null)
            titleView.setOnClickListener {
                // Each click captures its own index i; changing currentItem triggers
                // onPageSelected, which restyles the tabs.
                viewPager.currentItem = i
            }
            titleView.findViewById<TextView>(R.id.title_tv).text = s
            titleView.findViewById<TextView>(R.id.title_tv).textSize = textSize

            //设置下划线长度
            val params = RelativeLayout.LayoutParams(com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(textSize * s.length),
                    com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(8f))
            // The underline width is textSize × title length in dp, so 18 and a 4-character title
            // give 72dp; it is 8dp tall and aligned to the title's bottom with a 1dp margin.
            params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.title_tv)
            params.bottomMargin = com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(1f)
            titleView.findViewById<View>(R.id.line).layoutParams = params

            // The first tab starts in the selected style whatever the pager's current item is.
            if (i == 0) {
                titleView.findViewById<TextView>(R.id.title_tv).setTextColor(selectTextColor.toInt())
                titleView.findViewById<TextView>(R.id.title_tv).typeface = Typeface.DEFAULT_BOLD
                titleView.findViewById<View>(R.id.line).visibility = View.GONE
            } else {
                titleView.findViewById<TextView>(R.id.title_tv).setTextColor(unSelectTextColor.toInt())
                titleView.findViewById<TextView>(R.id.title_tv).typeface = Typeface.DEFAULT
                titleView.findViewById<View>(R.id.line).visibility = View.GONE
            }
            addView(titleView)
            tabViews.add(titleView)
        }
        // The listener is registered only after every tab exists, so onPageSelected can restyle
        // all of them.
        viewPager.addOnPageChangeListener(this)
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        tabViews.forEach {
            it.findViewById<TextView>(R.id.title_tv).setTextColor(unSelectTextColor.toInt())
            it.findViewById<TextView>(R.id.title_tv).typeface = Typeface.DEFAULT
            it.findViewById<View>(R.id.line).visibility = View.GONE
        }
        // The selected tab is found by child index, so page position n maps to the n-th child of
        // this layout.
        val selectView = getChildAt(position)
        selectView.findViewById<TextView>(R.id.title_tv).setTextColor(selectTextColor.toInt())
        selectView.findViewById<TextView>(R.id.title_tv).typeface = Typeface.DEFAULT_BOLD
        selectView.findViewById<View>(R.id.line).visibility = View.GONE
    }
}
