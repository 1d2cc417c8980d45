/*
 * Shares an invite for the chosen platform. It builds a link from the configured new_main base,
 * attaches fixed title, description and image, and passes the result to ShareManager with the
 * current activity. ShareCallback turns a cancel or an error into a short toast; start and
 * completion do nothing.
 */
package com.quararen.base.image

import com.quararen.base.config.EnvironmentConfig
import com.quararen.share.Platform
import com.quararen.share.ShareEntity
import com.quararen.share.ShareListener
import com.quararen.share.ShareManager

/**
 * 分享类
 */
object ShareHelper {
  /**
   * 分享
   */

  fun shareInvite(platform: Platform, uid: String) {
    // For a base B and uid 42, the link is B/share?id=42.
    var url = EnvironmentConfig.getInstance().getConfig().new_main + "/share?id=" + uid
    val shareEntity = ShareEntity(platform, url, "您的蜜糖正在派送，欢迎来悦听接收~", "我正在悦听房间聊天，快来一起吧")
    shareEntity.setImageUrl("http://files.example/im/img/avatar/1577170931_83.png")
    ShareManager.share(AppActivityManager.get().currentActivity(), shareEntity,ShareCallback())
  }

  class ShareCallback :ShareListener{
    override fun onStart(platform: Platform?) {
    }
    override fun onCancel(platform: Platform?) {
      ToastHelper.showMessage(AppActivityManager.get().currentActivity(), "分享取消")
    }

    override fun onError(platform: Platform?, throwable: Throwable?) {
      ToastHelper.showMessage(AppActivityManager.get().currentActivity(), "分享失败")
    }

    override fun onComplete(platform: Platform?) {

    }
  }
}
