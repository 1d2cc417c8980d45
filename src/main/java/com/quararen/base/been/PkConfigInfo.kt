package com.quararen.base.been

/**
 * PK 设置的可选项：时长、惩罚
 */
data class PkConfigInfo(
    var times: List<String> = listOf(),
    var punishment: List<String> = listOf()
)
