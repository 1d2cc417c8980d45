/*
 * Holds two integers, type and is_send, compared by value as a data class.
 */
package com.quararen.base.been.room

data class FollowResultBean(val type:Int,val is_send:Int)
