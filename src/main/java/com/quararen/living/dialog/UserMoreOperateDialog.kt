/*
 * Shows a bottom sheet of moderation actions for one room member and reports the chosen action as
 * a number to OperationListener. initView reads the caller's role from AudioRoomManager and the
 * member's role, mic state, speaking flag and mic status from UserInfo. Each update method then
 * sets one button's text, colour or enabled state before the click handlers are wired. Every
 * action button passes its code and dismisses, while cancel only dismisses. The numeric codes must
 * stay in step with the list documented on onOperationSelected.
 */
package com.quararen.living.dialog

import android.graphics.Color
import android.view.View
import com.fenrinor.asbroom.RoleType
import com.fenrinor.asbroom.audiolive.AudioRoomManager
import com.quararen.base.BaseBottomDialog
import com.quararen.base.been.UserInfo
import com.quararen.living.R
import kotlinx.android.synthetic.main.chatting_dialog_user_operate.*

class UserMoreOperateDialog(
    private val mUserInfo: UserInfo = UserInfo(),
    private val listener: OperationListener? = null
) : BaseBottomDialog() {
    override val holdsCallerCallback = true


    override fun getLayoutRes() = R.layout.chatting_dialog_user_operate

    override fun initView() {
        // A nonzero type is treated as being on the mic, which switches the invite button between
        // its two labels.
        updateInviteButton(AudioRoomManager.getRoleType(), mUserInfo.user_role, mUserInfo.type != 0)
        updateBanMicButton(
            AudioRoomManager.getRoleType(),
            mUserInfo.user_role,
            mUserInfo.type != 0,
            mUserInfo.status
        )
        // A speak value of 0 is passed as canSpeak, so it selects the ban-chat label rather than
        // the lift-ban label.
        updateBanWordButton(AudioRoomManager.getRoleType(), mUserInfo.user_role, mUserInfo.speak == 0)
        updateKickOutButton(AudioRoomManager.getRoleType(), mUserInfo.user_role)
        invite_to_mic.setOnClickListener {
            // Codes 1 to 4 match the meanings listed on OperationListener, and a null listener
            // still lets the dialog close.
            listener?.onOperationSelected(1)
            dismiss()
        }
        ban_user_mic.setOnClickListener {
            listener?.onOperationSelected(2)
            dismiss()
        }
        ban_user_word.setOnClickListener {
            listener?.onOperationSelected(3)
            dismiss()
        }
        kick_out.setOnClickListener {
            listener?.onOperationSelected(4)
            dismiss()
        }
        cancel_btn.setOnClickListener {
            dismiss()
        }
    }

    /**
     * 更新抱麦按钮
     */
    private fun updateInviteButton(fromRole: RoleType, toRole: Int, isOnMic: Boolean) {
        // A visitor role changes nothing here, so the button keeps the text and visibility it has
        // in the layout.
        when (fromRole) {
            RoleType.type_room_visitor -> {

            }

            /** 非游客可以操作抱麦下麦 */
            else -> {
                if (isOnMic) {
                    invite_to_mic.text = "下麦"
                } else {
                    // A session roomType of 2 hides the button only when the member is off the
                    // mic, and the label is still set afterwards; a missing session leaves the
                    // button visible.
                    if (AudioRoomManager.getRoomSession()?.roomType == 2) {
                        invite_to_mic.visibility = View.GONE
                    }
                    invite_to_mic.text = "抱麦"
                }
            }

        }
    }

    /**
     * 更新禁麦按钮
     */
    private fun updateBanMicButton(
        fromRole: RoleType,
        toRole: Int,
        isOnMic: Boolean,
        status: Int
    ) {
        // Only owners and managers are handled, and any other role leaves the button as laid out.
        // Disabled buttons are greyed with #999999, and enabled ones use #222222.
        when (fromRole) {
            /** 主持可以操作禁麦 */
            RoleType.type_room_owner -> {
                if (!isOnMic) {
                    ban_user_mic.isEnabled = false
                    ban_user_mic.setTextColor(Color.parseColor("#999999"))
                } else {
                    ban_user_mic.isEnabled = true
                    ban_user_mic.setTextColor(Color.parseColor("#222222"))
                    updateBanMicText(status)
                }
            }

            /** 房管可以不可以操作用户禁麦 */
            RoleType.type_room_manager -> {
                if (toRole == RoleType.type_room_manager.value) {
                    ban_user_mic.setTextColor(Color.parseColor("#999999"))
                    ban_user_mic.isEnabled = false
                    // Returning early means the manager-on-manager case never reaches the status
                    // text, so the label stays as laid out.
                    return
                }

                // For a manager acting on a visitor, the rules match the owner branch; any other
                // target role leaves the button unchanged.
                if (toRole == RoleType.type_room_visitor.value) {
                    if (!isOnMic) {
                        ban_user_mic.isEnabled = false
                        ban_user_mic.setTextColor(Color.parseColor("#999999"))
                    } else {
                        ban_user_mic.isEnabled = true
                        ban_user_mic.setTextColor(Color.parseColor("#222222"))
                        updateBanMicText(status)
                    }
                }


            }
            else -> {}
        }
    }

    /**
     * 更新禁麦文案
     */
    private fun updateBanMicText(status: Int) {
        // A status outside 0 to 2 leaves the label as it was, for example, the layout text or
        // nothing set by this dialog.
        when (status) {
            0, 1 -> {
                ban_user_mic.text = "禁麦"
            }
            /**
             * 说明已经处于被禁麦状态了
             */
            2 -> {
                ban_user_mic.text = "解除禁麦"
            }
        }
    }

    /**
     * 更新禁言按钮
     */
    private fun updateBanWordButton(fromRole: RoleType, toRole: Int, canSpeak: Boolean) {
        when (fromRole) {
            /** 房管可以不可以操作用户禁言 */
            RoleType.type_room_manager -> {
                // Unlike the mic button, the label below is still updated even after this branch
                // disables the button.
                if (toRole == RoleType.type_room_manager.value) {
                    /**
                     * 房管不能对房管执行操作
                     */
                    ban_user_word.setTextColor(Color.parseColor("#999999"))
                    ban_user_word.isEnabled = false
                }
            }
            else -> {}
        }

        if (canSpeak) {
            ban_user_word.text = "禁言"
        } else {
            ban_user_word.text = "解除禁言"
        }
    }

    /**
     * 更新踢出按钮
     */
    private fun updateKickOutButton(fromRole: RoleType, toRole: Int) {
        // Only the manager-on-manager case is disabled here; owners and all other roles keep the
        // button's layout state.
        when (fromRole) {
            /** 房管可以不可以踢出用户 */
            RoleType.type_room_manager -> {
                if (toRole == RoleType.type_room_manager.value) {
                    /**
                     * 房管不能对房管执行操作
                     */
                    kick_out.setTextColor(Color.parseColor("#999999"))
                    kick_out.isEnabled = false
                }
            }
            else -> {}
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface OperationListener {
        /**
         * operation
         * 1 - 操作抱麦/下麦
         * 2 - 禁麦/解除禁麦
         * 3 - 禁言/解除禁言
         * 4 - 踢出房间
         */
        fun onOperationSelected(operation: Int)
    }

    companion object
}
