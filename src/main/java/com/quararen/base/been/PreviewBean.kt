/*
 * Holds one album entry's address and kind, and carries it between Android components as a
 * Parcelable.
 */
package com.quararen.base.been

import android.os.Parcel
import android.os.Parcelable

/** 相册里的一项：图片或视频（type 1）的地址 */
class PreviewBean : Parcelable {
    var url: String = ""
    var type: Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeInt(type)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<PreviewBean> {
        /**
         * Reads url and then type, the same order in which writeToParcel writes them, so changing
         * one side alone would misread the parcel; a null string read back becomes "".
         */
        override fun createFromParcel(source: Parcel) = PreviewBean().apply {
            url = source.readString().orEmpty()
            type = source.readInt()
        }

        override fun newArray(size: Int) = arrayOfNulls<PreviewBean>(size)
    }
}
