/*
 * Gives list fragments the base_recyler_common_fragment layout and, after the base view setup has
 * run, passes its topLayout container to an overridable hook.
 */
package com.quararen.base

import android.widget.FrameLayout

abstract class CommonRecyclerFragment<T> : RecyclerFragment<T>() {

    override fun getLayoutId(): Int {
        return R.layout.base_recyler_common_fragment
    }


    override fun initViewData() {
        super.initViewData()
        // The hook is skipped when the fragment has no view or the layout has no topLayout.
        val topLayout = view?.findViewById<FrameLayout>(R.id.topLayout)
        if (null != topLayout) {
            onTopLayoutCreated(topLayout)
        }
    }

    open fun onTopLayoutCreated(container: FrameLayout) {}

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
