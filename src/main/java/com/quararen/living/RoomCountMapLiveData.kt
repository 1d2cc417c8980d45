/*
 * Each invoke returns a new MutableLiveData for a string-to-int HashMap, with no value set yet.
 */
package com.quararen.living

import androidx.lifecycle.MutableLiveData

internal object RoomCountMapLiveData : () -> MutableLiveData<HashMap<String, Int>> {
    override fun invoke(): MutableLiveData<HashMap<String, Int>> {
        return MutableLiveData()
    }
}
