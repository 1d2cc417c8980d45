/*
 * Initializes utilcode and Fresco for the given Application, with Fresco's memory chunks set to
 * BUFFER_MEMORY.
 */
package com.quararen.ut.env

import android.app.Application
import com.blankj.utilcode.util.Utils
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.facebook.imagepipeline.core.MemoryChunkType

/**
 * 初始化各进程都要用到的工具组件
 */
object ComponentInitializer {
    fun init(application: Application) {
        // utilcode needs the Application before its helpers, such as the keyboard calls, are used.
        Utils.init(application)
        // Fresco 用 Java 内存，不加载 native 库
        Fresco.initialize(application, ImagePipelineConfig.newBuilder(application)
            .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
            .build())
    }
}
