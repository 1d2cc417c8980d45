/*
 * Drives a form for applying for a certification under one tag. The tag id from the launch intent
 * is passed to ggcVm.loadDetail, and the observer in observeLiveData stores the result, fills the
 * labels and builds applyBean from the returned history. The user then picks two spec levels,
 * uploads a skill image, records a voice clip and types an introduction. Each of these edits
 * writes into applyBean and calls validateForm, which switches the submit button on or off. Most
 * handlers dereference applyBean with !!, so they need the detail to have arrived first.
 */
package com.quararen.ggc

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import androidx.lifecycle.Observer

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.fenrinor.vmannotation.vm
import com.meldenix.vm.LifeCircleCallBack
import com.quararen.base.AudioPlayer
import com.quararen.base.BaseActivity
import com.quararen.base.been.ggc.GreatGodApplyBean
import com.quararen.base.been.ggc.GreatGodDetailBean
import com.quararen.base.image.ImageLoader
import com.quararen.base.imgpicker.ImagePicker
import kotlinx.android.synthetic.main.ggc_activity_great_god_certification.*
import org.jetbrains.anko.toast

/**
 * 未认证大神页面
 */
class GreatGodCertificationActivity : BaseActivity(), View.OnClickListener {
    /**
     * Read from the "TAG_ID" extra in initViewData, with 0 when the extra is missing, and sent to
     * loadDetail.
     */
    private var tagId: Int = 0//标签id
    @vm
    var ggcVm: GGCVm? = null
    /**
     * Form state for the application, filled in by the observer and edited by every handler; it
     * stays null until the first detail delivery.
     */
    private var applyBean: GreatGodApplyBean? = null
    /**
     * Stays null until the observer runs; showSpecPicker will not open while it is null.
     */
    private var detailBean: GreatGodDetailBean? = null

    override fun getLayoutId(): Int {
        return R.layout.ggc_activity_great_god_certification
    }

    override fun initViewData() {
        super.initViewData()
        tagId = intent.getIntExtra("TAG_ID", 0)
        findViewById<View>(R.id.iv_back).setOnClickListener(this)
        findViewById<View>(R.id.ll_select_type_1).setOnClickListener(this)
        findViewById<View>(R.id.ll_select_type_2).setOnClickListener(this)
        iv_shili.setOnClickListener(this)
        iv_delate_record.setOnClickListener(this)
        iv_jineng.setOnClickListener(this)
        iv_play.setOnClickListener(this)
        ll_play.setOnClickListener(this)
        tv_authentication.setOnClickListener(this)
        iv_yuyin.setOnClickListener(this)
        tv_title.setText(intent.getStringExtra("TAG_TITLE_NAME"))
        // Limits the introduction to 30 characters; validateForm asks for at least 3, so valid
        // lengths run from 3 to 30.
        et_notice.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(30)))
        loadSpecifications(tagId)
        // Stays off until a full validateForm pass turns it back on.
        tv_authentication.isEnabled = false//默认禁用点击事件
        et_notice.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // Skips validation while no application exists and when the text equals the stored
                // introduction, as happens when the observer restores it with setText.
                if (applyBean != null) {
                    if (s.toString() != applyBean!!.introduction) {
                        validateForm()
                    }
                }
            }

        })
    }

    //加载大神标签 对应的细节填写 落实 技能等级
    fun loadSpecifications(id: Int) {
        // The result arrives later through greateGodGoriesDetaile, which observeLiveData handles.
        ggcVm!!.loadDetail(id)
    }

    fun getLoadingDialog3() {
        // The callback is bound to this lifecycle; on success it opens the review screen and
        // closes this one, so the form can't be sent twice from here.
        ggcVm!!.submitApply(applyBean!!, LifeCircleCallBack<String>(lifecycle) {
            GreatGodInReviewActivity.start(this@GreatGodCertificationActivity)
            finish()
        })
    }

    /**
     * 校验表单
     */
    private fun validateForm(): Boolean {
        // Disabling first means every early return leaves submit off. Example: spec_id1 = 3 and
        // spec_id2 = 0 returns false at the second check with the button disabled.
        tv_authentication!!.setEnabled(false)
        if (applyBean == null) return false
        if (applyBean!!.spec_id1 == 0) {
            return false
        }
        if (applyBean!!.spec_id2 == 0) {
            return false
        }
        if (TextUtils.isEmpty(applyBean!!.ability_img)) {
            return false
        }
        if (TextUtils.isEmpty(applyBean!!.audio_url)) {
            return false
        }
        // The typed introduction reaches the bean only here, so every check after this runs on the
        // current text.
        applyBean!!.introduction = et_notice!!.text.toString()
        if (TextUtils.isEmpty(applyBean!!.introduction)) {
            return false
        }
        // "ab" (length 2) fails here; "abc" passes.
        if (applyBean!!.introduction.length < 3) {
            return false
        }
        tv_authentication!!.setEnabled(true)
        return true
    }

    /**
     * 是否正在通话中
     * @return 是否正在通话中
     */
    private fun isInCall(): Boolean {
        return false
    }

    override fun onClick(v: View) {
        val id = v.id

        //申请认证
        if (id == R.id.tv_authentication) {
            // Validating again on click copies the latest introduction into the bean before it is
            // sent.
            if (validateForm()) {
                getLoadingDialog3()
            }
        }
        //点击选等级1
        if (id == R.id.ll_select_type_1) {
            // The index picks which list itemsOf returns and which pair of spec fields the picker
            // fills: 0 for the first, 1 for the second.
            showSpecPicker(0)
        }
        //点击选等级2
        if (id == R.id.ll_select_type_2) {
            showSpecPicker(1)
        }

        //点击上传技能照片
        if (id == R.id.iv_jineng) {
            // updataPic receives the path of the picked image.
            ImagePicker.getInstance()
                    .pickSingleImage(this, ::updataPic)
        }

        //试听
        if (id == R.id.iv_play) {
            if (isInCall()) {
                toast("您当前正在房间通话中，请退出后使用该功能")
                return
            }
            val url = applyBean!!.audio_url
            togglePlayback(url)
        }

        //删除录音文件
        if (id == R.id.iv_delate_record) {
            // Clearing the clip brings the record button back, and validateForm then turns submit
            // off because audio_url is empty.
            applyBean!!.audio_url = ""
            applyBean!!.duration = 0
            ll_play!!.visibility = View.GONE
            iv_yuyin!!.visibility = View.VISIBLE
            validateForm()
        }

        //点击录制语音
        if (id == R.id.iv_yuyin) {
            if (isInCall()) {
                toast("您当前正在房间通话中，请退出后使用该功能")
                return
            }
            val dialog = GreatGodRecordDialog(15)
            dialog.setOnRecordListener(object : GreatGodRecordDialog.OnRecordListener {
                // On completion the url and duration go into the bean, the play row replaces the
                // record button, and the form is validated again.
                override fun onRecordComplete(url: String?, duration: Int) {
                    applyBean!!.duration = duration
                    toast("上传成功")
                    iv_play!!.setText(duration.toString() + "″")
                    dialog.dismiss()
                    applyBean!!.audio_url = url
                    ll_play!!.visibility = View.VISIBLE
                    iv_yuyin!!.visibility = View.GONE
                    validateForm()
                }
            })
            dialog.show(supportFragmentManager)
        }

        //点击示例
        if (id == R.id.iv_shili) {
        }

        if (id == R.id.iv_back) {
            finish()
        }
    }

    private fun togglePlayback(url: String) {//切换播放状态

        // The player is shared, so any clip that is playing is stopped, even when it is not this
        // url.
        if (AudioPlayer.getInstance().isPlaying()) {
            iv_play!!.setSelected(false)
            AudioPlayer.getInstance().stop()
        } else {
            iv_play!!.setSelected(true)
            // The completion callback clears the selected state when playback ends by itself.
            AudioPlayer.getInstance().play(url) {
                iv_play!!.setSelected(false)
            }
        }

    }

    /**
     * 显示等级选择器
     * type 0
     */
    private fun showSpecPicker(type: Int) {
        // This guard keeps the get(0) below from failing on an empty list.
        if (detailBean == null || ggcVm!!.itemsOf(type).isEmpty()) return
        val builder = OptionsPickerBuilder(this, OnOptionsSelectListener { options1, option2, options3, v ->
            if (type == 0) {
                // options1 is the row index in the same list given to setPicker, so it points at
                // the chosen item.
                tv_select_type_1!!.setText(ggcVm!!.itemsOf(type).get(options1).name)
                applyBean!!.spec_id1 = ggcVm!!.itemsOf(type).get(options1).id
                applyBean!!.spec_value1 = ggcVm!!.itemsOf(type).get(options1).name
            } else {
                tv_select_type_2!!.setText(ggcVm!!.itemsOf(type).get(options1).name)
                applyBean!!.spec_id2 = ggcVm!!.itemsOf(type).get(options1).id
                applyBean!!.spec_value2 = ggcVm!!.itemsOf(type).get(options1).name
            }
            validateForm()

        })
        builder.c(ggcVm!!.itemsOf(type).get(0).name)
        builder.a(0xff3ec4ff.toInt())
        builder.e(0xff3ec4ff.toInt())
        builder.c(0xff3ec4ff.toInt())
        builder.f(0xff000000.toInt())
        builder.b(20)
        val pvOptions = builder.a<GreatGodDetailBean.SpecificationsBean.ItemsBean>()
        pvOptions.setPicker(ggcVm!!.itemsOf(type))
        pvOptions.j()
    }


    override fun observeLiveData() {
        ggcVm!!.greateGodGoriesDetaile.observe(this, Observer<GreatGodDetailBean> { greatGodDetailBean ->
            detailBean = greatGodDetailBean
            tv_qq!!.setText("*通过技能认证审核请添加QQ群：" + greatGodDetailBean.category.qq_cluster)
            // Fewer than two specifications leaves the labels unchanged.
            if (greatGodDetailBean.specifications.size >= 2) {
                tv_type_1!!.setText(greatGodDetailBean.specifications[0].name)
                tv_type_2!!.setText(greatGodDetailBean.specifications[1].name)
                tv_select_type_1!!.setText("请选择" + greatGodDetailBean.specifications[0].name)
                tv_select_type_2!!.setText("请选择" + greatGodDetailBean.specifications[1].name)
            }
            // With status 0, a bean already being edited is kept, so a repeat delivery doesn't
            // undo the user's edits. Any other status always replaces it with the server history.
            if (greatGodDetailBean.history.status == 0) {
                if (applyBean == null) {
                    applyBean = greatGodDetailBean.history
                }
            } else {
                applyBean = greatGodDetailBean.history
            }
            // The category id is copied onto the bean on every delivery, whichever branch chose
            // it.
            applyBean!!.category_id = greatGodDetailBean.category.id
            tv_select_type_1!!.setText(applyBean!!.spec_value1)
            tv_select_type_2!!.setText(applyBean!!.spec_value2)
            if (!TextUtils.isEmpty(applyBean!!.introduction)) {
                et_notice!!.setText(applyBean!!.introduction)
                et_notice!!.setSelection(applyBean!!.introduction.length)
            }
            // Audio already present shows the play row; otherwise the record button shows.
            if (!TextUtils.isEmpty(applyBean!!.audio_url)) {
                ll_play!!.visibility = View.VISIBLE
                iv_yuyin!!.visibility = View.GONE
            } else {
                ll_play!!.visibility = View.GONE
                iv_yuyin!!.visibility = View.VISIBLE
            }
            iv_play!!.setText(applyBean!!.duration.toString() + "″")
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the shared player so the clip does not keep playing after the screen is gone.
        AudioPlayer.getInstance().stop()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun updataPic(url: String) {
        // The local image is shown at once; the string the upload returns becomes ability_img.
        ImageLoader.loadNoCache(this, url, iv_jineng)
        ggcVm!!.uploadImage(this, url, LifeCircleCallBack<String>(lifecycle) { data ->
            applyBean!!.ability_img = data
            validateForm()
        })
    }

    //大神认证页面
    companion object Launcher {
        @JvmStatic
        fun start(context: Context, id: Int, name: String?) {
            // These extra keys must match the names that initViewData reads.
            context.startActivity(Intent(context, GreatGodCertificationActivity::class.java).apply {
                putExtra("TAG_ID", id)
                putExtra("TAG_TITLE_NAME", name)
            })
        }
    }
}
