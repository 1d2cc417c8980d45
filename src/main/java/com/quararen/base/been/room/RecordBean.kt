/*
 * An immutable record where only create_time lacks a default; price and number are strings.
 */
package com.quararen.base.been.room

data class RecordBean(
    val name: String = "",
    val icon: String = "",
    val price: String = "0",
    val number: String = "1",
    val create_time: String,
    val gift_type: Int = 0
)
