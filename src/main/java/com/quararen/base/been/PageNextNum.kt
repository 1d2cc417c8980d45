/*
 * Holds current and last as immutable Int values that every construction must supply.
 */
package com.quararen.base.been

data class PageNextNum(
    val current: Int,
    val last: Int
)
