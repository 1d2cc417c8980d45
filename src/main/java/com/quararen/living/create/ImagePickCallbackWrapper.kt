/*
 * Adapts ImagePicker's selection listener to a plain function by passing each selected image
 * string to the callback.
 */
package com.quararen.living.create

import com.quararen.base.imgpicker.ImagePicker

import kotlin.jvm.functions.Function1

internal class ImagePickCallbackWrapper(private val callback: Function1<String, Unit>) : ImagePicker.ImageSelectListener {
    override fun onImageSelected(img: String) {
        callback.invoke(img)
    }
}
