/*
 * Page-result callback that passes a loaded page to the success handler and into a refresh list
 * view. On failure it stops that view's loading state and reports the error.
 */
package com.quararen.base

import com.meldenix.vm.LifeCircleCallBack
import com.quararen.base.been.HttpPageDataBean
import com.quararen.refresh.SmartRecyclerView

class PageLifeCircleCallBack<T> : LifeCircleCallBack<HttpPageDataBean<T>> {

    protected constructor() : super(null, null)

    private var recyclerView: SmartRecyclerView? = null

    override fun onSuccess(t: HttpPageDataBean<T>) {
        if (!isOnDestroy) {
            successCall.invoke(t)
        }
        // Runs regardless of isOnDestroy. Nothing happens while recyclerView is null.
        recyclerView?.setData(t.list, true)
    }

    override fun onError(e: Throwable) {
        if (!isOnDestroy) {
            recyclerView?.stopLoading()
            errorCall?.invoke(e)
        }
        // After an error the callback stops observing the lifecycle. stopLoading runs again
        // outside the destroy check.
        lifecycle.removeObserver(this)
        recyclerView?.stopLoading()
    }

}
