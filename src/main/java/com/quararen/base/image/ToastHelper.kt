/*
 * Shows short custom toasts through CustomToast. The four show methods have identical bodies: each
 * ignores an empty message and otherwise shows it with Toast.LENGTH_SHORT. The instance field
 * points back at the object itself, so Java code can reach it as ToastHelper.instance.
 */
package com.quararen.base.image

import android.content.Context
import android.text.TextUtils
import android.widget.Toast

object ToastHelper {
  /** Java 里以 ToastHelper.instance 取用 */
  @JvmField
  val instance: ToastHelper = this

  fun showNotice(context: Context, msg: String) {
    // TextUtils.isEmpty is true for an empty string, so no blank toast is ever created.
    if (!TextUtils.isEmpty(msg)) {
      // 创建并显示自定义 Toast
      val customToast = CustomToast.makeText(context, msg, Toast.LENGTH_SHORT)
      customToast.show()
    }

  }
  fun showTip(context: Context, msg: String) {
    if (!TextUtils.isEmpty(msg)) {
      // 创建并显示自定义 Toast
      val customToast = CustomToast.makeText(context, msg, Toast.LENGTH_SHORT)
      customToast.show()
    }
  }
  fun showMessage(context: Context, msg: String) {
    if (!TextUtils.isEmpty(msg)) {
      // 创建并显示自定义 Toast
      val customToast = CustomToast.makeText(context, msg, Toast.LENGTH_SHORT)
      customToast.show()
    }
  }
  fun showToast(context: Context, msg: String) {
    if (!TextUtils.isEmpty(msg)) {
      // 创建并显示自定义 Toast
      val customToast = CustomToast.makeText(context, msg, Toast.LENGTH_SHORT)
      customToast.show()
    }
  }
}
