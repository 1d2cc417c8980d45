/*
 * Ranks users by descending own_mike.
 */
package com.quararen.living.view

import com.quararen.base.been.UserInfo

internal object OwnMikeDescComparatorAlt : Comparator<UserInfo> {
    /**
     * Equal own_mike values compare as zero.
     */
    override fun compare(a: UserInfo, b: UserInfo) = (b.own_mike - a.own_mike).toInt()
}
