/*
 * Shows a bottom dialog with two creation choices; tapping either one reports it to the optional
 * listener and then dismisses, while the close icon dismisses without any callback.
 */
package com.quararen.user

import com.quararen.base.BaseBottomDialog
import kotlinx.android.synthetic.main.user_dialog_create_room.*

class CreateRoomDialog : BaseBottomDialog() {

    interface OnCreateChoiceListener {
        fun onCreateRadioClick()
        fun onCreatePartyClick()
    }

    // When unset, choice taps still dismiss the dialog but report nothing.
    var listener: OnCreateChoiceListener? = null

    override fun getLayoutRes(): Int {
        return R.layout.user_dialog_create_room
    }

    override fun initView() {
        iv_close_dialog.setOnClickListener {
            dismiss()
        }

        tv_create_radio.setOnClickListener {
            listener?.onCreateRadioClick()
            dismiss()
        }
        tv_create_party.setOnClickListener {
            listener?.onCreatePartyClick()
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
