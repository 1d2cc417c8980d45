/*
 * A 90-second clip stores a duration of 90000; empty paths mean the value is not yet set.
 */
package com.quararen.base.been

/** 本机的一个视频：文件、缩略图和时长（毫秒） */
class EntityVideo {
    var path: String = ""
    var thumbPath: String = ""
    var duration: Int = 0
}
