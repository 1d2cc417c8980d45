package com.quararen.base.helper.updata

import com.quararen.base.BaseDialogFragment
import com.galmeto.update.UpdateCallbacks

class UpdataDialog : BaseDialogFragment(), UpdateCallbacks.DownloadListener {

    override fun getLayoutRes(): Int {
        TODO("not implemented")
    }

    override fun observeViewModel() {
        TODO("not implemented")
    }

    override fun onFinish(isFinish: Boolean?) {
        TODO("not implemented")
    }

    override fun onProgress(current: Long?, total: Long?) {
        TODO("not implemented")
    }

}
