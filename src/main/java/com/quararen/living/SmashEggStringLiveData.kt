/*
 * Each invoke returns a new MutableLiveData carrying a String, with no value set.
 */
package com.quararen.living

import androidx.lifecycle.MutableLiveData

internal object SmashEggStringLiveData : () -> MutableLiveData<String>{
    override fun invoke(): MutableLiveData<String> {
        return MutableLiveData()
    }
}
