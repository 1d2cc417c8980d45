/*
 * Groups four immutable strings; price is text, so comparisons are lexical unless converted.
 */
package com.quararen.base.been.room

data class EggRankBean(
    val face:String,
    val nickname:String,
    val price:String,
    val user_id:String
)
