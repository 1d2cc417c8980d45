/*
 * Describes one skill for its application form: the category, the specification groups with their
 * selectable items, and the user's previous application, all non-null by default.
 */
package com.quararen.base.been.ggc

/** 大神技能详情：技能、两项规格（如段位、位置）及其选项、我上次的申请 */
class GreatGodDetailBean {
    var category = CategoryBean()
    var specifications: List<SpecificationsBean> = listOf()
    var history = GreatGodApplyBean()

    class CategoryBean {
        var id = 0
        var qq_cluster: String = ""
    }

    class SpecificationsBean {
        var name: String = ""
        var items: List<ItemsBean> = listOf()

        class ItemsBean {
            var id = 0
            var name: String = ""

            /** 选择器上显示的文字 */
            override fun toString() = name
        }
    }
}
