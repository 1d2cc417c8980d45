/*
 * Pairs a required VoiceChanger value with a mutable selection flag that starts out false.
 */
package com.quararen.base.been.room

import com.quararen.audiortc.VoiceChanger

data class VoiceTypeBean(

    var isSelect: Boolean = false,

    var type: VoiceChanger

)
