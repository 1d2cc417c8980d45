/*
 * View model that submits a report through RoomRepository2 inside launchCommon and then shows a
 * success toast.
 */
package com.quararen.base.commonbz

import android.app.Application
import android.os.Bundle
import com.meldenix.vm.BaseViewModel
import com.quararen.base.coroutine.getRepo
import com.quararen.base.coroutine.launchCommon
import com.quararen.base.service.api.RoomRepository2

/**
 * 举报
 */
class ReportVm(application: Application, bundle: Bundle?) : BaseViewModel(application, bundle) {
    /**
     * 举报
     */
    fun report(id: String, reportObject: String, type: String) {
        launchCommon({
            getRepo<RoomRepository2>().reportObject(id, reportObject, type)
            // Runs only after reportObject returns without throwing, because both steps run in
            // order within one block.
            toast("举报成功")
        })
    }
}
