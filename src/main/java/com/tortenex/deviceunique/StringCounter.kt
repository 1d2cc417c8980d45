@file:JvmName("StringCounter")

package com.tortenex.deviceunique

import android.text.TextUtils

/**
 * 统计key在str中出现的次数
 *
 * @param str 源字符串
 * @param key 统计字符串
 * @return 次数
 */
fun countOccurrences(str: String, key: String): Int {
    if (TextUtils.isEmpty(str) || TextUtils.isEmpty(key)) {
        return 0
    }
    var count = 0
    // Matches do not overlap: "00000000" with key "0000" counts 2.
    var index = str.indexOf(key, 0)
    while (index != -1) {
        count++
        index = str.indexOf(key, index + key.length)
    }
    return count
}
