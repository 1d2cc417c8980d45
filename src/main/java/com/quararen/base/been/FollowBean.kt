package com.quararen.base.been

/**
 * 关注操作的结果：is_follow 为 1 表示已关注；content 为随关注发出的私聊
 */
class FollowBean {
    @get:JvmName("getIs_follow")
    var is_follow: Int = 0
    var content: String = ""
}
