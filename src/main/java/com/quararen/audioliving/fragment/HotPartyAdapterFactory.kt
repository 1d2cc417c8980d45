/*
 * A no-argument function object that returns a new HotPartyAdapter on each call.
 */
package com.quararen.audioliving.fragment

import com.quararen.audioliving.adapter.HotPartyAdapter

internal object HotPartyAdapterFactory : () -> HotPartyAdapter {
    override fun invoke(): HotPartyAdapter {
        return HotPartyAdapter()
    }
}
