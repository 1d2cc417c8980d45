package com.quararen.base.imgpicker

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import com.fenrinor.vmannotation.vm
import com.meldenix.vm.LifeCircleCallBack
import com.quararen.base.BaseActivity
import com.quararen.base.R
import com.quararen.base.been.PreviewBean
import com.quararen.base.image.ImageLoader
import com.quararen.base.user.UserSession

/**
 * 看大图：图片铺满屏幕，点一下关闭；自己相册里的图可以删除
 */
class PreviewImgActivity : BaseActivity() {

    @vm
    lateinit var viewModel: ImgVm

    override fun getLayoutId(): Int = R.layout.base_activity_preview_img

    override fun observeLiveData() {}

    override fun initViewData() {
        val url = intent.getStringExtra(KEY_URL).orEmpty()
        val image = findViewById<ImageView>(R.id.iv_img)
        ImageLoader.loadNoCache(this, url, image)
        image.setOnClickListener { finish() }
        findViewById<View>(R.id.tv_delete).apply {
            visibility = if (intent.getStringExtra(KEY_USER_ID) == UserSession.getUid()) View.VISIBLE else View.GONE
            setOnClickListener { viewModel.loadImage(url, LifeCircleCallBack(lifecycle) { finish() }) }
        }
    }

    companion object {
        private const val KEY_URL = "img_url"
        private const val KEY_USER_ID = "user_id"

        /** 看 url 的图（私聊里点图片；第三个参数私聊传 false，这里不读） */
        @JvmStatic
        fun start2(context: Context, url: String, flag: Boolean) {
            val intent = Intent(context, PreviewImgActivity::class.java).putExtra(KEY_URL, url)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /** 看 userId 相册里的第 position 张（主页点封面、编辑资料点照片） */
        @JvmStatic
        fun newIntentWithBeans(context: Context, position: Int, userId: String, beans: List<PreviewBean>): Intent =
            Intent(context, PreviewImgActivity::class.java).putExtra(KEY_URL, beans[position].url).putExtra(KEY_USER_ID, userId)
    }
}
