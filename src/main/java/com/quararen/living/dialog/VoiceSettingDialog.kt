/*
 * A bottom sheet that lists the voice changer types the RTC engine supports in a four-column grid.
 * Tapping one switches the room's voice changer to it.
 */
package com.quararen.living.dialog

import androidx.recyclerview.widget.GridLayoutManager
import com.fenrinor.asbroom.audiolive.AudioRoomManager
import com.quararen.base.BaseBottomDialog
import com.quararen.base.been.room.VoiceTypeBean
import com.quararen.living.R
import com.quararen.living.adapter.VoiceTypeAdapter
import kotlinx.android.synthetic.main.chatting_dialog_voice_setting.*

/**
 * 声音设置：变声（引擎支持的变声类型，选中的即当前的）
 */
class VoiceSettingDialog : BaseBottomDialog() {
    override fun getLayoutRes() = R.layout.chatting_dialog_voice_setting

    override fun initView() {
        // A type starts selected only when it equals the voice type AudioRoomManager holds, so the
        // grid opens with the active one marked.
        val types = AudioRoomManager.mKdRtcEngine.suportVoiceChanger.map {
            VoiceTypeBean(it.voiceChanger == AudioRoomManager.voiceType, it)
        }
        val adapter = VoiceTypeAdapter(types)
        voice_type_rv.adapter = adapter
        voice_type_rv.layoutManager = GridLayoutManager(context, 4)
        adapter.setOnItemClickListener { _, _, position ->
            types.forEach { it.isSelect = false }
            types[position].isSelect = true
            AudioRoomManager.setVoiceChange(types[position].type)
            adapter.notifyDataSetChanged()
        }
    }
}
