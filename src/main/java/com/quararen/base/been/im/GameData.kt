/*
 * Holds one game result record; every field defaults to an empty string or zero, so it can be
 * built without arguments.
 */
package com.quararen.base.been.im

data class GameData(

        /* 开奖信息 */
        var flag: String = "", // 46257_21345
        var kind: String = "", // b_35
        /* 所有X */
        var kind_total: Int = 0, // 34
        /* 自己所拥有的 */
        var own_total: Int = 0, // 3
        var fragment: Int = 0, // 45015  碎片增加的value
        var ticket: Int = 0 // 海报,车券,碎片
)
