/*
 * Shared singleton that passes a switch's state on to ChatManager inverted: checked sets
 * switch-off to false, and unchecked sets it to true.
 */
package com.elnoren.chatting.ui.fragment

import android.widget.CompoundButton
import com.elnoren.chatting.manager.ChatManager

internal object SwitchCheckedListener : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        ChatManager.setSwitchOff(!isChecked)
    }
}
