/*
 * Creates a fresh, empty MutableLiveData holding a List of RoomlabelBean each time it is invoked
 * as a Function0.
 */
package com.quararen.living.create

import androidx.lifecycle.MutableLiveData

import com.quararen.base.been.room.RoomlabelBean

import kotlin.jvm.functions.Function0

internal object RoomLabelListLiveDataFactory : Function0<MutableLiveData<List<RoomlabelBean>>> {
    override fun invoke(): MutableLiveData<List<RoomlabelBean>> {
        return MutableLiveData<List<RoomlabelBean>>()
    }
}
