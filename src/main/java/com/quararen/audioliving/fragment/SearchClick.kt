/*
 * Click listener that opens the /search/search route with searchType 2; HomeFragment's search
 * button uses it.
 */
package com.quararen.audioliving.fragment

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter

internal object SearchClick : View.OnClickListener {
    override fun onClick(v: View?) {
        ARouter.getInstance().build("/search/search").withInt("searchType", 2).navigation()
    }
}
