/*
 * Offers an app update. It shows the release text, and when the update button is tapped it
 * downloads the package to update.apk in the app's external files directory, reporting progress on
 * that button. UpdateCallbacks calls onProgress and onFinish on this dialog. A successful finish
 * opens the package installer through a FileProvider uri and dismisses, while a failure re-enables
 * the button for another try. Create it with newInstance so the url and content arguments exist.
 */
package com.quararen.base.helper.updata

import android.content.Intent
import android.os.Bundle
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.FileProvider
import com.quararen.base.BaseDialogFragment
import com.galmeto.update.UpdateCallbacks
import com.quararen.base.R
import com.quararen.base.been.VersionBean
import com.quararen.base.image.ToastHelper
import java.io.File

class UpdataDialog : BaseDialogFragment(), UpdateCallbacks.DownloadListener {

    private val apkFile by lazy { File(requireContext().getExternalFilesDir(null), "update.apk") }

    override fun getLayoutRes(): Int {
        return R.layout.base_dialog_update
    }

    override fun observeViewModel() {
        val view = requireView()
        view.findViewById<TextView>(R.id.tv_content).text = requireArguments().getString("content")
        view.findViewById<TextView>(R.id.tv_update).setOnClickListener {
            // Disabled so a second tap cannot start another download into the same file.
            it.isEnabled = false
            view.findViewById<ProgressBar>(R.id.progress_bar).visibility = android.view.View.VISIBLE
            // The url argument is force-unwrapped; newInstance always puts it in the bundle.
            UpdateCallbacks.download(requireArguments().getString("url")!!, apkFile, this)
        }
    }

    override fun onFinish(isFinish: Boolean?) {
        // Returns early once the dialog is detached, since the toast and the FileProvider lookup
        // both need a context.
        val context = context ?: return
        if (isFinish != true) {
            ToastHelper.showToast(context, "下载失败，请稍后重试")
            view?.findViewById<TextView>(R.id.tv_update)?.apply { isEnabled = true; text = "重新下载" }
            return
        }
        val uri = FileProvider.getUriForFile(context, context.getString(R.string.common_authorities), apkFile)
        startActivity(Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(uri, "application/vnd.android.package-archive")
            // The read grant lets the installer open the content uri.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK)
        })
        dismiss()
    }

    override fun onProgress(current: Long?, total: Long?) {
        // Integer division rounds down: 3 of 8 bytes gives 3 * 100 / 8 = 37. A missing or zero
        // total shows 0.
        val progress = if (total != null && total > 0) (current ?: 0) * 100 / total else 0
        view?.findViewById<ProgressBar>(R.id.progress_bar)?.progress = progress.toInt()
        view?.findViewById<TextView>(R.id.tv_update)?.text = "下载中 $progress%"
    }

    companion object {
        fun newInstance(version: VersionBean) = UpdataDialog().apply {
            arguments = Bundle().apply {
                putString("url", version.download_url)
                putString("content", version.content)
            }
        }
    }
}
