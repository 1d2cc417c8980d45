/*
 * Glide bitmap transformation that rounds bitmap corners by a radius in pixels; the disk cache key
 * and equals both depend on the radius and corner type, so transforms with different radii are
 * cached apart.
 */
package com.example.module_voice.circle

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/**
 * 圆角裁剪：radius 为像素，cornerType 为要圆的角
 */
class RoundedCornerTransform(private val radius: Int, private val cornerType: CornerType) : BitmapTransformation() {

    enum class CornerType {
        ALL
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap =
        TransformationUtils.roundedCorners(pool, toTransform, radius)

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The key text joins the class name, radius and corner type, e.g. radius 12 with ALL gives
        // RoundedCornerTransform12ALL; it must change whenever the output would, or Glide would
        // serve another radius's cached bitmap.
        messageDigest.update("RoundedCornerTransform$radius$cornerType".toByteArray())
    }

    override fun equals(other: Any?) =
        other is RoundedCornerTransform && other.radius == radius && other.cornerType == cornerType

    override fun hashCode() = javaClass.name.hashCode() * 31 + radius
}
