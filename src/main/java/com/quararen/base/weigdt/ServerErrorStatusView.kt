/*
 * A LoadSir status page whose view comes from base_server_error_view.
 */
package com.quararen.base.weigdt

import com.quararen.base.R

class ServerErrorStatusView : com.kingja.loadsir.callback.Callback() {

    override fun onCreateView(): Int {
        return R.layout.base_server_error_view
    }
}
