package com.quararen.base.been

/**
 * 守护团：主播与可开通的守护类别
 */
data class GuardBean(
    var user_info: UserInfo = UserInfo(),
    var category_list: ArrayList<Category> = arrayListOf()
) {
    data class Category(
        var id: String = "",
        var name: String = "",
        var price: String = ""
    )
}
