/*
 * Shows a chat-room red packet and lets the viewer claim it. initViews picks one starting state
 * from the packet bean: a prompt to follow the host, a password entry, or an immediate grab
 * request. Grab results arrive on redPacketVm's grabRedPacketLiveData, and showGotResult swaps
 * every state layout for the result view. A successful follow through userVm reaches
 * followSuccess, which repeats the password-or-grab choice. RedPacketCallback tells the caller
 * about follows, loaded results, sends and dismissal.
 */
package com.quararen.living.dialog

import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.View
import androidx.lifecycle.Observer
import com.fenrinor.asbroom.audiolive.AudioRoomManager
import com.fenrinor.vmannotation.vm
import com.meldenix.vm.LifeCircleCallBack
import com.quararen.base.BaseDialogFragment
import com.quararen.base.been.FollowBean
import com.quararen.base.been.im.RedPacketBean
import com.quararen.base.been.room.GotRedPacketBean
import com.quararen.base.commonbz.UserVm
import com.quararen.base.config.ConfigValues
import com.quararen.base.image.ImageLoader
import com.quararen.base.image.ToastHelper
import com.quararen.base.user.UserSession
import com.quararen.living.R
import com.quararen.living.redPacket.RedPacketVm
import kotlinx.android.synthetic.main.chatting_dialog_red_packet.*

class RedPacketDialog(
    private val redPacketBean: RedPacketBean = RedPacketBean(),
    private val isFollow: Boolean = false,
    val callback: RedPacketCallback? = null
) : BaseDialogFragment() {
    override val holdsCallerCallback = true


    // onPacketLoaded fires after each grab result is shown, onSend fires just before the dialog
    // closes from send_tv, and dismiss fires on every dismissal through the override below.
    interface RedPacketCallback {
        fun onFollowed()
        fun onPacketLoaded()
        fun onSend()
        fun dismiss()
    }

    @vm
    lateinit var redPacketVm: RedPacketVm

    @vm
    lateinit var userVm: UserVm


    override fun getLayoutRes(): Int {
        return R.layout.chatting_dialog_red_packet
    }

    override fun observeViewModel() {
        // Every emission is drawn first, then reported to the caller, so the caller sees the
        // result view already in place.
        redPacketVm.grabRedPacketLiveData.observe(this, Observer {
            showGotResult(it)
            callback?.onPacketLoaded()

        })
    }

    override fun initViews() {
        // The length of 4 here is the same length that get_btn checks.
        password_pt.setPwdStyle(
            R.drawable.base_bg_pwd_white, 4, 10.0f,
            R.color.red, R.color.text_color_00, 15
        )
        password_pt.setShowPwd(true)
        // Completing the password entry is what sends the grab request, using the packet id and
        // the entered text.
        password_pt.setOnTextFinishListener {
            redPacketVm.grabRedPacket(this.redPacketBean.id.toString(), password_pt.getPwdText())
        }
        close_iv.setOnClickListener {
            dismiss()
        }

        send_tv.setOnClickListener {
            callback?.onSend()
            dismiss()
        }

        // This button only warns when the length is not 4; the grab itself comes from the
        // text-finish listener above.
        get_btn.setOnClickListener {
            if (password_pt.getPwdText().length != 4) {
                ToastHelper.showToast(requireContext(), "请输入4位数的红包密令")
            }
        }

        look_other_tv.setOnClickListener {
            RedPacketLuckRankDialog(redPacketBean.id.toString()).show(
                    requireFragmentManager(),
                    ""
            )
        }

        attention_btn.setOnClickListener {
            // The !! throws if there is no room session or it has no hostUid; followSuccess is
            // handed over as the success handler, tied to this dialog's lifecycle.
            userVm.followUser(
                    true,
                    AudioRoomManager.getRoomSession()?.hostUid!!,
                    LifeCircleCallBack(lifecycle, ::followSuccess)
            )
        }

        //图片
        if (redPacketBean.face != null) {
            ImageLoader.loadCircle(requireContext(), redPacketBean.face!!, header_iv)
        }
        //标题
        nick_tv.setText(redPacketBean.nickname + "的红包")
        //留言
        say_hi_tv.setText(redPacketBean.say_text)
        //钻石数
        total_diamond_tv.setText("红包共" + redPacketBean.diamonds + "钻石")
        total_diamond_attention_tv.setText("红包共" + redPacketBean.diamonds + "钻石")

        // The branches are checked in order, so the follow gate wins over the password; the room
        // host never sees it. If neither applies, the grab is sent at once with whatever the
        // password field holds.
        if ((redPacketBean.need_follow == 1) && !isFollow && !AudioRoomManager.isRoomHost()) {//需要关注且未关注，主持人除外
            //关注
            attention_layout.visibility = View.VISIBLE
            total_diamond_attention_tv.visibility = View.VISIBLE
            grab_layout.visibility = View.GONE
            send_tv.visibility = View.INVISIBLE

        } else if (redPacketBean.secret_status == "1") {//口令
            password_layout.visibility = View.VISIBLE
            // Only the packet's sender is shown the secret.
            if (redPacketBean.user_id == UserSession.getUid()) {
                password_tv.visibility = View.VISIBLE
                password_tv.text = "密令：" + redPacketBean.secret_order
            }
            total_diamond_attention_tv.visibility = View.VISIBLE
        } else {
            redPacketVm.grabRedPacket(redPacketBean.id.toString(), password_pt.getPwdText())
        }
        //该类型且不是自己的红包，隐藏各种数据
        if (redPacketBean.split_type == ConfigValues.getTypeTwoAlt() && redPacketBean.user_id != UserSession.getUid()) {
            // This runs after the branches above, so for this split type it hides the totals and
            // rank link from anyone but the sender, whatever state was chosen.
            total_diamond_attention_tv.visibility = View.GONE
            look_other_tv.visibility = View.GONE

            total_diamond_tv.visibility = View.GONE
        }

    }

    private fun showGotResult(it: GotRedPacketBean) {
        // All starting-state layouts are hidden, so only the result area and the send button
        // remain.
        password_layout.visibility = View.GONE
        attention_layout.visibility = View.GONE
        total_diamond_attention_tv.visibility = View.GONE
        grab_layout.visibility = View.VISIBLE
        send_tv.visibility = View.VISIBLE

        val sp = SpannableString(
                if (it.got) {
                    it.diamonds.toString() + "钻石"
                } else {
                    "手慢了，红包抢完了"
                }
        )
        // The 24dp size (dip = true) covers only the trailing "钻石" when got: "120钻石" has length 5,
        // so the span is 3..5. Otherwise the whole message is enlarged.
        sp.setSpan(AbsoluteSizeSpan(24, true), if (it.got) sp.length - 2 else 0, sp.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        win_diamond_tv.text = sp
    }

    private fun followSuccess(it: FollowBean) {
        callback?.onFollowed()
        // need_follow is not checked again; the password field is cleared before it is shown.
        if (redPacketBean.secret_status == "1") {//口令
            password_layout.visibility = View.VISIBLE
            password_pt.clearPwd()

            attention_layout.visibility = View.GONE
            if (redPacketBean.user_id == UserSession.getUid()) {
                password_tv.visibility = View.VISIBLE
                password_tv.text = "密令：" + redPacketBean.secret_order
            }
        } else {
            redPacketVm.grabRedPacket(redPacketBean.id.toString(), password_pt.getPwdText())
        }
    }

    // The caller is told after the fragment itself dismisses, for close, send and any other
    // dismiss call.
    override fun dismiss() {
        super.dismiss()
        callback?.dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
