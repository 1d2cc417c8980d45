package com.quararen.user

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import com.fenrinor.vmannotation.vm
import com.meldenix.vm.LifeCircleCallBack
import com.quararen.base.BaseActivity
import com.quararen.base.been.PreviewBean
import com.quararen.base.been.UserInfo
import com.quararen.base.imgpicker.ImagePicker
import com.quararen.base.imgpicker.PreviewImgActivity
import com.quararen.base.upload.PutFileUtil
import com.quararen.base.user.UserSession
import kotlinx.android.synthetic.main.user_activity_edit_user_info.*

/**
 * 编辑资料（我的主页点编辑）：昵称、签名和相册（空的一格添加照片，点照片看大图），保存后回主页刷新
 */
class EditUserInfoActivity : BaseActivity(), PhotoAdapter.ItemClickListener {

    @vm
    lateinit var vm: EditinfoVm

    private var userInfo: UserInfo? = null
    private var photos = ArrayList<String>()
    private val photoAdapter by lazy { PhotoAdapter(this) }

    override fun getLayoutId(): Int = R.layout.user_activity_edit_user_info

    override fun observeLiveData() {}

    override fun initViewData() {
        iv_back.setOnClickListener { finish() }
        tv_save.setOnClickListener { save() }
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
            photos = ArrayList(list.filter { it.type != 1 }.map { it.url })
            photos.add("")
            photoAdapter.setPhotos(photos)
        })
    }

    private fun save() {
        val info = userInfo ?: return
        info.nickname = et_nickname.text.toString().trim()
        info.signature = et_signature.text.toString()
        vm.saveUserInfo(info, LifeCircleCallBack(lifecycle) {
            setResult(RESULT_OK)
            finish()
        })
    }

    override fun onPhotoClick(position: Int) {
        PreviewImgActivity.start2(this, photos[position], false)
    }

    override fun onAddClick() {
        ImagePicker.getInstance().pickSingleImage(this) { path ->
            val putFileUtil = PutFileUtil(UserSession.getUid() + System.currentTimeMillis() + ".jpg", path, 1)
            putFileUtil.upload(this, object : PutFileUtil.UploadCallback {
                override fun onSuccess() {
                    vm.upload(UserSession.getLoginToken(), "2", putFileUtil.url, LifeCircleCallBack(lifecycle) { loadPhotos() })
                }

                override fun onFail(errorMsg: String?) {
                }
            })
        }
    }

    companion object {
        /** 主页 onActivityResult 收到 2001 时刷新 */
        @JvmStatic
        fun start(activity: Activity, voiceUrl: String, voiceTime: Int, imgList: List<PreviewBean>, voiceLimitTime: Int) {
            activity.startActivityForResult(Intent(activity, EditUserInfoActivity::class.java), 2001)
        }
    }
}
