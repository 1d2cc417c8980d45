package com.quararen.c2cmsg.chat

import com.quararen.base.imgpicker.ImagePicker

internal class ImagePickCallback(private val callback: (String) -> Unit) : ImagePicker.OnImagePickedListener {
    override fun onImagePicked(path: String?) {
        callback(path!!)
    }

}
