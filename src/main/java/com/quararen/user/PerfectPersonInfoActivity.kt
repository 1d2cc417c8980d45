/*
 * Runs the screen where the user completes a profile with avatar, name, sex, birth date and a
 * code. The fields faceUrl, sex and birth hold the draft. initViewData prefills them from userVm's
 * profile, clicks change them, and the avatar flow replaces faceUrl with the uploaded file's URL.
 * Submitting passes the draft to perfectPersonInfoVm, whose perfectInfoData result may join a room
 * and then closes the screen. Pressing back clears the session and sends the user to the login
 * route.
 */
package com.quararen.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.fenrinor.base_mvvm.util.KeyboardUtil
import com.fenrinor.vmannotation.vm
import com.meldenix.vm.LifeCircleCallBack
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.quararen.base.BaseActivity
import com.quararen.base.commonbz.UserVm
import com.quararen.base.image.ImageLoader
import com.quararen.base.image.TimeFormatter
import com.quararen.base.imgpicker.ImagePicker
import com.quararen.base.upload.PutFileUtil
import com.quararen.base.user.RoomJoiner
import com.quararen.base.user.UserSession
import com.quararen.base.weigdt.CircleImage
import com.quararen.base.weigdt.CommonInputView
import kotlinx.android.synthetic.main.user_activity_perfact_person_info.*
import java.util.Calendar

/**
 * The screen can be opened through this ARouter path or through launch().
 */
@Route(path = "/userCenter/perfectInfo")
@NBSInstrumented
class PerfectPersonInfoActivity : BaseActivity(), View.OnClickListener {

    companion object {
        /**
         * The Intent carries no extras, so every field starts from the profile fetched in
         * initViewData.
         */
        fun launch(context: Context) {
            val intent = Intent(context, PerfectPersonInfoActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Starts empty, takes the profile's face URL and is replaced by each successful upload. It is
     * submitted as it stands.
     */
    private var faceUrl = ""
    private var nickname = ""
    /**
     * 1 marks the man button and 2 marks the women button. It stays 0 until the profile loads.
     */
    private var sex = 0
    /**
     * Kept equal to tv_birth's text and sent as the birth value on submit.
     */
    var birth = ""
    @vm
    lateinit var perfectPersonInfoVm: PerfectPersonInfoVm

    @vm
    lateinit var userVm: UserVm

    override fun getLayoutId(): Int = R.layout.user_activity_perfact_person_info

    override fun observeLiveData() {
        perfectPersonInfoVm.perfectInfoData.observe(this,
                Observer {
                    // room_id is compared as text with "0". A non-"0" room from the response is
                    // joined. Otherwise the login model's room_id is joined when it is not "0",
                    // and getLoginModel()!! throws if no login model exists. finish() runs in
                    // every case.
                    if (!TextUtils.equals(it.room_id, "0")) {
                        val roomId = it.room_id
                        RoomJoiner.joinRoom(this, roomId)
                    } else {
                        if (!TextUtils.equals(UserSession.getLoginModel()!!.room_id.toString(), "0")) {
                            RoomJoiner.joinRoom(this, UserSession.getLoginModel()!!.room_id.toString())
                        }
                    }
                    finish()
                }
        )
    }

    /**
     * Nullable until initViewData sets it. The !! in onClick depends on that order.
     */
    private var imagePicker: ImagePicker? = null
    override fun initViewData() {
        super.initViewData()
        imagePicker = ImagePicker.getInstance()
        ll_select_birth.setOnClickListener(this)
        iv_back.setOnClickListener(this)
        iv_sex_selet_man.setOnClickListener(this)
        iv_sex_selet_women.setOnClickListener(this)
        tv_submit.setOnClickListener(this)
        iv_face.setOnClickListener(this)

        // The callback is bound to this activity's lifecycle, and it both fills the draft fields
        // and redraws the views.
        userVm.fetchUserInfo(
            LifeCircleCallBack(
                lifecycle,
                {
                    faceUrl = it.face
                    nickname = it.nickname
                    sex = it.gender
                    birth = it.birth
                    tv_birth.text = birth
                    // Any gender other than 1 selects the women button. For example, gender 0
                    // shows women selected while sex stays 0 and is submitted as "0".
                    if (sex == 1) {
                        iv_sex_selet_man.isSelected = true
                        iv_sex_selet_women.isSelected = false
                    } else {
                        iv_sex_selet_man.isSelected = false
                        iv_sex_selet_women.isSelected = true
                    }
                    ImageLoader.instance.loadAvatar(
                        this,
                        faceUrl,
                        iv_face
                    )
                }
            )
        )
    }

    /**
     * The name comes from name_et.content, not from the nickname field. sex is sent as text, so 2
     * becomes "2". No checks run here.
     */
    private fun submitInfo() {
        perfectPersonInfoVm.submitPerfectInfo(
            name_et.content,
            "$sex",
            birth
            , et_code.text.toString(),
            faceUrl
        )
    }

    /**
     * The allowed range runs from a fixed early date up to today minus 18 years. If today is day D
     * of month M in year Y, the last allowed day is day D of month M in year Y-18.
     */
    private fun showDatePicker() {


        val pvTime: TimePickerView
        val selectedDate = Calendar.getInstance() //系统当前时间
        val startDate = Calendar.getInstance()
        val endData = Calendar.getInstance()
        var startYear = selectedDate.get(Calendar.YEAR) - 18
        // Calendar months count from zero, so month 1 here is the second month.
        startDate.set(1918,1,23)
        // endData is also passed to setDate, so the picker opens on the latest allowed day.
        endData.set(startYear,selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH))//所有年月日      //注：按年月日设置不需要设置时分秒   //时间选择器
        pvTime = TimePickerBuilder(this, OnTimeSelectListener { date, v -> //选中事件回调
            tv_birth.text = TimeFormatter.format(date.time)
            // birth is read back from the formatted label, so the shown and submitted values
            // always match.
            birth = tv_birth.text.toString()
        }) //年月日时分秒 的显示与否，不设置则默认全部显示
            .setDate(endData)
            .setRangDate(startDate, endData)
            .a(0xFF555555.toInt())
            .e(0xFF555555.toInt())
            .d(14)
            .a("请选择出生年月日")
            .f(0xFF555555.toInt())
            .g(16)
            .b(20)
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setLabel("年", "月", "日", "时", "分", "秒")
            .setLineSpacingMultiplier(1.2f)
            .setTextXOffset(0, 0, 0, 40, 0, -40)
            .a(false)
            .c(0xFF555555.toInt())
            .build()
        pvTime.j()
    }

    /**
     * v!! throws if a null view is passed. Only the listed ids are handled.
     */
    override fun onClick(v: View?) {
        NBSActionInstrumentation.onClickEventEnter(v, this)
        when (v!!.id) {
            R.id.iv_sex_selet_man -> {
                sex = 1
                iv_sex_selet_man.isSelected = true
                iv_sex_selet_women.isSelected = false
            }
            R.id.iv_sex_selet_women -> {
                sex = 2
                iv_sex_selet_man.isSelected = false
                iv_sex_selet_women.isSelected = true
            }
            R.id.ll_select_birth -> {
                KeyboardUtil.hideKeyboard(this)
                showDatePicker()
            }
            R.id.tv_submit -> {
                submitInfo()
            }
            // The cropped image's local path goes to updataAvter, which uploads it.
            R.id.iv_face -> imagePicker!!.pickCroppedImage(this, ::updataAvter)
        }
        NBSActionInstrumentation.onClickEventExit()
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode, PerfectPersonInfoActivity::class.java.name)
        // CLEAR_TASK with NEW_TASK removes this task's activities before the login screen opens.
        // super.onKeyDown still runs for back, and every other key goes straight to it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            UserSession.clearSession()
            ARouter.getInstance()
                .build("/login/login")
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK).navigation()
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun updataAvter(path: String) {
        // The name joins uid, current millis and ".jpg". For example, uid "42" at 1700000000000
        // gives "421700000000000.jpg".
        val name = UserSession.getUid() + System.currentTimeMillis().toString() + ".jpg"
        val putFileUtil = PutFileUtil(name, path, 1)
        putFileUtil.upload(this, object : PutFileUtil.UploadCallback {
            override fun onSuccess() {
                faceUrl = putFileUtil.url
                // The new avatar is loaded with loadNoCache from the uploaded URL.
                ImageLoader.instance.loadNoCache(this@PerfectPersonInfoActivity, faceUrl, iv_face)
            }

            // A failed upload leaves faceUrl and the shown avatar unchanged.
            override fun onFail(errorMsg: String?) {
            }
        })
    }

    /**
     * In each lifecycle override, the NBS calls surround the super call, starting before it and
     * ending after it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracing(PerfectPersonInfoActivity::class.java.name)
        super.onCreate(savedInstanceState)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(PerfectPersonInfoActivity::class.java.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(PerfectPersonInfoActivity::class.java.name)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(PerfectPersonInfoActivity::class.java.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(PerfectPersonInfoActivity::class.java.name)
        super.onStop()
    }

}
