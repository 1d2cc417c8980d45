/*
 * Each call yields a new, unset MutableLiveData for a mutable ArrayList of ImMessage items.
 */
package com.quararen.living

import androidx.lifecycle.MutableLiveData
import com.quararen.im.message.ImMessage

internal object RoomImListLiveData : () -> MutableLiveData<ArrayList<ImMessage>> {
    override fun invoke(): MutableLiveData<ArrayList<ImMessage>> {
        return MutableLiveData()
    }
}
