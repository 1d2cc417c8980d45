package com.quararen.base.dialog;

/**
 * 提示弹窗的按钮回调
 */
public interface CommonDialogListener {
    /** 确定 */
    default void onConfirm() {
    }

    /** 取消 */
    default void onCancel() {
    }
}
