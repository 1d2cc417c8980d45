/*
 * Carries everything one user's home page shows, including flags that describe how the viewing
 * user relates to that user.
 */
package com.quararen.base.been

/** 用户主页：资料、相册、语音介绍、等级，我对他的关注和点赞，他开的房间和所在的房间 */
class UserHomePageBean {
    var user_id: Int = 0
    var nickname: String = ""
    var face: String = ""
    var gender: Int = 0
    var age: Int = 0
    var city: String = ""
    var signature: String = ""
    var good_number: Int = 0
    /** 1 靓号 */
    var good_number_state: Int = 0
    /** 贵族勋章图，没有为空 */
    var medal: String = ""
    var family_id: String = ""
    var fans_number: Int = 0
    var love: Int = 0
    /** 1 我已点赞 */
    @get:JvmName("getIs_light_love")
    var is_light_love: Int = 0
    /** 1 我已关注 */
    var follow_status: Int = 0
    /** 2 在线 */
    var on_state: Int = 0
    var login_time: String = ""
    var voice_url: String = ""
    var voice_time: Int = 0
    var voice_limit_time: Int = 0
    var video_limit_size: Int = 0
    /**
     * Album entries are PreviewBean objects, which are Parcelable, so the list can be put into an
     * Intent or Bundle for another screen.
     */
    var img_url_list: ArrayList<PreviewBean> = ArrayList()
    /**
     * Both level objects start as empty LevelBean instances, not null.
     */
    var charm_level: LevelBean = LevelBean()
    var wealth_level: LevelBean = LevelBean()
    /** 他开的房间 */
    var room_id: Int = 0
    /** 他所在的房间和房名，不在房间为 0 */
    var enter_room_id: Int = 0
    var room_name: String = ""
    var state: Int = 0
}
