package com.quararen.user

import com.quararen.base.been.BaseBean

/**
 * Callback that ignores the result.
 */
internal object NoOpCallback : (BaseBean) -> Unit {
    /**
     * It is a single object with no state, so one instance serves every caller.
     */
    override fun invoke(it: BaseBean) {}
}
