/*
 * Orders users by own_mike, largest first.
 */
package com.quararen.living.view

import com.quararen.base.been.UserInfo

internal object OwnMikeDescComparator : Comparator<UserInfo> {
    /**
     * a=5, b=3 gives -2, so a sorts first.
     */
    override fun compare(a: UserInfo, b: UserInfo): Int = (b.own_mike - a.own_mike).toInt()
}
