package com.quararen.base.weigdt

import com.quararen.base.R

class TokenInvalidView : f.h.a.b.a() {

    override fun e(): Int {
        return R.layout.base_token_invalid_view
    }
}
