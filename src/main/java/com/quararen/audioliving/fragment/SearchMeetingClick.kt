/*
 * Click listener that opens the /search/search route with searchType 1, where SearchClick passes
 * 2.
 */
package com.quararen.audioliving.fragment

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter

internal object SearchMeetingClick : View.OnClickListener {
    override fun onClick(v: View?) {
        ARouter.getInstance().build("/search/search").withInt("searchType", 1).navigation()
    }
}
