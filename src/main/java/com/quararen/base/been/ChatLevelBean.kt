/*
 * Either level stays null when absent, so readers must check it before use.
 */
package com.quararen.base.been

/** 我的财富等级和魅力等级 */
class ChatLevelBean {
    var wealth_level: LevelBean? = null
    var charm_level: LevelBean? = null
}
