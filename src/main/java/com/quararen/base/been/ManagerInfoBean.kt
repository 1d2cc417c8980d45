package com.quararen.base.been

/**
 * 房间管理列表数据
 */
data class ManagerInfoBean(
    val manager_list: List<UserInfo>,
    val user_list: List<UserInfo>
)
