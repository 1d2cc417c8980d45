/*
 * Pairs a type string with a selection flag that starts unselected.
 */
package com.elnoren.chatting.bean

data class VoiceTypeBean(
    var isSelect :Boolean = false,
    var type :String,
)
