/*
 * LoadSir callback whose state view is inflated from base_token_invalid_view.
 */
package com.quararen.base.weigdt

import com.quararen.base.R

class TokenInvalidView : com.kingja.loadsir.callback.Callback() {

    override fun onCreateView(): Int {
        return R.layout.base_token_invalid_view
    }
}
