/*
 * Supplies a list activity that draws its own header from base_recycler_common instead of the
 * toolbar, which is disabled, with a transparent toolbar background and a centered title.
 */
package com.quararen.base

import android.graphics.drawable.Drawable
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView

import com.quararen.ut.StatusBarUtil

/**
 * 公共的带Header的RecyclerActivity
 */
abstract class CommonRecyclerActivity<T> : RecyclerActivity<T>() {
    /**
     * 是否居中显示
     */
    override fun isTitleCenter(): Boolean {
        return true
    }

    override fun requestToolBarBackground(): Drawable? {
        return resources.getDrawable(R.color.transparent)
    }

    override fun isToolBarEnable(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.base_recycler_common
    }

    override fun initViewData() {
        super.initViewData()
        // Header wiring comes after super.initViewData(). The back button only finishes the
        // activity, and the header text is copied from the activity title at this point.
        StatusBarUtil.setStatusBarMode(this, true)

        findViewById<ImageButton>(R.id.back_btn).setOnClickListener {
            finish()
        }

        val titleView = findViewById<TextView>(R.id.tv_title)
        titleView.text = title.toString()
        onTopLayoutCreated(findViewById(R.id.topLayout))
    }

    /**
     * Empty hook, called from each initViewData run with the topLayout container, that subclasses
     * override to fill that container.
     */
    open fun onTopLayoutCreated(container: FrameLayout) {

    }

}
