package com.quararen.base.been.im

/**
 * 一个表情：图标、动图和（骰子等的）结果
 */
data class EmojiItemBean(
    var emoji_id: Int = 0,
    var emoji_group_id: Int = 0,
    var emoji_text: String = "",
    var emoji_icon: String = "",
    var emoji_gif: String = "",
    var emoji_result: Int = 0
)
