/*
 * A mutable holder of seven string values and one boolean flag; every field defaults to empty or
 * false, so it can be built with no arguments.
 */
package com.quararen.base.been.room

data class RadioHourInfoBean(
    var pink: String = "",
    var distance: String = "",
    var price: String = "",
    var share_num: String = "",
    var follow_num: String = "",
    var url: String = "",
    var show_toast: Boolean = false,
    var text: String = ""
)
