/*
 * Dialog listener that, once confirmed, routes to the live room activity with the room type,
 * hot-list flag and room id it was built with.
 */
package com.quararen.base.user

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.quararen.base.dialog.CommonDialogListener
import com.quararen.prouter.RouterHelper

/**
 * 进房确认回调
 */
class JoinConfirmCallback(
    private val context: Context,
    private val roomType: String,
    private val isHotListJoin: Boolean,
    private val roomId: String
) : CommonDialogListener {
    /**
     * Unlike RoomJoiner's direct path, this route sends no follower name, follow path or user id
     * extras.
     */
    override fun onConfirm() {
        RouterHelper.navigate(
            context, ARouter.getInstance().build("/liveroom/LiverLiveRoomActivity")
                .withString("partyRoomType", roomType)
                .withBoolean("isHotListJoin", isHotListJoin)
                .withString("curRoomInfo", roomId)
        )
    }
}
