/*
 * Channel scenarios accepted by KdRtcEngine.setChannelProfile, each carrying a fixed integer code
 * in prof.
 */
package com.quararen.audiortc

enum class ChannelProfile(val prof: Int) {
    Communication(0),
    LiveBroadcast(1),
    Gaming(2)
}
