/*
 * Drives a page's multi-state display through LoadSir. bindLoadLayout registers the view and
 * starts it on the loading state. After that, integer codes are passed to showWithConvertor, and
 * StatusCodeMapper turns each code into the callback class to show. bindLoadLayout must be called
 * first: showStatus only logs when nothing is registered, while the empty and image helpers go on
 * to use loadService directly. Those helpers switch to the empty state with code 501, then hand
 * LoadSir a Transport that fills that state's image and text views.
 */
package com.quararen.base.image

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.alibaba.android.arouter.launcher.ARouter
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.callback.SuccessCallback
import com.kingja.loadsir.core.Convertor
import com.kingja.loadsir.core.LoadLayout
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.kingja.loadsir.core.Transport
import com.quararen.base.R
import com.quararen.base.user.UserSession
import com.quararen.base.weigdt.EmptyView
import com.quararen.base.weigdt.ErrorView
import com.quararen.base.weigdt.LoadingView
import com.quararen.base.weigdt.ServerErrorStatusView
import com.quararen.base.weigdt.TokenInvalidView
import lib.log.core.Logger

/**
 * 页面状态管理
 */
class LoadStatusHelper {

  private var loadService: LoadService<Any>? = null

  fun bindLoadLayout(view: View): LoadLayout {
    // NoopRetryListener makes a tap on any status page do nothing. StatusCodeMapper lets plain Int
    // codes select the page.
    loadService = LoadSir.getDefault().register(view, NoopRetryListener, StatusCodeMapper)
    // The loading state is shown right away, so the content stays hidden until a code is reported.
    loadService!!.showCallback(LoadingView::class.java)
    return loadService!!.loadLayout
  }


  @SuppressLint("WrongConstant")
  fun showStatus(code: Int) {
    if (loadService != null) {
      if (code == 1001) {
        // For 1001 the page goes back to code 0, the success or content state, instead of the
        // token-invalid view, before navigating away.
        loadService!!.showWithConvertor(0)
        //跳转到登录页
        UserSession.clearSession()
        // NEW_TASK together with CLEAR_TASK discards the existing activity stack, so the login
        // screen becomes the only task root.
        ARouter.getInstance().build("/login/login")
          .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
          .navigation()
      } else {
        loadService!!.showWithConvertor(code)
      }
    } else {
      Logger.e("使用多状态管理，先注册registerLoad")
    }
  }

  @SuppressLint("WrongConstant")
  fun showImageStatus(imgId: Int, content: String) {
    showStatus(501)
    // Code 501 maps to EmptyView, so this Transport edits the views of the empty state just shown.
    loadService!!.setCallBack(EmptyView::class.java, ImageStatusCallback(imgId, content))
  }

  @SuppressLint("WrongConstant")
  fun showEmptyStatus(content1: String, content2: String, @DrawableRes emptyPic: Int? = null, contentColor1: String = "") {
    showStatus(501)
    loadService!!.setCallBack(EmptyView::class.java, EmptyStatusCallback(emptyPic, contentColor1, content1, content2))
  }


  object StatusCodeMapper : Convertor<Any> {
    override fun map(code: Any?): Class<out Callback> {
      // The code must be a Number. showWithConvertor's Int arguments are narrowed with toInt
      // before the lookup.
      return StatusCodeMapper.classForCode((code as Number).toInt())
    }

    // 根据状态码选择对应的状态页
    fun classForCode(code: Int): Class<out Callback> {
      // 0 shows content, 501 empty, 503 loading, 1001 token invalid and 5001 server error. Any
      // other value, for example 404, falls through to ErrorView.
      return if (code == 0) SuccessCallback::class.java else if (code == 501) EmptyView::class.java else if (code == 503) LoadingView::class.java else if (code == 1001) TokenInvalidView::class.java else if (code == 5001) ServerErrorStatusView::class.java else ErrorView::class.java
    }
  }

  object NoopRetryListener : Callback.OnReloadListener {
    override fun onReload(v: View?) {

    }
  }

  /**
   * Fills the empty layout: the image is shown only when a drawable is given, and the secondary
   * message is always made visible.
   */
  class EmptyStatusCallback(private val emptyPic: Int?, private val contentColor1: String, private val content1: String, private val content2: String) : Transport {
    override fun order(context: Context?, view: View) {
      if (emptyPic == null) {
        view.findViewById<ImageView>(R.id.iv_empty).visibility = View.GONE
      } else {
        view.findViewById<ImageView>(R.id.iv_empty).visibility = View.VISIBLE
        view.findViewById<ImageView>(R.id.iv_empty).setImageResource(emptyPic)
      }

      if (contentColor1.isNotEmpty()) {
        // Color.parseColor accepts forms such as "#999999" and throws IllegalArgumentException for
        // strings it cannot parse.
        view.findViewById<TextView>(R.id.tv_empty).setTextColor(Color.parseColor(contentColor1))
      }
      view.findViewById<TextView>(R.id.tv_empty).text = content1
      view.findViewById<TextView>(R.id.tv_secondary_msg).visibility = View.VISIBLE
      view.findViewById<TextView>(R.id.tv_secondary_msg).text = content2

    }
  }

  class ImageStatusCallback(private val imgId: Int, private val content: String) : Transport {
    override fun order(context: Context?, view: View?) {
      // An imgId of 0 hides the image. Any other id is set without touching the view's visibility.
      if (imgId == 0) {
        view!!.findViewById<ImageView>(R.id.iv_empty).visibility = View.GONE
      }
      view!!.findViewById<ImageView>(R.id.iv_empty).setImageResource(imgId)
      view.findViewById<TextView>(R.id.tv_empty).text = content


    }
  }


}
