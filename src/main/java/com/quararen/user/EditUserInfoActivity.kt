/*
 * Edits the user's profile: nickname and signature from the loaded UserInfo, a photo album and one
 * video. Items from loadPreviewData with type 1 make up the video and all others the album. New
 * photos and videos are first uploaded with PutFileUtil and then registered through EditinfoVm,
 * after which loadPhotos reads the list again. save writes the text fields into UserInfo and
 * finishes with RESULT_OK.
 */
package com.quararen.user

import android.app.Activity
import android.content.Intent
import android.media.MediaMetadataRetriever
import androidx.recyclerview.widget.GridLayoutManager
import com.fenrinor.vmannotation.vm
import com.meldenix.vm.LifeCircleCallBack
import com.quararen.base.BaseActivity
import com.quararen.base.been.PreviewBean
import com.quararen.base.been.UserInfo
import com.quararen.base.imgpicker.ImagePicker
import com.quararen.base.imgpicker.PreviewImgActivity
import com.quararen.base.imgpicker.VideoDetailActivity
import com.quararen.base.imgpicker.VideoSelectActivity
import com.quararen.base.upload.PutFileUtil
import com.quararen.base.user.UserSession
import kotlinx.android.synthetic.main.user_activity_edit_user_info.*

/**
 * 编辑资料（我的主页点编辑）：昵称、签名，相册（空的一格添加照片，点照片看大图、删除）和一段视频（选本机视频上传，
 * 有视频时可预览、重新上传、删除），保存后回主页刷新
 */
class EditUserInfoActivity : BaseActivity(), PhotoAdapter.ItemClickListener {

    @vm
    lateinit var vm: EditinfoVm

    // Null until loadData answers; save returns without doing anything before then.
    private var userInfo: UserInfo? = null
    private var photos = ArrayList<String>()
    // Keeps the PreviewBeans behind the grid's urls, in the same order, for the preview screen.
    private var album = listOf<PreviewBean>()
    private var video: PreviewBean? = null
    private val photoAdapter by lazy { PhotoAdapter(this) }

    override fun getLayoutId(): Int = R.layout.user_activity_edit_user_info

    override fun observeLiveData() {}

    override fun initViewData() {
        iv_back.setOnClickListener { finish() }
        tv_save.setOnClickListener { save() }
        // One view does two jobs: with no video it starts picking one, otherwise it opens the
        // video dialog.
        tv_video.setOnClickListener { if (video == null) selectVideo() else showVideoDialog() }
        photoAdapter.setOnItemClickListener(this)
        rv_photo.layoutManager = GridLayoutManager(this, 4)
        rv_photo.adapter = photoAdapter
        vm.loadData(LifeCircleCallBack(lifecycle) {
            userInfo = it
            et_nickname.setText(it.nickname)
            et_signature.setText(it.signature)
        })
        loadPhotos()
    }

    private fun loadPhotos() {
        vm.loadPreviewData(LifeCircleCallBack(lifecycle) { list ->
            album = list.filter { it.type != 1 }
            // Only the first type 1 item is kept as the video.
            video = list.firstOrNull { it.type == 1 }
            photos = ArrayList(album.map { it.url })
            // The trailing empty string is the empty cell used for adding a photo; three photos,
            // for example, give four grid items.
            photos.add("")
            photoAdapter.setPhotos(photos)
            tv_video.text = if (video == null) "添加视频" else "我的视频"
        })
    }

    /** 看完、删完大图回来，重新取相册 */
    override fun onRestart() {
        super.onRestart()
        loadPhotos()
    }

    private fun selectVideo() {
        startActivityForResult(VideoSelectActivity.newIntent(this), REQUEST_VIDEO)
    }

    private fun showVideoDialog() {
        val dialog = OprateVideoDialog()
        dialog.setOprateListener(object : OprateVideoDialog.OprateListener {
            override fun onPreview() {
                // The dialog is opened only when video was non-null at the tap.
                startActivity(VideoDetailActivity.newIntent(this@EditUserInfoActivity, video!!.url, false))
                dialog.dismiss()
            }

            override fun onUpload() {
                selectVideo()
                dialog.dismiss()
            }

            override fun onCancel() {
                dialog.dismiss()
            }

            override fun onDelete() {
                // Deletes with type "1", the type that marks the video in loadPhotos, then
                // reloads.
                vm.del("1", LifeCircleCallBack(lifecycle) { loadPhotos() })
                dialog.dismiss()
            }
        })
        dialog.show(supportFragmentManager)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_VIDEO && resultCode == RESULT_OK) {
            // The picker returns the chosen file's path under the key path.result.
            uploadVideo(data!!.getStringExtra("path.result")!!)
        }
    }

    /** 视频传到文件服务，再连同时长（秒）交给后台 */
    private fun uploadVideo(path: String) {
        // The duration comes back as milliseconds in a string; a file without it gives 0. The
        // value sent is whole seconds, so 15300 ms becomes "15".
        val millis = MediaMetadataRetriever().run {
            setDataSource(path)
            extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
        }?.toLong() ?: 0
        // The uploaded file is named from the user id followed by the current time in
        // milliseconds.
        val putFileUtil = PutFileUtil(UserSession.getUid() + System.currentTimeMillis() + ".mp4", path, 1)
        putFileUtil.upload(this, object : PutFileUtil.UploadCallback {
            override fun onSuccess() {
                vm.uploadMedia("1", putFileUtil.url, (millis / 1000).toString(), LifeCircleCallBack(lifecycle) { loadPhotos() })
            }

            override fun onFail(errorMsg: String?) {
            }
        })
    }

    private fun save() {
        val info = userInfo ?: return
        // Only the nickname is trimmed; the signature is saved as typed, spaces included.
        info.nickname = et_nickname.text.toString().trim()
        info.signature = et_signature.text.toString()
        vm.saveUserInfo(info, LifeCircleCallBack(lifecycle) {
            // RESULT_OK goes back to the page that started this screen with request code 2001.
            setResult(RESULT_OK)
            finish()
        })
    }

    override fun onPhotoClick(position: Int) {
        // position is used directly as an index into album, which lists the same photos in the
        // same order as the grid.
        startActivity(PreviewImgActivity.newIntentWithBeans(this, position, UserSession.getUid(), album))
    }

    override fun onAddClick() {
        ImagePicker.getInstance().pickSingleImage(this) { path ->
            val putFileUtil = PutFileUtil(UserSession.getUid() + System.currentTimeMillis() + ".jpg", path, 1)
            putFileUtil.upload(this, object : PutFileUtil.UploadCallback {
                override fun onSuccess() {
                    // Photos are registered with type "2" and the login token, while the video
                    // uses type "1".
                    vm.upload(UserSession.getLoginToken(), "2", putFileUtil.url, LifeCircleCallBack(lifecycle) { loadPhotos() })
                }

                override fun onFail(errorMsg: String?) {
                }
            })
        }
    }

    companion object {
        private const val REQUEST_VIDEO = 1201

        /** 主页 onActivityResult 收到 2001 时刷新 */
        @JvmStatic
        fun start(activity: Activity, voiceUrl: String, voiceTime: Int, imgList: List<PreviewBean>, voiceLimitTime: Int) {
            // Only the activity is used here; the result comes back under request code 2001.
            activity.startActivityForResult(Intent(activity, EditUserInfoActivity::class.java), 2001)
        }
    }
}
