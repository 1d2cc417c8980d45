/*
 * A mutable record of icon, title and type; isShowApplyNotice defaults to false.
 */
package com.quararen.base.been.room

data class ChattingOperateBean(var icon: Int, var title: String, var type: Int, var isShowApplyNotice: Boolean = false)
