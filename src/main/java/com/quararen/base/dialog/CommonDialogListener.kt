package com.quararen.base.dialog

/**
 * 提示弹窗的按钮回调
 */
abstract class CommonDialogListener {
    /** 确定 */
    abstract fun onConfirm()

    /** 取消 */
    open fun onCancel() {}
}
