/*
 * Activity base that builds its content in onCreate: with the toolbar enabled, the default, a
 * code-built Toolbar sits above the inflated layout in a vertical LinearLayout; otherwise the
 * layout is set directly. init() runs last in both cases, so subclasses can find their views
 * there.
 */
package com.fenrinor.base_mvvm.activity

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

/**
 * Activity 基类：加载 getLayoutId() 的布局，需要时在其上方加一个标题栏，然后调用 init()
 */
abstract class BaseFrameActivity : AppCompatActivity() {

    abstract fun getLayoutId(): Int

    abstract fun init()

    open fun isToolBarEnable(): Boolean = true

    open fun isTitleCenter(): Boolean = false

    open fun requestToolBarBackground(): Drawable? = null

    /**
     * Falls back to the activity title, or an empty string when it has none.
     */
    open fun getToolBarTitle(): String = title?.toString() ?: ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isToolBarEnable()) {
            val root = LinearLayout(this)
            root.orientation = LinearLayout.VERTICAL
            val toolbar = Toolbar(this)
            // A null background keeps the Toolbar's own.
            requestToolBarBackground()?.let { toolbar.background = it }
            val titleView = TextView(this)
            titleView.text = getToolBarTitle()
            titleView.textSize = 18f
            toolbar.addView(titleView, Toolbar.LayoutParams(
                Toolbar.LayoutParams.WRAP_CONTENT, Toolbar.LayoutParams.WRAP_CONTENT,
                if (isTitleCenter()) Gravity.CENTER else Gravity.START or Gravity.CENTER_VERTICAL))
            toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
            // The back arrow acts like the system back button.
            toolbar.setNavigationOnClickListener { onBackPressed() }
            root.addView(toolbar)
            // Inflated with attachToRoot true, so the layout becomes the second child, below the
            // toolbar.
            LayoutInflater.from(this).inflate(getLayoutId(), root, true)
            setContentView(root)
        } else {
            setContentView(getLayoutId())
        }
        init()
    }
}
