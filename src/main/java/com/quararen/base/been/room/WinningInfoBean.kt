/*
 * Data holder whose only property is a mutable list of GiftInfo entries.
 */
package com.quararen.base.been.room

data class WinningInfoBean(val list: ArrayList<GiftInfo>)
