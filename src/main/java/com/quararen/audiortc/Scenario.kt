package com.quararen.audiortc

/**
 * `sce` values 0 to 5 follow declaration order, so each equals the entry's ordinal.
 */
enum class Scenario(val sce: Int) {
    /** 0: Default scenario. */
    AUDIO_SCENARIO_DEFAULT(0),
    /** 1: Entertainment chatroom scenario. */
    AUDIO_SCENARIO_CHATROOM_ENTERTAINMENT(1),
    /** 2: Education scenario. */
    AUDIO_SCENARIO_EDUCATION(2),
    /** 3: Game streaming scenario. */
    AUDIO_SCENARIO_GAME_STREAMING(3),
    /** 4: Showroom scenario. */
    AUDIO_SCENARIO_SHOWROOM(4),
    /** 5: Gaming chatroom scenario. */
    AUDIO_SCENARIO_CHATROOM_GAMING(5);
}
