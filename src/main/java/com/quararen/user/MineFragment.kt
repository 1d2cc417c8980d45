package com.quararen.user

import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.Toast

import com.alibaba.android.arouter.launcher.ARouter
import com.fenrinor.vmannotation.VmCreateMode
import com.fenrinor.vmannotation.vm
import com.meldenix.vm.LifeCircleCallBack
import com.elnoren.voice.ui.mine.adolescent.AdolescentModelDialog
import com.elnoren.voice.ui.mine.adolescent.AdolescentModelInputDialog
import com.quararen.base.BaseFragment
import com.quararen.base.been.BaseBean
import com.quararen.base.been.SignatureBean
import com.quararen.base.been.UserInfo
import com.quararen.base.commonbz.UserVm
import com.quararen.base.config.SpConfig
import com.quararen.base.dialog.TipDialogBuilder
import com.quararen.base.dialog.CommonDialogListener
import com.quararen.base.image.ClipboardUtil
import com.quararen.base.image.ImageLoader
import com.quararen.base.image.LocationHelper
import com.quararen.base.image.PermissionUtils
import com.quararen.base.image.TimeFormatter
import com.quararen.base.image.ToastHelper
import com.quararen.base.user.RoomJoiner
import com.quararen.base.user.UserSession
import com.quararen.base.web.WebActivity
import com.quararen.prouter.RouterHelper
import com.galmeto.customerservicemodule.CustomerServiceManager

import java.util.ArrayList
import java.util.Date

import kotlinx.android.synthetic.main.user_fragment_mine.*

/**
 * 我的  页面
 */
class MineFragment : BaseFragment(), View.OnClickListener {

    @vm(vmType = VmCreateMode.FROM_ACTIVITY)
    lateinit var userVm: UserVm

    @vm
    lateinit var editinfoVm: EditinfoVm

    @vm
    lateinit var mineVm: MineVm

    private val secrets = ArrayList<Any>()

    private lateinit var userInfo: UserInfo
    private var youngModeChecked = false

    override fun getLayoutId(): Int = R.layout.user_fragment_mine

    override fun initView() {
    }

    override fun initData() {
        rl_family_level.setOnClickListener(this)
        iv_noble_center.setOnClickListener(this)
        anchor_center_tv.setOnClickListener(this)
        tv_my_diamond.setOnClickListener(this)
        tv_my_profit.setOnClickListener(this)
        rl_level.setOnClickListener(this)
        rl_user_information.setOnClickListener(this)
        sign_in_tv.setOnClickListener(this)
        open_broadcasting_station_tv.setOnClickListener(this)
        rl_gift_history.setOnClickListener(this)
        id_copy_tv.setOnClickListener(this)
        setting_tv.setOnClickListener(this)
        rl_fans.setOnClickListener(this)
        rl_follow.setOnClickListener(this)
        customer_service_tv.setOnClickListener(this)
        attestation_fl.setOnClickListener(this)

        swipe_content.apply {
            setOnRefreshListener { loadUserInfo() }
        }
    }


    override fun onResume() {
        super.onResume()
        loadUserInfo()
    }

    private fun updateUserInfo(bean: UserInfo) {
        userInfo = bean


        if (bean.certification == 1 && bean.identify_status != 2) {

            attestation_fl.visibility = View.VISIBLE
            attestation_diamonds_tv.text =
                Html.fromHtml(
                    "点击填写防沉迷认证信息，立即领取<font color='#FFEF2C'>" + bean.certification_send_diamonds + "</font>钻石！"
                )
        } else {
            attestation_fl.visibility = View.GONE
        }

        SpConfig.setYoungModelSetting(bean.young_pwd)
        if (!youngModeChecked && !SpConfig.isNewUser()) {
            if (bean.young_pwd == 0 && !TimeFormatter.isSameDay(Date(SpConfig.getYoungModelShowToday()))) {
                context?.let {
                    AdolescentModelDialog().showSafely(childFragmentManager)
                }
                SpConfig.setYoungModelShowToday(System.currentTimeMillis())
            }

            if (bean.young_pwd == 1 && TimeFormatter.isInRestTime()) {
               context?.let {
                   AdolescentModelInputDialog().apply {
                       setPasswordInputListener(PasswordInputListener(this, this@MineFragment))
                   }.showSafely(childFragmentManager)
               }
            }
            youngModeChecked = true
        }

        if (!TimeFormatter.isSameDay(Date(SpConfig.getSignInDialogShowToday())) && !SpConfig.isNewUser()) {
            observeSignature()
            SpConfig.setSignInDialogShowToday(System.currentTimeMillis())
        }

        if (bean.good_number_state == 1) {
            iv_liang!!.visibility = View.VISIBLE

        } else {
            iv_liang!!.visibility = View.GONE
        }

        sexview.setSeleted(bean.gender == 1)

        anchor_center_tv.visibility =
            if (bean.legend == 9) {
                View.VISIBLE
            } else {
                View.GONE
            }


        tv_user_name.text = bean.nickname
        tv_user_id.text = "ID:${bean.good_number}"
        context?.let {
            ImageLoader.loadCircle(
                it,
                bean.face,
                iv_user_icon
            )
        }

        when (bean.identify_status) {
            0 -> {
                tv_my_profit.visibility = View.GONE
            }
            1 -> {
                tv_my_profit.visibility = View.GONE
            }
            2 -> {
                tv_my_profit.visibility = View.VISIBLE

            }
        }

        tv_fans_nub.text = bean.fans_count
        tv_follow_nub.text = bean.follower_count

    }


    private fun loadUserInfo() {
        userVm.fetchUserInfo(LifeCircleCallBack(lifecycle, {
            swipe_content.apply {
                isRefreshing = false
            }
            updateUserInfo(it)
            if (TextUtils.isEmpty(userInfo.city) && !PermissionUtils.checkLocation(activity)) {
                LocationHelper.locate(requireActivity().applicationContext, object :
                    LocationHelper.LocationListener {
                    override fun onCityReceived(cityStr: String) {
                        userInfo.city = cityStr
                        editinfoVm.saveUserInfo(userInfo, LifeCircleCallBack<BaseBean>(lifecycle, {}))
                    }
                })
            }
        }, {
            swipe_content.apply {
                isRefreshing = false
            }
        }))
    }

    override fun onClick(v: View) {
        if (UserSession.getUserInfo() == null) {
            Toast.makeText(
                requireActivity(), "个人信息获取失败，请重新登录", Toast.LENGTH_SHORT
            ).show()
            return
        }
        if (v.id == R.id.setting_tv) {
            RouterHelper.navigate(
                context, ARouter.getInstance().build("/userCenter/setting")
                    .withString("customServiceQq", "").withString("familyEntryQq", "")
            )
        }
        if (!this::userInfo.isInitialized || userInfo == null) {
            return
        }
        when (v.id) {
            R.id.tv_my_profit -> RouterHelper.navigate(context, "/income/balance")

            R.id.rl_user_information -> //个人信息
                RouterHelper.navigate(
                        context, ARouter.getInstance().build("/userCenter/userhomepage").withString("user_id", UserSession.getUid())
                )
            R.id.tv_my_diamond -> RouterHelper.navigate(context, "/app/pay")

            R.id.rl_level -> RouterHelper.navigate(context, "/userCenter/level")

            R.id.rl_family_level -> RouterHelper.navigate(
                context,
                "/userCenter/dress"
            )
            R.id.rl_gift_history -> RouterHelper.navigate(
                context,
                "/userCenter/giftHistory"
            )
            R.id.sign_in_tv ->
                context?.let {
                    WebActivity.launch(
                        it,
                        userInfo.welfare_url + "?token=" + UserSession.getLoginToken(),
                        "福利任务"

                    )
                }

            R.id.open_broadcasting_station_tv ->
                enterRoom(0)
            R.id.anchor_center_tv ->
                context?.let {
                    WebActivity.launch(
                        it,
                        userInfo.anchor_url + "?token=" + UserSession.getLoginToken(),
                        "主播中心"


                    )
                }
            R.id.id_copy_tv -> {
                ClipboardUtil.copy(userInfo.good_number.toString(), requireContext())
                Toast.makeText(requireActivity(), "ID复制成功", Toast.LENGTH_SHORT).show()
            }
            R.id.iv_noble_center ->
                RouterHelper.navigate(
                        context,
                        ARouter.getInstance().build("/userCenter/nobleCenter").withInt("rankId", userInfo.rank_id)
                )

            R.id.rl_fans ->
                RouterHelper.navigate(
                        context,
                        ARouter.getInstance().build("/userCenter/friend").withBoolean("isSelectFans", true)
                )
            R.id.rl_follow ->
                RouterHelper.navigate(
                        context,
                        ARouter.getInstance().build("/userCenter/friend").withBoolean("isSelectFans", false)
                )
            R.id.customer_service_tv -> CustomerServiceManager.getInstance().toCustomerServiceNew(
                activity,
                userInfo.user_id.toString(),
                userInfo.nickname,
                userInfo.face,
                "",
                "",
                "",
                ""
            )

            R.id.attestation_fl -> {
                if (userInfo.identify_status == 1) {
                    RouterHelper.navigate(
                        context, "/userCenter/examine"
                    )
                } else {
                    RouterHelper.navigate(
                            context, "/userCenter/identityAuthentication"
                    )
                }

            }
        }
    }


    /**
     * 进入直播间
     */
    private fun enterRoom(roomType: Int) {
        when (userInfo.identify_status) {
            0 -> {
                val confirmDialog = TipDialogBuilder().apply {
                    setTitle("身份认证")
                    setContent("您还未认证身份证，请先认证")
                    setContext(getContext())
                    setLeftText("取消")
                    setConfirmText("去认证")
                    setListener(object : CommonDialogListener() {
                        override fun onConfirm() {
                            RouterHelper.navigate(
                                    this@MineFragment.context,
                                    "/userCenter/identityAuthentication"
                            )
                        }
                    })
                }.build()

                confirmDialog.show()
            }
            1 -> {
                ToastHelper.showTip(requireContext(), "您的身份证信息还在审核中...")
            }
            2 ->
            {
                if (roomType == 2) {
                    if ("0" == userInfo.radio_room_id) {
                        RouterHelper.navigate(
                                context, ARouter.getInstance().build("/liveroom/createRoom").withInt("type", 2)
                        )
                    } else {
                        RoomJoiner.joinRoom(requireContext(), userInfo.radio_room_id)
                    }
                } else {
                    if ("0" == userInfo.room_id) {
                        RouterHelper.navigate(
                                context, ARouter.getInstance().build("/liveroom/createRoom").withInt("type", 0)
                        )
                    } else {
                        RoomJoiner.joinRoom(requireContext(), userInfo.room_id)
                    }
                }
            }
        }
    }

    private fun onUserSignSuccess(bean: SignatureBean){
        if (bean.signature_data[bean.sign_offset].toInt()==2 && context!=null){
            SignInDialog(bean).showSafely(childFragmentManager)
        }
    }

    private fun observeSignature(){
        mineVm.fetchSignature(LifeCircleCallBack(lifecycle, this::onUserSignSuccess))
    }

    companion object {
        @JvmStatic
        fun newInstance(): MineFragment {
            return MineFragment()
        }
    }
}
