package com.quararen.audiortc

enum class VoiceChanger(val voiceChanger: Int, val voiceName: String) {
    VOICE_CHANGER_OFF(0, "原声"),
    VOICE_CHANGER_OLDMAN(1, "老男孩"),
    VOICE_CHANGER_BABYBOY(2, "小男孩"),
    VOICE_CHANGER_BABYGIRL(3, "小女孩"),
    VOICE_CHANGER_ZHUBAJIE(4, "猪八戒"),
    VOICE_CHANGER_ETHEREAL(5, "空灵"),
    VOICE_CHANGER_HULK(6, "绿巨人"),
    ITMG_VOICE_TYPE_LOLITA(1, "萝莉"),
    ITMG_VOICE_TYPE_UNCLE(2, "大叔"),
    ITMG_VOICE_TYPE_INTANGIBLE(3, "空灵"),
    ITMG_VOICE_TYPE_DEAD_FATBOY(4, "死肥仔"),
    ITMG_VOICE_TYPE_HEAVY_MENTA(5, "重金属"),
    ITMG_VOICE_TYPE_DIALECT(6, "歪果仁"),
    ITMG_VOICE_TYPE_INFLUENZA(7, "感冒"),
    ITMG_VOICE_TYPE_CAGED_ANIMAL(8, "困兽"),
    ITMG_VOICE_TYPE_HEAVY_MACHINE(9, "重机器"),
    ITMG_VOICE_TYPE_STRONG_CURRENT(10, "强电流"),
    ITMG_VOICE_TYPE_KINDER_GARTEN(11, "幼稚园"),
    ITMG_VOICE_TYPE_HUANG(12, "小黄人");

    var voiceName = ""
        private set

    init {
        this.voiceName = voiceName
    }
}
