/*
 * Immutable record of one card's numeric and text fields, compared by value.
 */
package com.quararen.base.been

/**
 * Every property is non-null, so equals and hashCode cover all fourteen fields.
 */
data class VoiceHeartCard(
    val age: Int,
    val city: String,
    val face: String,
    val fans_num: Int,
    val gender: Int,
    val label_url: String,
    val nickname: String,
    val online: Int,
    val room_id: Int,
    val user_id: Int,
    val voice_url: String,
    val seat_frame:String,
    val face_status:Int,
    val follow_status:Int
)
