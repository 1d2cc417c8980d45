/*
 * Downloads a url into a file with OkHttp on a new thread, posting progress after each buffer and
 * one final result to the main thread.
 */
package com.galmeto.update

import android.os.Handler
import android.os.Looper
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import kotlin.concurrent.thread

/**
 * 安装包下载：进度和结果在主线程交给 DownloadListener
 */
object UpdateCallbacks {

    interface DownloadListener {
        fun onProgress(current: Long?, total: Long?)

        fun onFinish(isFinish: Boolean?)
    }

    fun download(url: String, file: File, listener: DownloadListener) {
        val main = Handler(Looper.getMainLooper())
        thread {
            val finished = try {
                OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
                    val body = response.body()
                    // A non-2xx response or missing body counts as failure, and the file is not
                    // opened.
                    if (!response.isSuccessful || body == null) return@use false
                    // contentLength is -1 when the server gives no length, so total may be -1.
                    val total = body.contentLength()
                    var current = 0L
                    file.outputStream().use { out ->
                        val input = body.byteStream()
                        val buffer = ByteArray(8192)
                        while (true) {
                            val read = input.read(buffer)
                            if (read < 0) break
                            out.write(buffer, 0, read)
                            current += read
                            // Copied into a val so each posted lambda sees the count at that
                            // moment, not a later one.
                            val now = current
                            main.post { listener.onProgress(now, total) }
                        }
                    }
                    true
                }
            } catch (e: Exception) {
                // Any exception, from network or file, ends as onFinish(false); a partly written
                // file may remain.
                false
            }
            main.post { listener.onFinish(finished) }
        }
    }
}
