/*
 * Holds a user's status flags and counters and makes them Parcelable. writeToParcel writes the
 * fields in declaration order, and the Parcel constructor, reached through CREATOR, reads them
 * back in that same order.
 */
package com.elnoren.chatting.bean

import android.os.Parcel
import android.os.Parcelable

data class UserStatusBean(
    var is_manager: Int = 0,
    var super_manager: Int = 0,
    var type: Int = 0,
    var state: Int = 0,
    var status: Int = 0,
    var speak: Int = 0,
    var mic_speaking: Boolean = false,
    var seat_frame: Int = 0,//头像框ID
    var effects: Int = 0,
    var screen: Int = 0,
    var headline_cost: String = "",
    var egg_control: Int = 0,
    var balance: Int = 0,
    var lucky: Int = 0,
) : Parcelable {
    /**
     * Reads values in exactly the order writeToParcel writes them, so reordering either side
     * shifts every later field. The !! throws if headline_cost comes back null.
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readInt(),
        source.readInt(),
        source.readInt(),
        source.readInt(),
        source.readInt(),
        1 == source.readInt(),
        source.readInt(),
        source.readInt(),
        source.readInt(),
        source.readString()!!,
        source.readInt(),
        source.readInt(),
        source.readInt()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(is_manager)
        dest.writeInt(super_manager)
        dest.writeInt(type)
        dest.writeInt(state)
        dest.writeInt(status)
        dest.writeInt(speak)
        // mic_speaking is sent as an int: 1 for true and 0 for false. The constructor treats only
        // 1 as true.
        dest.writeInt((if (mic_speaking == true) 1 else 0))
        dest.writeInt(seat_frame)
        dest.writeInt(effects)
        dest.writeInt(screen)
        dest.writeString(headline_cost)
        dest.writeInt(egg_control)
        dest.writeInt(balance)
        dest.writeInt(lucky)
    }

    override fun describeContents() = 0
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserStatusBean> = object : Parcelable.Creator<UserStatusBean> {
            override fun createFromParcel(source: Parcel): UserStatusBean = UserStatusBean(source)
            override fun newArray(size: Int): Array<UserStatusBean?> = arrayOfNulls(size)
        }
    }
}
