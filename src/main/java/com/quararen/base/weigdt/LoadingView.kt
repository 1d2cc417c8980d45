package com.quararen.base.weigdt

import android.content.Context
import android.view.View
import com.quararen.base.R

class LoadingView : f.h.a.b.a() {

    override fun e(): Int {
        return R.layout.base_loading_view
    }

    override fun c(context: Context?, view: View?) {
        super.c(context, view)
    }
}
