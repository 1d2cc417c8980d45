/*
 * A single shared click handler that opens search with searchType 3 through ARouter, ignoring the
 * clicked view.
 */
package com.quararen.roomlist

import android.view.View

import com.alibaba.android.arouter.launcher.ARouter

internal object SearchClickListener : View.OnClickListener {
    override fun onClick(view: View?) {
        ARouter.getInstance().build("/search/search")
            .withInt("searchType", 3)
            .navigation()
    }
}
