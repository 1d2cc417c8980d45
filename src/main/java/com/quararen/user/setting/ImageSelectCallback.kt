package com.quararen.user.setting

import com.quararen.base.imgpicker.ImagePicker

/**
 * Forwards the image picker's selection to a Kotlin function.
 */
internal class ImageSelectCallback(private val callback: (String?) -> Unit) :
    ImagePicker.ImageSelectListener {


    /**
     * Path is passed through unchanged and may be null.
     */
    override fun onImageSelected(path: String?) {
        callback(path)
    }
}
