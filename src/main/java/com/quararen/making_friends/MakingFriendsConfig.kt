/*
 * Singleton holding mutable session and page counters plus timestamps, all starting at zero.
 */
package com.quararen.making_friends

object MakingFriendsConfig {
    var sessionCount: Int = 0
    var sessionStartTime: Long = 0
    var pageCount: Int = 0
    var lastUpdateTime: Long = 0
}
