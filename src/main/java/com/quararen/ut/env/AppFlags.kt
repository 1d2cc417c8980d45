/*
 * A single app-wide mutable string, empty until something assigns it.
 */
package com.quararen.ut.env

object AppFlags {
    /** 当前进程名 */
    var processName: String = ""
}
