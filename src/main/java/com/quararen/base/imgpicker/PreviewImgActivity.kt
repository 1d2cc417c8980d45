package com.quararen.base.imgpicker

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.ImageView
import com.quararen.base.BaseActivity
import com.quararen.base.R
import com.quararen.base.been.PreviewBean
import com.quararen.base.image.ImageLoader

/**
 * 看大图：图片铺满屏幕，点一下关闭
 */
class PreviewImgActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.base_activity_preview_img

    override fun observeLiveData() {}

    override fun initViewData() {
        val image = findViewById<ImageView>(R.id.iv_img)
        ImageLoader.loadNoCache(this, intent.getStringExtra(KEY_URL).orEmpty(), image)
        image.setOnClickListener { finish() }
    }

    companion object {
        private const val KEY_URL = "img_url"

        /** 看 url 的图（私聊里点图片；第三个参数私聊传 false，这里不读） */
        @JvmStatic
        fun start2(context: Context, url: String, flag: Boolean) {
            val intent = Intent(context, PreviewImgActivity::class.java).putExtra(KEY_URL, url)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /** 看相册里的第 position 张（用户主页点封面） */
        @JvmStatic
        fun newIntentWithBeans(context: Context, position: Int, userId: String, beans: List<PreviewBean>): Intent =
            Intent(context, PreviewImgActivity::class.java).putExtra(KEY_URL, beans[position].url)
    }
}
