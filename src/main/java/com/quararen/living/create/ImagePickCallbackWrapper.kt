package com.quararen.living.create

import com.quararen.base.imgpicker.ImagePicker

import kotlin.jvm.functions.Function1

internal class ImagePickCallbackWrapper(private val callback: Function1<String, Unit>) : ImagePicker.Callback {
    override fun onImagePicked(img: String) {
        callback.invoke(img)
    }
}
