/*
 * An immutable value of two integer codes and a time kept as a string.
 */
package com.quararen.base.been.room

data class TextStatusBean(
    val speak: Int,
    val time: String,
    val type: Int
)
