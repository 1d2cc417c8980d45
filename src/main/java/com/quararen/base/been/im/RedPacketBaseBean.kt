package com.quararen.base.been.im

import android.os.Parcel
import android.os.Parcelable
import com.quararen.json.Json

/**
 * 房间里的红包基础信息：还没抢的红包
 */
data class RedPacketBaseBean(
    var list: ArrayList<RedPacketBean> = arrayListOf(),
    /** the room's red packets not grabbed yet (the lists read this) */
    var collections: ArrayList<RedPacketBean> = arrayListOf()
) : Parcelable {
    // handed to the send screen in an intent: carried as its JSON
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(Json.toJson(this))

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<RedPacketBaseBean> {
        override fun createFromParcel(source: Parcel): RedPacketBaseBean =
            Json.fromJson(source.readString(), RedPacketBaseBean::class.java)

        override fun newArray(size: Int) = arrayOfNulls<RedPacketBaseBean>(size)
    }
}
