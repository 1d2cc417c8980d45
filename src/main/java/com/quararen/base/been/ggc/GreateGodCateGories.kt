/*
 * One skill category: its name, and the skills under it, each carrying the user's verification
 * status for that skill.
 */
package com.quararen.base.been.ggc

/** 大神技能分类：分类名和其下的技能 */
class GreateGodCateGories {
    var name: String = ""
    var categories: List<CategoriesBean> = listOf()

    /** 技能；identity_status 我在这个技能的认证状态（0 未申请，5 审核中） */
    class CategoriesBean {
        var id = 0
        var name: String = ""
        var icon: String = ""
        var identity_status = 0
    }
}
