/*
 * Each call returns a new, empty MutableLiveData of String.
 */
package com.quararen.income

import androidx.lifecycle.MutableLiveData

internal object StringLiveData : () -> MutableLiveData<String> {
    override fun invoke(): MutableLiveData<String> {
        return MutableLiveData()
    }
}
