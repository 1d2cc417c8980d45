/*
 * Immutable holder wrapping a single list of VoiceHear entries.
 */
package com.quararen.base.been

data class VoiceHeartBean(
    val list: List<VoiceHear>
)
