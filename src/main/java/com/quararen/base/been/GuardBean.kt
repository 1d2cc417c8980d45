/*
 * expire_time is a nullable Long of milliseconds, where 86400000 is one day; the other fields
 * default to 0 or empty.
 */
package com.quararen.base.been

/**
 * 守护团：主播、我的守护（identity 1 为主播本人，guard 1 守护中，expire_time 毫秒）、守护们与可开通的守护类别
 */
data class GuardBean(
    var master_info: UserInfo = UserInfo(),
    var user_info: MyGuard = MyGuard(),
    var mic_list: ArrayList<GuardWeekRankBean> = arrayListOf(),
    var category_list: ArrayList<OpenGuardBean> = arrayListOf()
) {
    data class MyGuard(
        var identity: Int = 0,
        var grade: Int = 0,
        var guard: Int = 0,
        var expire_time: Long? = null,
        var intimacy: Long = 0
    )
}
