/*
 * One page of the noble center, built from a NobleBean that newInstance puts into the arguments
 * bundle. initView reads the bean back and fills the name, the price per period and the
 * privileges, one per line. The open button calls buyNoble with the rank id and the current room
 * id. On success the state line shows the granted noble and its expiry date. Each page gets its
 * own newly created view model.
 */
package com.quararen.user.noble

import android.os.Bundle
import com.fenrinor.asbroom.audiolive.AudioRoomManager
import com.fenrinor.vmannotation.VmCreateMode
import com.fenrinor.vmannotation.vm
import com.meldenix.vm.LifeCircleCallBack
import com.quararen.base.BaseFragment
import com.quararen.base.been.NobleBean
import com.quararen.user.R
import kotlinx.android.synthetic.main.user_fragment_noble_center.*

/**
 * 贵族中心的一页：一个贵族等级的价格与特权，开通（在房间里开通时带上房间）
 */
class NobleCenterFragment : BaseFragment() {

    @vm(vmType = VmCreateMode.FROM_NEW)
    lateinit var nobleVm: NobleCenterVm

    companion object {
        /**
         * The bean is stored as Serializable under "noble", and initView reads the same key, so
         * the two must match.
         */
        fun newInstance(noble: NobleBean) = NobleCenterFragment().apply {
            arguments = Bundle().apply { putSerializable("noble", noble) }
        }
    }

    override fun getLayoutId() = R.layout.user_fragment_noble_center

    override fun initData() {
    }

    override fun initView() {
        val noble = requireArguments().getSerializable("noble") as NobleBean
        tv_noble_name.text = noble.name
        // For example, price 100 and days 30 give "100钻石/30天".
        tv_noble_price.text = "${noble.price}钻石/${noble.days}天"
        tv_noble_privilege.text = noble.privilege.joinToString("\n")
        tv_open.setOnClickListener {
            // With no room session, "0" is sent as the room id.
            nobleVm.buyNoble(noble.id, AudioRoomManager.getRoomSession()?.roomId ?: "0", LifeCircleCallBack(lifecycle) {
                tv_noble_state.text = "已开通${it.noble_name}，有效期至${it.expire_date}"
            })
        }
    }
}
