package com.quararen.base.image

/** Number texts for the room, and input text cleaned. */
object StringUtil {

    /** a charm value as shown on a mic seat: 999 → 999, 1500 → 1.5K, -12000 → -12K */
    @JvmStatic
    fun longToK(value: Long): String {
        if (Math.abs(value) < 1000) return value.toString()
        return String.format("%.1fK", value / 1000.0).replace(".0K", "K")
    }

    /** 去掉标点符号 */
    @JvmStatic
    fun removePunctuation(text: String): String = text.replace(Regex("\\p{P}"), "")
}
