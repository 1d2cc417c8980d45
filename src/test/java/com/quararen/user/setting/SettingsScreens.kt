package com.quararen.user.setting

import android.view.View
import com.tt.voice.backend.BackendState
import org.robolectric.shadows.ShadowToast
import com.quararen.base.user.UserSession
import com.tt.voice.R
import com.tt.voice.testing.start
import com.tt.voice.testing.startMineTab
import com.tt.voice.testing.waitForStart
import com.tt.voice.testing.waitUntil

/** The settings as the user reaches them: 我的 → 设置, once the tab has loaded me from the back end. */
internal fun openSettings(nickname: String = "小明"): UserSettingActivity {
    val mine = startMineTab()
    // 小明 is signIn's nickname; waits until the tab has loaded me before settings open.
    waitUntil { UserSession.getUserInfo()?.nickname == nickname }
    mine.requireView().findViewById<View>(R.id.setting_tv).performClick()
    return start(UserSettingActivity::class.java, waitForStart(UserSettingActivity::class.java))
}

/** 设置 → 账号与安全, then its entry [id]: the screen of [type] it opens. */
internal fun <T : android.app.Activity> openAccountEntry(id: Int, type: Class<T>): T {
    openSettings().findViewById<View>(R.id.account_manage_tv).performClick()
    val account = start(AccountSettingActivity::class.java, waitForStart(AccountSettingActivity::class.java))
    account.findViewById<View>(id).performClick()
    return start(type, waitForStart(type))
}

/** Taps 获取验证码 (tv_obtain_code) on a screen showing [mobile]: the code the back end sent it. */
internal fun View.askCode(state: BackendState, mobile: String): String {
    findViewById<View>(R.id.tv_obtain_code).performClick()
    // Both the toast and the stored code must be there before the code is read.
    waitUntil { ShadowToast.showedToast("验证码发送成功") && state.smsCode(mobile) != null }
    // Cleared so that a later check for "验证码发送成功" needs a new toast, not this one.
    ShadowToast.reset()
    return state.smsCode(mobile)
}
