/*
 * LoadSir callback whose state view is inflated from base_error_view.
 */
package com.quararen.base.weigdt

import com.quararen.base.R

class ErrorView : com.kingja.loadsir.callback.Callback() {

    override fun onCreateView(): Int {
        return R.layout.base_error_view
    }
}
