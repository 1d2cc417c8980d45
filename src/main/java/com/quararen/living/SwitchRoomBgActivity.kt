/*
 * Shows a horizontal strip of room backgrounds, previews the chosen one full size and hands it
 * back to the caller. initViewData injects bgUrl and asks CreateRoomVm to load type "1" items.
 * Each list on deployListLiveData rebuilds the strip, preselects the entry equal to bgUrl (or else
 * the first) and keeps it in currentBg. Taps move the selection and preview, and Save returns
 * currentBg as the "roomBg" extra.
 */
package com.quararen.living

import android.app.Activity
import android.content.Intent

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.fenrinor.vmannotation.vm
import com.quararen.base.BaseActivity
import com.quararen.base.been.RoomBgBean
import com.quararen.base.image.ImageLoader
import com.quararen.living.adapter.RoomBgAdapter
import com.quararen.living.create.CreateRoomVm
import com.quararen.ut.StatusBarUtil

import kotlin.jvm.JvmField

import kotlinx.android.synthetic.main.activity_switch_room_bg.*

/**
 * 更改房间背景的页面
 */
@Route(path = "/liveroom/switchRoomBg")
class SwitchRoomBgActivity: BaseActivity() {

    override fun getLayoutId() = R.layout.activity_switch_room_bg

    @vm
    lateinit var createRoomVm: CreateRoomVm

    @Autowired
    @JvmField
    var bgUrl = ""

    private val roomType = "1"

    private var currentBg = ""

    override fun initViewData() {
        super.initViewData()

        StatusBarUtil.setStatusBarMode(this, true)

        // Until this call bgUrl is still empty, so no item would match it.
        ARouter.getInstance().inject(this)

        back_iv.setOnClickListener { finish() }

        save_tv.setOnClickListener {
            setResult(
                Activity.RESULT_OK,
                Intent().apply { putExtra("roomBg", currentBg) }
            )
            finish()
        }

        createRoomVm.loadRoomTags(roomType)
    }

    override fun observeLiveData() {
        // Declared outside the observer, so an emission with no match keeps the index from an
        // earlier one.
        var selectPos = 0
        createRoomVm.deployListLiveData.observe(this, Observer<List<String>> { bean ->
            var roomBgs = ArrayList<RoomBgBean>()
            bean.forEachIndexed { i, url ->
                roomBgs.add(RoomBgBean(url, false))

                if (bgUrl == url) {
                    // Index i is valid because the add just above put the item there. If bgUrl
                    // occurs twice, both entries are flagged and the later one sets currentBg and
                    // selectPos.
                    roomBgs[i] = RoomBgBean(url, true)
                    currentBg = url
                    selectPos = i
                }
            }

            // Example: bgUrl c with list [a, b] matches nothing, so a is flagged and previewed.
            // Because currentBg survives between emissions, an earlier match skips this step.
            if (currentBg.isEmpty() && !roomBgs.isEmpty()) {
                roomBgs[0].isSelect = true
                currentBg = roomBgs[0].url
            }

            ImageLoader.loadFrescoImage(this, currentBg, room_bg_sv, Int.MAX_VALUE)

            val roomBgAdapter = RoomBgAdapter(roomBgs)
            room_bg_rv.adapter = roomBgAdapter
            room_bg_rv.layoutManager = GridLayoutManager(this, 1,
                GridLayoutManager.HORIZONTAL, false)
            room_bg_rv.scrollToPosition(selectPos)

            roomBgAdapter.setOnItemClickListener { _, _, position ->
                for (item in roomBgs) {
                    if (item.isSelect) {
                        item.isSelect = false
                    }
                }
                ImageLoader.loadFrescoImage(this, roomBgs[position].url, room_bg_sv, Int.MAX_VALUE)
                currentBg = roomBgs[position].url
                roomBgs[position].isSelect = true
                roomBgAdapter.notifyItemRangeChanged(0, roomBgs.size, "select")
            }
        })
    }
}
