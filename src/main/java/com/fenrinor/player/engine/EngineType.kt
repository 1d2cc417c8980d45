package com.fenrinor.player.engine

/** Which decoder a player uses; `value` is the happyVideo `engine` attribute's value. */
enum class EngineType(val value: Int) {
    MEDIA_PLAYER(0),
    IJK_PLAYER(1)
}
