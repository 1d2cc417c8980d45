/*
 * Wraps a mutable list of GiftInfo entries in one object.
 */
package com.elnoren.chatting.bean

data class WinningInfoBean(
    val list :ArrayList<GiftInfo>
)
