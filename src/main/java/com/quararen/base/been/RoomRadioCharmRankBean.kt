/*
 * Wraps a radio room's charm rank as a list of RankBean entries, empty by default.
 */
package com.quararen.base.been

class RoomRadioCharmRankBean {
    var list: List<RankBean> = ArrayList()
}
