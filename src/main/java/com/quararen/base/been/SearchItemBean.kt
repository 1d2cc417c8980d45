package com.quararen.base.been

/** A search hit: a room (id, icon, name) or a user (user_id, icon, name, gender, wealth level). */
class SearchItemBean {
    var id: Int = 0
    var user_id: Int = 0
    var name: String = ""
    var icon: String = ""
    /** the pretty number shown instead of the ID, 0 if none */
    var good_number: Int = 0
    var gender: Int = 0
    /** 1 online */
    var status: Int = 0
    var wealth_level: LevelBean = LevelBean()
}
