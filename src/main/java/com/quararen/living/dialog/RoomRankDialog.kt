/*
 * Shows a ranking list as a bottom dialog by hosting a RoomRankFragment built from the current
 * room id and the two ints stored by newInstance, and closes itself whenever UserInfoDispatcher
 * delivers user info. It registers as a listener in initView and unregisters in both dismiss and
 * onDestroyView, so either way of closing removes it.
 */
package com.quararen.living.dialog

import android.os.Bundle
import com.fenrinor.asbroom.audiolive.AudioRoomManager
import com.quararen.base.BaseBottomDialog
import com.quararen.base.been.UserInfo
import com.quararen.living.R
import com.quararen.living.callback.UserInfoDispatcher
import com.quararen.living.callback.UserInfoListener
import com.quararen.living.fragment.RoomRankFragment

class RoomRankDialog : BaseBottomDialog(), UserInfoListener {

    private lateinit var fragment: RoomRankFragment

    override fun getLayoutRes() = R.layout.chatting_dialog_room_rank

    override fun initView() {

        // Needs a room session with a room id when the view is built; missing bundle keys fall
        // back to 0 for both type values.
        fragment = RoomRankFragment.newInstance(
            AudioRoomManager.roomSession?.roomId!!,
            arguments?.getInt("type") ?: 0,
            arguments?.getInt("RANK_TYPE") ?: 0
        )

        if (!fragment.isAdded) {
            childFragmentManager.beginTransaction().add(R.id.cotent_fl, fragment)
                .commit()
        } else {
            childFragmentManager.beginTransaction().show(fragment).commit()
        }

        UserInfoDispatcher.addListener(this)
    }

    override fun onDestroyView() {
        UserInfoDispatcher.removeListener(this)
        super.onDestroyView()
    }

    override fun dismiss() {
        super.dismiss()
        UserInfoDispatcher.removeListener(this)
    }

    /**
     * Any user info event closes the dialog, and dismiss also unregisters it from the dispatcher.
     */
    override fun onUserInfo(userInfo: UserInfo) {
        dismiss()
    }

    companion object Factory {
        fun newInstance(type:Int, rankDialogType:Int): RoomRankDialog {
            val fragment = RoomRankDialog()
            val b=Bundle()
            b.putInt("type",type)
            b.putInt("RANK_TYPE",rankDialogType)
            fragment.arguments=b
            return fragment
        }
    }

}
