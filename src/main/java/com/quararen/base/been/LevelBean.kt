package com.quararen.base.been

class LevelBean {
    var grade: Int = 0
}
