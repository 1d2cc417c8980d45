/*
 * LoadSir callback whose state view is inflated from base_loading_view; onAttach only delegates to
 * the superclass.
 */
package com.quararen.base.weigdt

import android.content.Context
import android.view.View
import com.quararen.base.R

class LoadingView : com.kingja.loadsir.callback.Callback() {

    override fun onCreateView(): Int {
        return R.layout.base_loading_view
    }

    override fun onAttach(context: Context?, view: View?) {
        super.onAttach(context, view)
    }
}
