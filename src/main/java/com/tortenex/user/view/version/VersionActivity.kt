/*
 * Shows an untitled update prompt with two buttons: the left one just closes it, and the right one
 * hands the download URL to UpdateDownloader and then closes. The URL arrives as an intent extra.
 * The companion builds that intent, and it must use the same "download_url" key that onCreate
 * reads.
 */
package com.tortenex.user.view.version

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Window
import com.tortenex.user.R
import com.tortenex.user.update.UpdateDownloader
import kotlinx.android.synthetic.main.user_activity_version.*

class VersionActivity : Activity() {
    private var downloadUrl: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before setContentView, so this call comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.user_activity_version)
        downloadUrl = intent.getStringExtra("download_url")
        tv_left.setOnClickListener { finish() }
        tv_right.setOnClickListener {
            // Passes the application context because this activity finishes right after starting
            // the download.
            UpdateDownloader(applicationContext).download(downloadUrl)
            finish()
        }
    }


    companion object Launcher {
        fun createIntent(context: Context, url: String): Intent {
            val intent = Intent(context, VersionActivity::class.java)
            intent.putExtra("download_url", url)
            // NEW_TASK lets callers start this from a non-activity context, and SINGLE_TOP reuses
            // an instance already on top of the stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            return intent
        }
    }
}
