/*
 * Converts two fixed strings to integer codes, and truncates text with a trailing ellipsis.
 */
package com.quararen.base.coroutine

fun String.stringGenter2Int(): Int {
    return when (this) {
        "男" -> {
            1
        }
        "女" -> {
            2
        }
        else -> {
            // Unmatched input, including an empty string, also yields 1.
            1
        }
    }
}

/**
 * 截断字符串，超出长度时在末尾添加省略号
 *
 * @param maxLen 截取的最大长度（不包括省略号）
 * @return 截断后的字符串
 */
fun String.handleText(maxLen: Int): String {
    if (isEmpty()) {
        return this
    }
    return if (length <= maxLen) {
        this
    } else {
        "${substring(0, maxLen)}..."
    }
}
