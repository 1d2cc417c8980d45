/*
 * Returns a new, empty MutableLiveData for a List of String on every invoke.
 */
package com.quararen.living.create

import androidx.lifecycle.MutableLiveData

import kotlin.jvm.functions.Function0

internal object StringListLiveDataFactory : Function0<MutableLiveData<List<String>>> {
    override fun invoke(): MutableLiveData<List<String>> {
        return MutableLiveData<List<String>>()
    }
}
