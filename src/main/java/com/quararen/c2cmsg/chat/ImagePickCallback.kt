/*
 * Adapts a lambda to the image picker's listener and passes on the selected path.
 */
package com.quararen.c2cmsg.chat

import com.quararen.base.imgpicker.ImagePicker

internal class ImagePickCallback(private val callback: (String) -> Unit) : ImagePicker.ImageSelectListener {
    override fun onImageSelected(path: String?) {
        // A null path throws here and never reaches the callback.
        callback(path!!)
    }

}
