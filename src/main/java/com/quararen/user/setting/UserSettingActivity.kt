/*
 * Runs the user settings screen. It reads the session's cached user info to decide which rows show
 * and how the switches start, and each row opens another route, shows a confirm dialog or starts a
 * version check. The two switches do not toggle themselves on touch. Releasing one sends the
 * requested value through a view model, and only the result path flips the switch. For the mystery
 * switch, the result also reloads user info, which the observer writes back into the session. The
 * three view-model fields must be bound before the observe and init methods run.
 */
package com.quararen.user.setting

import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.fenrinor.vmannotation.vm
import com.meldenix.vm.LifeCircleCallBack
import com.kyleduo.switchbutton.SwitchButton
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.quararen.base.BaseApplication
import com.quararen.base.BaseToolbarActivity
import com.quararen.base.been.BaseBean
import com.quararen.base.been.UserInfo
import com.quararen.base.commonbz.UserVm
import com.quararen.base.commonbz.VersionVm
import com.quararen.base.dialog.CommonDialogListener
import com.quararen.base.dialog.TipDialogBuilder
import com.quararen.base.user.UserSession
import com.quararen.prouter.RouterHelper
import com.quararen.user.R

@Route(path = "/userCenter/setting")
@NBSInstrumented
class UserSettingActivity : BaseToolbarActivity() {

    @vm
    lateinit var userSettingVm: UserSettingVm

    @vm
    lateinit var userVm: UserVm

    @vm
    lateinit var versionVm: VersionVm

    override fun observeLiveData() {
        // Runs when the mystery request result arrives, while the switch still shows its state
        // from before the request. So checked means the request turned the privilege off: checked
        // gives status "0" and the closed-privilege toast, and then the switch is flipped to
        // unchecked.
        userSettingVm.mysterySwitchData.observe(this) {
            val status = if (findViewById<SwitchButton>(R.id.mystery_men_st).isChecked) {
                "0"
            } else {
                "1"
            }
            val toastStr = if (status == "1") {
                "已开启神秘人特权"
            } else {
                "已关闭神秘人特权"
            }
            Toast.makeText(this, toastStr, Toast.LENGTH_SHORT).show()
            findViewById<SwitchButton>(R.id.mystery_men_st)?.apply {
                isChecked = !isChecked
            }
            // Reloads user info so UserInfoObserver can store the changed mystery value in the
            // session.
            fetchUserInfo()
        }
        userVm.getUserLiveData2().observe(this, UserInfoObserver)
    }

    override fun initViewData() {
        super.initViewData()
        mTitleTextView.text = "设置"
        // Assumes the session already holds user info, since a null here throws. When
        // mystery_status is true, the switch replaces the privilege text and starts checked only
        // if mystery equals 1; otherwise only the text is shown.
        if (UserSession.getUserInfo()!!.mystery_status) {
            findViewById<TextView>(R.id.noble_privilege_tv).visibility = View.GONE
            findViewById<SwitchButton>(R.id.mystery_men_st).isChecked =
                    UserSession.getUserInfo()!!.mystery == 1
        } else {
            findViewById<SwitchButton>(R.id.mystery_men_st).visibility = View.GONE
            findViewById<TextView>(R.id.noble_privilege_tv).visibility = View.VISIBLE
        }

        // Only gender values other than 1 show the send-message row.
        if (UserSession.getUserInfo()!!.gender == 1) {
            findViewById<RelativeLayout>(R.id.rl_send_msg).visibility = View.GONE
        } else {
            findViewById<RelativeLayout>(R.id.rl_send_msg).visibility = View.VISIBLE
        }
        // Checked means say_hello is 0, and the touch handler relies on this mapping to decide
        // which value to send.
        findViewById<SwitchButton>(R.id.send_message_st).isChecked = UserSession.getUserInfo()!!.say_hello == 0
        findViewById<TextView>(R.id.noble_privilege_tv).setOnClickListener(NoOpClickListener)
        findViewById<TextView>(R.id.account_manage_tv).setOnClickListener {
            RouterHelper.navigate(this@UserSettingActivity, "/userCenter/accountSetting")
        }
        findViewById<TextView>(R.id.feedback_tv).setOnClickListener {
            RouterHelper.navigate(this@UserSettingActivity, "/userCenter/feedback")
        }
        findViewById<TextView>(R.id.clear_cache_tv).setOnClickListener {
            val tipDialogBuilder = TipDialogBuilder()
            tipDialogBuilder.setTitle("清理缓存")
            tipDialogBuilder.setContent("您确定要清除缓存内容吗？")
            tipDialogBuilder.setContext(this@UserSettingActivity)
            tipDialogBuilder.setLeftText("取消")
            tipDialogBuilder.setConfirmText("确定")
            tipDialogBuilder.setListener(ClearCacheDialogCallback())
            tipDialogBuilder.build().show()
        }
        findViewById<TextView>(R.id.about_tv).setOnClickListener {
            // Forwards the two contact extras this screen received to the about page, and a
            // missing extra is passed on as null.
            val postcard: Postcard = ARouter.getInstance()
                    .build("/userCenter/about")
                    .withString(
                            "customServiceQq",
                            intent.getStringExtra("customServiceQq")
                    )
                    .withString(
                            "familyEntryQq",
                            intent.getStringExtra("familyEntryQq")
                    )
            RouterHelper.navigate(this@UserSettingActivity, postcard)
        }

        findViewById<TextView>(R.id.update_tv).setOnClickListener {
            versionVm.checkVersion(true)
        }

        findViewById<TextView>(R.id.young_model_tv).setOnClickListener {
            RouterHelper.navigate(this@UserSettingActivity, "/userCenter/adolescentModelPwd")
        }
        findViewById<TextView>(R.id.exit_tv).setOnClickListener {
            val tipDialogBuilder = TipDialogBuilder()
            tipDialogBuilder.setTitle("退出登录")
            tipDialogBuilder.setContent("您确定要退出吗？")
            tipDialogBuilder.setContext(this@UserSettingActivity)
            tipDialogBuilder.setLeftText("取消")
            tipDialogBuilder.setConfirmText("确定")
            tipDialogBuilder.setListener(ExitLoginDialogCallback())
            tipDialogBuilder.build().show()
        }

        // Returning true for every event keeps the switch from toggling itself, so its state
        // changes only when the request result comes back. Only ACTION_UP sends a request, asking
        // for the opposite of the current state: "0" when checked, "1" when not.
        findViewById<SwitchButton>(R.id.mystery_men_st).setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_UP -> {
                        var status: String = if (findViewById<SwitchButton>(R.id.mystery_men_st).isChecked) {
                            "0"
                        } else {
                            "1"
                        }
                        requestMysteryStatus(status)
                    }
                }
                return true
            }

        })
        findViewById<SwitchButton>(R.id.send_message_st).setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_UP -> {
                        // Checked sends 1, which turns say_hello away from the 0 that made it
                        // checked; unchecked sends 0.
                        var status: Int = if (findViewById<SwitchButton>(R.id.send_message_st).isChecked) {
                            1
                        } else {
                            0
                        }
                        requestSendMessageStatus(status)
                    }
                }
                return true
            }

        })
    }

    private fun requestMysteryStatus(status: String) {
        userSettingVm.loadSwitchData(status)
    }

    private fun requestSendMessageStatus(status: Int) {
        // Sends the session token and the requested value, handing over onSuccess wrapped with
        // this activity's lifecycle.
        userSettingVm.fetchTokenData(
            UserSession.getLoginToken(),
            status,
            LifeCircleCallBack(this.lifecycle, ::onSuccess)
        )
    }

    /**
     * Flips the send-message switch only after a successful response, completing the toggle that
     * the touch handler held back.
     */
    fun onSuccess(bean: BaseBean) {
        findViewById<SwitchButton>(R.id.send_message_st)?.apply {
            isChecked = !isChecked
        }
    }

    /**
     * 获取用户信息
     */
    private fun fetchUserInfo() {
        userVm.loadUserInfo()
    }

    override fun getLayoutId(): Int {
        return R.layout.user_activity_setting
    }

    private class ExitLoginDialogCallback : CommonDialogListener {
        override fun onConfirm() {
            // The session is cleared before navigating. The two flags start login in a fresh task,
            // which removes this screen and the rest of the back stack.
            UserSession.clearSession()
            ARouter.getInstance()
                    .build("/login/login")
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .navigation()
        }
    }

    private class ClearCacheDialogCallback : CommonDialogListener {
        override fun onConfirm() {
            // Deletes each child of the app cache directory recursively but keeps the directory
            // itself. If the listing returns null nothing is deleted, yet the toast still shows.
            BaseApplication.getContext().cacheDir.listFiles()?.forEach { it.deleteRecursively() }
            Toast.makeText(BaseApplication.getContext(), "清理完成", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Writes each emitted UserInfo into UserSession, so the session picks up the mystery value
     * reloaded by fetchUserInfo.
     */
    private object UserInfoObserver : Observer<UserInfo> {
        override fun onChanged(userInfo: UserInfo) {
            UserSession.setUserInfo(userInfo)
        }
    }

    @NBSInstrumented
    private object NoOpClickListener : View.OnClickListener {
        override fun onClick(p0: View?) {
        }
    }

}
