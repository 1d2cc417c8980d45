/*
 * Wraps the Umeng social SDK for third-party login and web sharing. authorize, getUserInfo and
 * logout each call UMShareAPI with the platform mapped by toMedia and answer through an
 * AuthListener, which turns the returned map into a ThirdPartyLoginBean. share builds a UMWeb page
 * from a ShareEntity and forwards each SDK callback to the ShareListener together with the
 * entity's platform.
 */
package com.quararen.share

import android.app.Activity
import android.content.Context
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb

/**
 * 第三方授权与登录（友盟）
 */
object ShareManager {

    fun authorize(context: Context, platform: Platform, callback: ShareCallback) {
        UMShareAPI.get(context).doOauthVerify(context, platform.toMedia(), AuthListener(callback))
    }

    //拉取用户信息：昵称、头像、性别
    fun getUserInfo(context: Context, platform: Platform, callback: ShareCallback) {
        UMShareAPI.get(context).getPlatformInfo(context, platform.toMedia(), AuthListener(callback))
    }

    //取消授权
    fun logout(context: Context, platform: Platform, callback: ShareCallback?) {
        UMShareAPI.get(context).deleteOauth(context, platform.toMedia(), AuthListener(callback))
    }

    //分享网页
    fun share(activity: Activity?, entity: ShareEntity, listener: ShareListener) {
        val web = UMWeb(entity.url).apply {
            setTitle(entity.title)
            setDescription(entity.text)
            // A thumbnail is attached only when the entity has an image url.
            entity.imageUrl?.let { setThumb(UMImage(activity, it)) }
        }
        ShareAction(activity).setPlatform(entity.platform.toMedia()).withMedia(web)
            .setCallback(object : UMShareListener {
                override fun onStart(media: SHARE_MEDIA) = listener.onStart(entity.platform)
                override fun onResult(media: SHARE_MEDIA) = listener.onComplete(entity.platform)
                override fun onError(media: SHARE_MEDIA, t: Throwable?) = listener.onError(entity.platform, t)
                override fun onCancel(media: SHARE_MEDIA) = listener.onCancel(entity.platform)
            }).share()
    }

    private fun Platform.toMedia() = when (this) {
        Platform.Wechat -> SHARE_MEDIA.WEIXIN
        Platform.Wechat_Circle -> SHARE_MEDIA.WEIXIN_CIRCLE
        Platform.QQ -> SHARE_MEDIA.QQ
        Platform.QZONE -> SHARE_MEDIA.QZONE
    }

    /**
     * The callback may be null, as logout permits; results are then dropped.
     */
    private class AuthListener(val callback: ShareCallback?) : UMAuthListener {
        override fun onComplete(platform: SHARE_MEDIA, action: Int, data: Map<String, String>?) {
            // A null data map gives onSuccess(null). A missing key becomes an empty string: a map
            // holding only openid and name leaves unionid, headimgurl and sex empty.
            callback?.onSuccess(data?.let {
                ThirdPartyLoginBean().apply {
                    openid = it["openid"] ?: ""
                    unionid = it["unionid"] ?: ""
                    name = it["name"] ?: ""
                    headimgurl = it["iconurl"] ?: ""
                    sex = it["gender"] ?: ""
                }
            })
        }

        override fun onError(platform: SHARE_MEDIA, action: Int, t: Throwable?) {
            // The SDK's action value is passed on as the error code.
            callback?.onError(action, t?.message)
        }
    }
}
