/*
 * Compares the server's newest version with the installed one. When the server's is higher, it
 * shows the update dialog over the top activity; otherwise it can show an up-to-date tip.
 */
package com.quararen.base.commonbz

import android.app.Application
import android.os.Bundle
import androidx.core.content.pm.PackageInfoCompat
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.meldenix.vm.BaseViewModel
import com.quararen.base.coroutine.getRepo
import com.quararen.base.coroutine.launchCommon
import com.quararen.base.helper.updata.UpdataDialog
import com.quararen.base.service.appconfig.ConfigService

/**
 * 版本检查
 */
class VersionVm(application: Application, bundle: Bundle?) : BaseViewModel(application, bundle) {

    /**
     * @param showTip 已是最新版本时也提示
     */
    fun checkVersion(showTip: Boolean) {
        launchCommon({
            val app = getApplication<Application>()
            val version = getRepo<ConfigService>().getVersion(app.packageName, "1")
            // The installed package's long version code, which PackageInfoCompat reads on every
            // API level.
            val current = PackageInfoCompat.getLongVersionCode(app.packageManager.getPackageInfo(app.packageName, 0))
            // Only a strictly higher code counts: server 120 against installed 118 shows the
            // dialog, while 118 against 118 falls through, and so does a null version, which can
            // then lead to the up-to-date tip.
            if (version != null && version.code > current) {
                (ActivityUtils.getTopActivity() as? FragmentActivity)?.let {
                    // Reached only when the top activity is a FragmentActivity; otherwise the
                    // update is not shown at all.
                    UpdataDialog.newInstance(version).show(it.supportFragmentManager, "UpdataDialog")
                }
            } else if (showTip) {
                toast("已是最新版本")
            }
        })
    }
}
