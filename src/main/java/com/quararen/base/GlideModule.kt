/*
 * Sets Glide's app-wide limits: the memory cache and the bitmap pool are each capped at 1024 ×
 * 1024 × 10 = 10,485,760 bytes (10 MiB). The annotation lets Glide's generated code find this
 * module.
 */
package com.quararen.base

import android.content.Context

import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.module.AppGlideModule

@com.bumptech.glide.annotation.GlideModule
class GlideModule : AppGlideModule() {
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        builder.setMemoryCache(LruResourceCache(1024L * 1024 * 10))
            .setBitmapPool(LruBitmapPool(1024L * 1024 * 10))

    }
}
