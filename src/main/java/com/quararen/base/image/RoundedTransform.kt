/*
 * A Glide bitmap transformation that rounds a bitmap's corners by a fixed pixel radius, taking
 * bitmaps from Glide's pool. Its disk cache key, equality and hash all depend only on the radius,
 * so instances with equal radius count as the same transformation.
 */
package com.quararen.base.image

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/**
 * 圆角裁剪，radius 为像素
 */
class RoundedTransform(context: Context, private val radius: Int) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap =
        TransformationUtils.roundedCorners(pool, toTransform, radius)

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("RoundedTransform$radius".toByteArray())
    }

    override fun equals(other: Any?) = other is RoundedTransform && other.radius == radius

    override fun hashCode() = javaClass.name.hashCode() * 31 + radius
}
