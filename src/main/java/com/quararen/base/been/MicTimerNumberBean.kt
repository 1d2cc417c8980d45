package com.quararen.base.been

/** A seat in the mic-countdown picker: its label ("1麦") and whether it is picked. */
class MicTimerNumberBean {
    var number: String = ""
    var select: Boolean = false
}
