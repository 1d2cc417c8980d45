/*
 * total and suffer are Long so that large experience values fit; the other fields default to 0 or
 * empty.
 */
package com.quararen.base.been

/** 等级：用户的等级、经验和离下一级的差；等级说明里的一档（名字、图标的等级、进场特效） */
class LevelBean {
    var grade: Int = 0
    var total: Long = 0
    var suffer: Long = 0
    var name: String = ""
    var iconLevel: Int = 0
    var entryEffectsId: Int = 0
}
