/*
 * Works like ImageUploadRefI. It is a Function1 whose invoke hands the image string to
 * CreateRoomActivity.uploadImg, and its getName and getOwner describe that target.
 */
package com.quararen.living.create

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class ImageUploadRefJ(private val activity: CreateRoomActivity) : Function1<String, Unit> {
    fun getName(): String {
        return "uploadImg"
    }

    override fun invoke(p1: String) {
        uploadImg(p1)
    }

    fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(CreateRoomActivity::class.java)
    }

    fun uploadImg(p1: String) {
        activity.uploadImg(p1)
    }

    /**
     * JVM descriptor for a method that takes one String and returns void, the shape of uploadImg.
     */
    fun getSignature(): String {
        return "uploadImg(Ljava/lang/String;)V"
    }
}
