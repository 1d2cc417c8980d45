/*
 * Holds three integer codes and a string id as one immutable value compared by content.
 */
package com.quararen.base.been.room

data class MicStatusBean(
    val type: Int,
    val way: Int,
    val status: Int,
    val unique_id: String
)
