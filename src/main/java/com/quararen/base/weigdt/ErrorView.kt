package com.quararen.base.weigdt

import com.quararen.base.R

class ErrorView : f.h.a.b.a() {

    override fun e(): Int {
        return R.layout.base_error_view
    }
}
