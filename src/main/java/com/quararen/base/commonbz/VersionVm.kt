package com.quararen.base.commonbz

import android.app.Application
import android.os.Bundle
import androidx.core.content.pm.PackageInfoCompat
import com.meldenix.vm.BaseViewModel
import com.quararen.base.coroutine.getRepo
import com.quararen.base.coroutine.launchCommon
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
            val current = PackageInfoCompat.getLongVersionCode(app.packageManager.getPackageInfo(app.packageName, 0))
            if (version != null && version.code > current) {
                toast("发现新版本：${version.content}")
            } else if (showTip) {
                toast("已是最新版本")
            }
        })
    }
}
