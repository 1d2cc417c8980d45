/*
 * Pairs a list of VoiceHeartCard items with a PageNextNum value.
 */
package com.quararen.base.been

import java.util.ArrayList

data class VoiceHeartCardBean(
    val list: ArrayList<VoiceHeartCard>,
    val page: PageNextNum
)
