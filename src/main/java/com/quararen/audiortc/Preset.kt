/*
 * Lists reverb and karaoke presets, each with an int code and a display label that only the enum
 * itself can set.
 */
package com.quararen.audiortc

enum class Preset(val preset: Int, presetName: String) {

    AUDIO_REVERB_OFF(0,"原声"),
    AUDIO_REVERB_POPULAR(1,"流行"),
    AUDIO_REVERB_RNB(2, "R&B"),
    AUDIO_REVERB_ROCK(3, "摇滚"),
    AUDIO_REVERB_HIPHOP(4, "嘻哈"),
    AUDIO_REVERB_VOCAL_CONCERT(5, "演唱会"),
    AUDIO_REVERB_KTV(6, "KTV"),
    AUDIO_REVERB_STUDIO(7, "录音棚"),
    /**
     * Codes restart at 1 here, so 1 maps to both AUDIO_REVERB_POPULAR and ITMG_KARAOKE_TYPE_POP.
     */
    ITMG_KARAOKE_TYPE_POP(1, "流行"),
    ITMG_KARAOKE_TYPE_ROCK(2, "摇滚"),
    ITMG_KARAOKE_TYPE_RB(3, "嘻哈"),
    ITMG_KARAOKE_TYPE_DANCE(4, "舞曲"),
    ITMG_KARAOKE_TYPE_HEAVEN(5, "空灵"),
    ITMG_KARAOKE_TYPE_TTS(6, "语音合成");

    var presetName = ""
        private set

    init {
        this.presetName = presetName
    }
}
