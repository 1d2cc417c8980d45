/*
 * Names the three engine backends that KdRtcFactory records in mRtcStrategy.
 */
package com.quararen.audiortc

enum class RtcStrategy {
    STRATEGY_AGORA,STRATEGY_3T,STRATEGY_TX
}
