/*
 * Builds a title widget: a bold text line centred in a FrameLayout, with an 8dp rounded gradient
 * bar at the bottom edge that is as wide as the measured text. The attribute-reading constructors
 * let XML values replace the default text, colour and size. The views are created and configured
 * in initAttributes, which every constructor calls. setText then replaces the text and resizes the
 * bar to match.
 */
package com.elnoren.common.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.elnoren.common.R
import com.elnoren.common.utils.DensityUtil
import com.noober.background.drawable.DrawableCreator

/**
 * 充当标题的文本控件
 * titleText 标题
 * textColor 定义文字颜色
 * textSize 字体大小
 */
class CommonTitleText  : FrameLayout{
    /**
     * Both views are created in initAttributes, which every constructor calls before setText can
     * be reached.
     */
    private lateinit var titleView: TextView
    private lateinit var lineView:View
    private var titleText = "title"
    /**
     * The Long literal is narrowed to Int so the ARGB value with full alpha fits Android's signed
     * colour Int.
     */
    private var textColor = 0xff222222.toInt()
    private var textSize = 18f

    constructor(context: Context):super(context){
        initAttributes(null)
    }

    constructor(context: Context, attrs: AttributeSet?):super(context, attrs){
        initAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int):super(context, attrs, defStyle){
        initAttributes(attrs, defStyle)
    }

    /**
     * 初始化属性
     */
    private fun initAttributes(attrs: AttributeSet?, defStyle: Int = 0){
        // With null attrs, as in the one-argument constructor, no attribute is found, so the
        // defaults below are kept.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonTitleText, defStyle, 0)
        with(typedArray){
            // getString gives null when the attribute is absent, so the default text is kept.
            titleText = getString(R.styleable.CommonTitleText_common_setText) ?: titleText
            textColor = typedArray.getColor(R.styleable.CommonTitleText_common_setTextColor, textColor)
            textSize = typedArray.getDimension(R.styleable.CommonTitleText_common_setTextSize, DensityUtil.spToPx(context, textSize))
        }
        titleView = TextView(context)
        //文本布局参数
        titleView.layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
        titleView.text = titleText
        titleView.setTextColor(textColor)
        // The pixel unit is needed because textSize is already in pixels; the default sp unit
        // would scale it a second time.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        titleView.setTypeface(Typeface.DEFAULT_BOLD)

        lineView = View(context)
        // The size and bold typeface are set before this measurement, so the bar matches the text
        // as drawn; for example, a width of 120.7 px becomes a 120 px bar.
        val textWidth = titleView.paint.measureText(titleText).toInt()
        val height = DensityUtil.dipToPx(context, 8f)
        val lineParams = LayoutParams(textWidth, height, Gravity.BOTTOM)
        lineView.layoutParams = lineParams

        //下划线背景
        val background = DrawableCreator.Builder()
                .setCornersRadius(DensityUtil.dipToPx(context, 16f).toFloat())
                .setGradientColor(Color.parseColor("#4FAAFF"), Color.parseColor("#87D5FF"))
                .setGradientAngle(-180)
                .build()
        lineView.background = background

        addView(titleView)
        // The bar is added second, so it is drawn over the text where they overlap.
        addView(lineView)

        typedArray.recycle()
    }

    /**
     * 设置标题文本
     */
    public fun setText(title: String){
        // The current paint re-measures the new text, so the bar keeps tracking the text width
        // after each change.
        titleView.text = title
        val textWidth = titleView.paint.measureText(title).toInt()
        val height = DensityUtil.dipToPx(context, 8f)
        val parentParams = LayoutParams(textWidth, height, Gravity.BOTTOM)
        lineView.layoutParams = parentParams
    }
}
