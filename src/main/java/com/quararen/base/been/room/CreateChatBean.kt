/*
 * Pairs the two immutable strings room_id and agora_token as one value.
 */
package com.quararen.base.been.room

data class CreateChatBean(
    val room_id: String,
    val agora_token: String
)
