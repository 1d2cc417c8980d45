/*
 * Wraps a mutable java.util.ArrayList of UserInfo entries in one read-only reference.
 */
package com.quararen.base.been.room

import com.quararen.base.been.UserInfo

import java.util.ArrayList

data class ApplyInfoList(
    val list: ArrayList<UserInfo>
)
