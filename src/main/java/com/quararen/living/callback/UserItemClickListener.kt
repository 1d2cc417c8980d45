/*
 * Item click callback passing the clicked view, its user and the row position.
 */
package com.quararen.living.callback

import android.view.View

import com.quararen.base.been.UserInfo

interface UserItemClickListener {
    fun onItemClick2(view: View, userInfo: UserInfo, position: Int)
}
