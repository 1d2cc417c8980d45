/*
 * A no-argument function object that builds a new HomeMeetingAdapter on each call.
 */
package com.quararen.audioliving.fragment

import com.quararen.audioliving.adapter.HomeMeetingAdapter

internal object HomeMeetingAdapterFactory : () -> HomeMeetingAdapter {
    override fun invoke(): HomeMeetingAdapter {
        return HomeMeetingAdapter()
    }
}
