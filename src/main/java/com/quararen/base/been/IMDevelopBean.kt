/*
 * Groups String and Int values whose defaults of empty string or zero allow construction with no
 * arguments; only egg_floating_screen_cost is read-only.
 */
package com.quararen.base.been

data class IMDevelopBean(
    var main: String = "",
    var imSdkAppId: Int = 0,
    var imAccountType: Int = 0,
    var imBigGroupID: String = "",
    var prefix: String = "",
    var headline_cost: String = "",
    var upload: String = "",
    var new_main: String = "",
    var web_main: String = "",
   val egg_floating_screen_cost: Int = 0
)
