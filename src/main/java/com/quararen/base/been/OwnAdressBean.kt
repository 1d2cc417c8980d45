/*
 * Maps one dress-up category: host_info describes the current look, and list holds every item of
 * that category.
 */
package com.quararen.base.been

/** 我的装扮（某一类：头像框、进场特效或座驾）：使用中的那件和这一类的全部装扮 */
class OwnAdressBean {
    var host_info: HostInfo = HostInfo()
    var list: List<ListBean> = ArrayList()

    /** 我的头像、使用中的头像框及其有效期 */
    class HostInfo {
        var face: String? = null
        var seat_frame = ""
        var validity = ""
    }

    /** 一件装扮：have 1 已拥有，use 1 使用中；未拥有时 note 为获取方式（空则去获取） */
    class ListBean {
        var id = 0
        var name = ""
        var kind = 0
        var img = ""
        var img_gray = ""
        var effect_svga = ""
        var head_img = ""
        var iconLevel = 0
        var have = 0
        var use = 0
        var note = ""
        var validity = ""
        /**
         * Used for selection on screen; it starts false for every item.
         */
        var isSelected = false
    }
}
