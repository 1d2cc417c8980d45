/*
 * Full-screen image viewer built on a ViewPager of PreviewImgFragment pages. Callers either open
 * one image by URL through start2, or build an intent through newIntentWithBeans holding a list of
 * PreviewBean items, a start position and an owner id. initViewData reads those extras back to
 * choose the page count and each page's content. The delete button shows only when the owner id
 * equals the signed-in user's uid. On click it passes the current page's url to the view model,
 * and the screen closes when that callback fires.
 */
package com.quararen.base.imgpicker

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.fenrinor.vmannotation.vm
import com.meldenix.vm.LifeCircleCallBack
import com.quararen.base.BaseActivity
import com.quararen.base.R
import com.quararen.base.been.PreviewBean
import com.quararen.base.user.UserSession

/**
 * 看大图：一张图（url），或相册里的图和视频一页一项（PreviewImgFragment）；自己相册里的图可以删除
 */
class PreviewImgActivity : BaseActivity() {

    @vm
    lateinit var viewModel: ImgVm

    override fun getLayoutId(): Int = R.layout.base_activity_preview_img

    override fun observeLiveData() {}

    override fun initViewData() {
        val beans = intent.getParcelableArrayListExtra<PreviewBean>(KEY_BEANS)
        val pager = findViewById<ViewPager>(R.id.vp_preview)
        // This behaviour keeps only the visible page resumed, while the pages beside it are held
        // at started.
        pager.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            // With no bean list the pager has exactly one page, built from the URL extra.
            override fun getCount() = beans?.size ?: 1

            override fun getItem(position: Int) = if (beans == null) {
                PreviewImgFragment.newInstanceByUrl(intent.getStringExtra(KEY_URL))
            } else {
                PreviewImgFragment.newInstanceByBean(beans[position])
            }
        }
        // The URL form puts no position extra, so it opens at page 0.
        pager.currentItem = intent.getIntExtra(KEY_POSITION, 0)
        findViewById<View>(R.id.tv_delete).apply {
            visibility = if (intent.getStringExtra(KEY_USER_ID) == UserSession.getUid()) View.VISIBLE else View.GONE
            setOnClickListener {
                viewModel.loadImage(beans!![pager.currentItem].url, LifeCircleCallBack(lifecycle) { finish() })
            }
        }
    }

    companion object {
        private const val KEY_URL = "img_url"
        private const val KEY_BEANS = "beans"
        private const val KEY_POSITION = "position"
        private const val KEY_USER_ID = "user_id"

        /** 看 url 的图（私聊里点图片；第三个参数私聊传 false，这里不读） */
        @JvmStatic
        fun start2(context: Context, url: String, flag: Boolean) {
            val intent = Intent(context, PreviewImgActivity::class.java).putExtra(KEY_URL, url)
            // A context that is not an activity has no task to start into, so NEW_TASK is added;
            // from an activity, the viewer joins the caller's task.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /** 看 userId 的相册，从第 position 项起（主页点封面、编辑资料点照片） */
        @JvmStatic
        fun newIntentWithBeans(context: Context, position: Int, userId: String, beans: List<PreviewBean>): Intent =
            Intent(context, PreviewImgActivity::class.java).putParcelableArrayListExtra(KEY_BEANS, ArrayList(beans))
                .putExtra(KEY_POSITION, position).putExtra(KEY_USER_ID, userId)
    }
}
