package com.quararen.base.image

/** Number texts for the room. */
object StringUtil {

    /** a charm value as shown on a mic seat: 999 → 999, 1500 → 1.5K, -12000 → -12K */
    @JvmStatic
    fun longToK(value: Long): String {
        if (Math.abs(value) < 1000) return value.toString()
        return String.format("%.1fK", value / 1000.0).replace(".0K", "K")
    }
}
