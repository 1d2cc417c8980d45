/*
 * A no-argument function object that builds a new HomeFriendAdapter on each call.
 */
package com.quararen.audioliving.fragment

import com.quararen.audioliving.adapter.HomeFriendAdapter

internal object HomeFriendAdapterFactory : () -> HomeFriendAdapter {
    override fun invoke(): HomeFriendAdapter {
        return HomeFriendAdapter()
    }
}
