/*
 * Holds the room's red packets not yet grabbed, and travels in Intents or Bundles as a Parcelable
 * whose whole content is a single JSON string.
 */
package com.quararen.base.been.im

import android.os.Parcel
import android.os.Parcelable
import com.quararen.json.Json

/**
 * 房间里的红包基础信息：还没抢的红包（发红包页经 ARouter 拿到它）
 */
data class RedPacketBaseBean(
    var collections: ArrayList<RedPacketBean> = arrayListOf()
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Must stay symmetric with createFromParcel: one JSON string written out, and that same string
     * parsed back into this class.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(Json.toJson(this))

    companion object CREATOR : Parcelable.Creator<RedPacketBaseBean> {
        override fun createFromParcel(source: Parcel): RedPacketBaseBean = Json.fromJson(source.readString(), RedPacketBaseBean::class.java)

        override fun newArray(size: Int) = arrayOfNulls<RedPacketBaseBean>(size)
    }
}
