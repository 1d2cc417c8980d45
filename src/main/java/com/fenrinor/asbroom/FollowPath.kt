/*
 * The place a follow came from, each paired with a fixed string label.
 */
package com.fenrinor.asbroom

enum class FollowPath(val value: String) {
    FOLLOW_PATH_NO(""),
    FOLLOW_PATH_MATCHING("匹配"),
    FOLLOW_PATH_VOICE("声音"),
    FOLLOW_PATH_PERSONAL_HOME("主页"),
    FOLLOW_PATH_NOTICE("公告");
}
