package com.quararen.living.redPacket

import android.view.View
import android.widget.CheckBox
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.meldenix.vm.LifeCircleCallBack
import com.quararen.base.BaseActivity
import com.quararen.base.been.im.RedPacketBaseBean
import com.quararen.living.R
import kotlinx.android.synthetic.main.chatting_activity_send_red_packet.*

/**
 * 发红包: the diamonds, how many packets, split equally or by luck, a greeting, and whether grabbing one wants the
 * host followed, a 4-digit password, or a notice to every room; sent through RedPacketVm.sendRedPacket.
 */
@Route(path = "/liveroom/sendRedPacket")
class SendRedPacketActivity : BaseActivity() {

    private lateinit var redPacketVm: RedPacketVm

    /** the room's red packets as the room last loaded them */
    @Autowired(name = "data")
    @JvmField
    var redPacketBase: RedPacketBaseBean? = null

    fun setVm(vm: RedPacketVm) {
        redPacketVm = vm
    }

    override fun getLayoutId() = R.layout.chatting_activity_send_red_packet

    override fun observeLiveData() {
    }

    override fun initViewData() {
        super.initViewData()
        ARouter.getInstance().inject(this)
        back_iv.setOnClickListener { finish() }
        secret_cb.setOnCheckedChangeListener { _, checked ->
            secret_order_et.visibility = if (checked) View.VISIBLE else View.GONE
        }
        send_btn.setOnClickListener {
            redPacketVm.sendRedPacket(
                diamonds_et.text.toString(), count_et.text.toString(), if (luck_cb.isChecked) "2" else "1",
                say_et.text.toString(), flag(follow_cb), flag(notice_cb), flag(secret_cb), secret_order_et.text.toString(),
                LifeCircleCallBack(lifecycle) { finish() }
            )
        }
    }

    private fun flag(box: CheckBox) = if (box.isChecked) "1" else "0"
}
