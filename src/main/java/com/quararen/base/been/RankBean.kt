/*
 * One rank-list entry: a user's profile, several level objects, a display-ready total and the gap
 * to the entry above.
 */
package com.quararen.base.been

/**
 * 榜单条目：earning_total 为带前缀的总值（如 "魅力值：1200"），distance_total1 为与上一名的差距
 */
class RankBean {
    var user_id: Int = 0
    var nickname: String = ""
    var face: String = ""
    var gender: Int = 0
    var earning_total: String = ""
    var distance_total1: Int = 0
    /**
     * All level objects start as empty LevelBean instances rather than null.
     */
    var level: LevelBean = LevelBean()
    var new_charm_level: LevelBean = LevelBean()
    var new_wealth_level: LevelBean = LevelBean()
    var charm_level: LevelBean = LevelBean()
    var wealth_level: LevelBean = LevelBean()
    var room_id: String = ""
    var isRoom_status: Boolean = false
    var nip: Int = 0
}
