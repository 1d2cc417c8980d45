/*
 * Collects a real-name verification: name, ID number, phone, SMS code and two ID-card photos.
 * Tapping a card side picks one image and uploads it under a name built from the uid and the
 * current time. Only when the upload succeeds is the returned URL stored in idCardFront or
 * idCardReverse and the local image shown. submit requires all six values to be non-empty before
 * calling submitIdentity, and on success it opens the examine route and finishes.
 */
package com.quararen.user.setting

import android.widget.ImageView
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Route
import com.fenrinor.vmannotation.vm
import com.meldenix.vm.LifeCircleCallBack
import com.quararen.base.BaseToolbarActivity
import com.quararen.base.commonbz.SendCodeVm
import com.quararen.base.image.ImageLoader
import com.quararen.base.imgpicker.ImagePicker
import com.quararen.base.upload.PutFileUtil
import com.quararen.base.user.UserSession
import com.quararen.prouter.RouterHelper
import com.quararen.user.R
import kotlinx.android.synthetic.main.user_activity_identity_authentication.*

/**
 * 实名认证：姓名、身份证号、手机验证码和身份证正反面照片，提交后等待审核
 */
@Route(path = "/userCenter/identityAuthentication")
class IdentityAuthenticationActivity : BaseToolbarActivity() {
    @vm
    lateinit var identityVm: IdentityAuthenticationVm
    @vm
    lateinit var codeVm: SendCodeVm

    // Holds the uploaded URLs of the card sides; each stays empty until its upload succeeds, and
    // an empty value blocks submit.
    private var idCardFront = ""
    private var idCardReverse = ""

    override fun getLayoutId(): Int = R.layout.user_activity_identity_authentication

    override fun observeLiveData() {
    }

    override fun initViewData() {
        super.initViewData()
        mTitleTextView.text = "实名认证"
        tv_obtain_code.setOnClickListener {
            // The code type is fixed at 2 here and is sent to whatever the phone field holds at
            // tap time.
            codeVm.sendCode(et_phone.text.toString(), 2, LifeCircleCallBack(lifecycle) {
                Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
            })
        }
        iv_idcard_facade.setOnClickListener { pickIdCard(iv_idcard_facade) { idCardFront = it } }
        iv_idcard_back.setOnClickListener { pickIdCard(iv_idcard_back) { idCardReverse = it } }
        tv_authentication.setOnClickListener { submit() }
    }

    private fun pickIdCard(target: ImageView, uploaded: (String) -> Unit) {
        ImagePicker.getInstance().pickSingleImage(this, ImageSelectCallback { path ->
            if (path == null) return@ImageSelectCallback
            // The name is the uid followed by the millisecond time; for example, uid "123" at time
            // 1000 gives "1231000.jpg".
            val putFileUtil = PutFileUtil(UserSession.getUid() + System.currentTimeMillis() + ".jpg", path, 1)
            putFileUtil.upload(this, object : PutFileUtil.UploadCallback {
                override fun onSuccess() {
                    // putFileUtil.url is read only after success, and the view then loads the
                    // local path without caching.
                    uploaded(putFileUtil.url)
                    ImageLoader.loadNoCache(this@IdentityAuthenticationActivity, path, target)
                }

                // On failure, the stored URL and the image both keep their earlier state.
                override fun onFail(errorMsg: String?) {
                }
            })
        })
    }

    private fun submit() {
        // Name and ID number are trimmed; phone and code are not.
        val name = et_real_name.text.toString().trim()
        val idCard = et_id_card.text.toString().trim()
        val phone = et_phone.text.toString()
        val code = et_code.text.toString()
        if (name.isEmpty() || idCard.isEmpty() || phone.isEmpty() || code.isEmpty() || idCardFront.isEmpty() || idCardReverse.isEmpty()) {
            Toast.makeText(this, "请填写完整的认证信息", Toast.LENGTH_SHORT).show()
            return
        }
        identityVm.submitIdentity(name, idCard, phone, code, idCardFront, idCardReverse, LifeCircleCallBack(lifecycle) {
            RouterHelper.navigate(this, "/userCenter/examine")
            finish()
        })
    }
}
