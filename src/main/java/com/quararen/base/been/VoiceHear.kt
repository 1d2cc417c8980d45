/*
 * An immutable face and user_id pair, compared by value.
 */
package com.quararen.base.been

data class VoiceHear(
    val face: String,
    val user_id: Int
)
