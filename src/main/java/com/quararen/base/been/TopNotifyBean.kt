package com.quararen.base.been

/** A full-service banner: its html text and background. */
class TopNotifyBean(var content: String?, var bg: Int) {
    var type = 0
}
