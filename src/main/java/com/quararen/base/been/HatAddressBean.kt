package com.quararen.base.been

/**
 * 麦位帽子：魅力值在 lower..upper 之间时戴的图
 */
data class HatAddressBean(
    var lower: Long = 0,
    var upper: Long = 0,
    var img: String = ""
)
