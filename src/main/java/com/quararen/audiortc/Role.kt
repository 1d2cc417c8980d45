package com.quararen.audiortc

/**
 * 声网角色
 */
enum class Role(val role: Int) {
    /**
     * 主播
     */
    CLIENT_ROLE_BROADCASTER(1),
    /**
     * 听众
     */
    CLIENT_ROLE_AUDIENCE(2);
}
