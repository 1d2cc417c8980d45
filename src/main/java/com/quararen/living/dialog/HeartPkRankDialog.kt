/*
 * Bottom dialog that hosts a HeartPkRankListFragment and listens on UserInfoDispatcher, closing
 * itself when any user info is dispatched.
 */
package com.quararen.living.dialog

import com.quararen.base.BaseBottomDialog
import com.quararen.base.been.UserInfo
import com.quararen.living.R
import com.quararen.living.callback.UserInfoDispatcher
import com.quararen.living.callback.UserInfoListener
import com.quararen.living.fragment.HeartPkRankListFragment

class HeartPkRankDialog : BaseBottomDialog(), UserInfoListener {


    override fun getLayoutRes(): Int {
        return R.layout.dialog_heart_pk_rank
    }

    override fun initViews() {
        val fragment: HeartPkRankListFragment = HeartPkRankListFragment()
        // commitAllowingStateLoss lets the add go through even if the fragment state has already
        // been saved.
        childFragmentManager.beginTransaction().add(R.id.rankContent, fragment).commitAllowingStateLoss()
        UserInfoDispatcher.addListener(this)
    }

    /**
     * The listener is removed both here and in onDestroyView, so it is dropped whichever path
     * closes the dialog.
     */
    override fun dismiss() {
        UserInfoDispatcher.removeListener(this)
        super.dismiss()
    }

    override fun onUserInfo(userInfo: UserInfo) {
        dismiss()
    }

    override fun onDestroyView() {
        UserInfoDispatcher.removeListener(this)
        super.onDestroyView()
    }
}
