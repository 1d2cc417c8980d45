/*
 * Builds a horizontal, centred row of tabs, one inflated view per title, and keeps it in step with
 * a ViewPager in both directions. Tapping a tab sets the pager's current item. The pager's
 * selection callback then restyles the tabs: the selected tab gets bold text, the selected colour
 * and a visible underline, and the rest are reset. A position maps straight to a child index, so
 * the layout's children must be exactly the tabs in title order.
 */
package com.elnoren.common.view

import android.content.Context
import android.graphics.Typeface
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.elnoren.common.R
import com.elnoren.common.utils.DensityUtil

/**
 * 自定义tab导航栏
 */
class MyTabLayout: LinearLayout, ViewPager.OnPageChangeListener {
    /**
     * Tabs are stored in the order they are added, so this order matches the child order.
     */
    private val tabViews = mutableListOf<View>()
    /**
     * 选中字体颜色
     */
    private var selectedTextColor = 0xff222222.toInt()

    /**
     * 未选中字体颜色
     */
    private var unselectedTextColor = 0xff555555.toInt()

    /**
     * 字体大小
     */
    private var textSize = 18f

    constructor(context: Context):super(context)
    constructor(context: Context, attrs: AttributeSet?):super(context, attrs){
        initAttributes(attrs, 0)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int):super(context, attrs, defStyle){
        initAttributes(attrs, defStyle)
    }

    /**
     * 初始化xml样式
     */
    private fun initAttributes(attrs: AttributeSet?, defStyle: Int){
        tabViews.clear()
        //水平居中排列
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER
        //读取属性
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyTabLayoutStyle, defStyle, 0)
        with(typedArray){
            this@MyTabLayout.selectedTextColor = getColor(R.styleable.MyTabLayoutStyle_tl_setSelectTextColor, this@MyTabLayout.selectedTextColor)
            this@MyTabLayout.unselectedTextColor = getColor(R.styleable.MyTabLayoutStyle_tl_setUnSelectTextColor, this@MyTabLayout.unselectedTextColor)
            this@MyTabLayout.textSize = getDimension(R.styleable.MyTabLayoutStyle_tl_setTextSize, 18f * resources.displayMetrics.scaledDensity) / resources.displayMetrics.scaledDensity
        }
        typedArray.recycle()
    }

    /**
     * 设置视图页面
     */
    public fun setupWithViewPager(titles: List<String>, vp: ViewPager){
        var index = 0
        titles.forEach {
            val view = View.inflate(context, R.layout.common_my_tab_title, null)
            // Each listener gets the value index has at this point, so each tab selects its own
            // page.
            view.setOnClickListener(TabClickListener(index, this, vp))
            //设置文本
            view.findViewById<TextView>(R.id.title_tv).text = it
            view.findViewById<TextView>(R.id.title_tv).textSize = textSize
            //设置下划线
            val width = DensityUtil.dipToPx(context, textSize * it.length)
            val height = DensityUtil.dipToPx(context, 8f)
            val parentParams = RelativeLayout.LayoutParams(width, height)
            // The underline is pinned to the bottom of the title text and lifted 1dp by the margin
            // below.
            parentParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.title_tv)
            parentParams.bottomMargin = DensityUtil.dipToPx(context, 1.0f)
            view.findViewById<View>(R.id.line).layoutParams = parentParams
            //设置默认样式
            if (index == 0){
                view.findViewById<TextView>(R.id.title_tv).setTextColor(this.selectedTextColor)
                view.findViewById<TextView>(R.id.title_tv).setTypeface(Typeface.DEFAULT_BOLD)
                view.findViewById<View>(R.id.line).visibility = View.VISIBLE
            }else{
                view.findViewById<TextView>(R.id.title_tv).setTextColor(this.unselectedTextColor)
                view.findViewById<TextView>(R.id.title_tv).setTypeface(Typeface.DEFAULT)
                view.findViewById<View>(R.id.line).visibility = View.GONE
            }
            //添加界面
            addView(view)
            tabViews.add(view)
            index++
        }
        // Registering here lets pager swipes, as well as tab taps, restyle the tabs.
        vp.addOnPageChangeListener(this)
    }

    /**
     * 点击tab切换到对应页面
     */
    private class TabClickListener(private var index: Int, private var layout: MyTabLayout, private var pager: ViewPager): View.OnClickListener{
        override fun onClick(v: View) {
            // When this changes the page, the pager calls onPageSelected, which does the
            // restyling.
            pager.currentItem = index
        }
    }

    /**
     * Only the final selection matters to the tab styling, so scroll-state and offset callbacks do
     * nothing.
     */
    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
        // All tabs are reset first; without this, the previously selected tab would keep its bold
        // text and visible underline.
        tabViews.forEach {
            view->
            view.findViewById<TextView>(R.id.title_tv).setTextColor(this.unselectedTextColor)
            view.findViewById<TextView>(R.id.title_tv).setTypeface(Typeface.DEFAULT)
            view.findViewById<View>(R.id.line).visibility = View.GONE
        }
        // The child index is used directly, so this relies on tab i being child i.
        val selectedView = getChildAt(position)
        selectedView.findViewById<TextView>(R.id.title_tv).setTextColor(this.selectedTextColor)
        selectedView.findViewById<TextView>(R.id.title_tv).setTypeface(Typeface.DEFAULT_BOLD)
        selectedView.findViewById<View>(R.id.line).visibility = View.VISIBLE
    }
}
