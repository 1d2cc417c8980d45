/*
 * Holds a user's values as mutable properties, and most of them start from non-null defaults. Only
 * the fields typed with "?" can hold null, for example effect_svga, family_id and the two level
 * beans. The class implements Parcelable so an instance can travel in a Bundle or Intent. CREATOR
 * rebuilds each instance through the parcel constructor, which neither reads from nor writes to
 * any field.
 */
package com.quararen.base.been

import android.os.Parcel
import android.os.Parcelable

open class UserInfo : Parcelable {

    var face: String = ""
    var nickname: String = ""
    var auth: Int = 0
    var mobile: String = ""
    var age: Int = 0
    var authorize_status: Boolean = false

    var system_message = false

    var is_first: Int = 0
    var first_sign: Int = 0

    var gender: Int = 0

    var authorization: Int = 0
    var birth: String = ""
    var city: String = ""
    var signature: String = ""
    var diamonds: Long = 0L
    var mike: Long = 0L
    var own_mike: Long = 0L
    var room_id: String = ""
    var identify_status = 3
    var user_id = 0

    var is_frozen_diamonds: Boolean = false

    /**
     * 认证状态
     */
    var certification = 0
        /**
         * The value can be read anywhere but assigned only inside this class.
         */
        private set

    var super_manager = 0

    var user_role = 0

    /**
     * 认证的钻石
     */
    var certification_send_diamonds = 0
        private set

    var exchange_pwd: Int = 0
    var is_pwd: Int = 0
    var young_pwd: Int = 0

    var check_state: Int = 0
    var check_face: String = ""

    var status: Int = 0

    var is_pk_mvp: Int = 0

    var recharge_residue: Long = 0L
    var love: Int = 0

    var effects: Int = 0
    var countdown: Int = 0
    var effect_svga: String? = null

    var code_time = 0
    var hat = ""

    var isSelected: Boolean = false

    var room_status: Int = 0

    var welfare_url: String = ""

    /**
     * 节目角色
     */
    var radio_room_status: Int = 0
    var radio_room_id: String = ""
    /**
     * The property is typed as a read-only List, so callers replace the whole list rather than
     * adding to it through this property.
     */
    var activity_pic: List<String> = mutableListOf()

    var good_number_state = 0

    /**
     * 麦上状态
     */
    var mic_speaking = false

    var screen: Boolean = false

    var say_hello: Int = 0

    var speak: Int = 0

    //神秘人
    var mystery: Int = 0

    var effects_head: String = ""

    var effects_body: String = ""

    var rank_id: Int = 0

    var user_local_room_id = 0
    var user_room_id = 0

    var head_img = ""
    var body_img = ""
    var seat: String = ""
    var version: String = "1"
    var earning: String = ""
    var state: Int = 0
    var type: Int = 0

    var custom_service_qq: String = ""
    var family_entry_qq: String = ""
    var download_url: String = ""
    var family_id: String? = null

    /**
     * This is nullable with no default object, so readers must handle null before using a level.
     */
    var charm_level: LevelBean? = null
    var wealth_level: LevelBean? = null
    //是否开通守护
    var is_guard: Int = -1
    //粉丝数量
    var fans_count: String = "0"
    //关注数量
    var follower_count: String = "0"
    //是否关注
    var is_follow = 0
    var fans_number: Int = 0

    var mystery_status = false

    var medal: String? = null
    var noble_status = false//    贵族状态
    var legend_identity = false
    var anchor_url: String? = null
    var legend = 0

    //贵族名称
    var noble_name: String? = null

    //头像框
    var seat_frame = ""

    var is_manager: Boolean = false

    //靓号状态
    var good_number = 0

    /**
     * The value is computed on each read from user_id, so a user_id of 42 reads as "42". It is
     * open so subclasses may override it.
     */
    open val uid: String
        get() = user_id.toString()

    /**
     * This is fixed at true with no setter, so every instance reports the same value.
     */
    val is_gift_pack = true

    constructor()

    /**
     * It delegates to the no-argument constructor and reads nothing from source, so every field
     * keeps its declared default.
     */
    constructor(source: Parcel) : this()

    override fun describeContents(): Int = 0

    /**
     * It writes no bytes, matching the parcel constructor that reads none, so the two must change
     * together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {}

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserInfo> = object : Parcelable.Creator<UserInfo> {
            override fun createFromParcel(source: Parcel): UserInfo = UserInfo(source)
            // It returns an all-null array of the requested size, for the framework to fill.
            override fun newArray(size: Int): Array<UserInfo?> = arrayOfNulls(size)
        }
    }
}
