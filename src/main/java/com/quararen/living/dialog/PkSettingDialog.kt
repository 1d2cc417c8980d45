/*
 * Shows a bottom sheet for setting up the room's PK match. The host picks one duration and one
 * punishment from options loaded by roomVm, then starts the match, closes it or stops the
 * punishment through callbacks the caller sets. The config is requested once, and the observer
 * turns it into two option lists with the first entry of each preselected. Tap handlers keep
 * exactly one entry selected per list, and AudioRoomManager.pkType decides which action buttons
 * show when the view is built.
 */
package com.quararen.living.dialog

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenrinor.asbroom.PkStatus
import com.fenrinor.asbroom.audiolive.AudioRoomManager
import com.fenrinor.vmannotation.vm
import com.quararen.base.BaseBottomDialog
import com.quararen.base.been.PkSettingData
import com.quararen.base.ext.dip2px
import com.quararen.base.weigdt.GridSpacingItemDecoration
import com.quararen.living.R
import com.quararen.living.RoomVm
import com.quararen.living.adapter.PkSettingAdapter

class PkSettingDialog : BaseBottomDialog() {

    /**
     * Assigned by PkSettingDialog_vmBinding.bind with a newly created RoomVm; since it is
     * lateinit, reading it before that throws.
     */
    @vm
    lateinit var roomVm: RoomVm


    //开始PK回调，第一个：时间配置，第二个：惩罚配置
    var startListener: ((String, String) -> Unit)? = null

    //关闭PK回调
    var closePkListener: (() -> Unit)? = null

    //停止惩罚
    var closePunishListener: (() -> Unit)? = null

    /**
     * The config observer fills these lists, and the tap handlers flip their isSelect flags.
     */
    private var limitTimeData = ArrayList<PkSettingData>()
    private val punishData = ArrayList<PkSettingData>()

    /**
     * Guards loadPkConfig so that initView running again on the same dialog instance does not
     * request the config a second time.
     */
    private var firstLoad = true


    /**
     * Names passed to startListener; set from the first entry of each list when the config
     * arrives, and replaced on each tap.
     */
    var selectedTime = ""
    var selectedPunish=""
    private val limitTimeAdapter by lazy {
        PkSettingAdapter(0)
    }
    private val punishAdapter by lazy {
        PkSettingAdapter(1)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        roomVm.pkConfigLiveData.observe(this, Observer {
            // count marks only the first entry as selected; for example, times [a, b, c] gives a
            // selected and leaves b and c unselected.
            var count = 0
            it.times.forEach { item ->
                if (count == 0) {
                    limitTimeData.add(PkSettingData(item, true))
                } else {
                    limitTimeData.add(PkSettingData(item))
                }
                count++
            }
            limitTimeAdapter.setNewData(limitTimeData)
            count = 0
            it.punishment.forEach { item ->
                if (count == 0) {
                    punishData.add(PkSettingData(item, true))
                } else {
                    punishData.add(PkSettingData(item))
                }
                count++
            }
            punishAdapter.setNewData(punishData)
            // Expects both config lists to be non-empty, since index 0 is read directly.
            selectedTime = limitTimeData[0].name
            selectedPunish = punishData[0].name
        })
    }


    override fun getLayoutRes(): Int {
        return R.layout.dialog_pk_settiing
    }

    override fun initView() {
        if (firstLoad) {
            roomVm.loadPkConfig()
            firstLoad = false
        }

        // Button set per PK state: normal shows only start; in punishment shows only stop
        // punishment; punishment ended shows close PK and start; any other state hides all three.
        when (AudioRoomManager.pkType) {
            PkStatus.status_in_normal -> {
                requireView().findViewById<TextView>(R.id.tvClosePunish).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tvClosePk).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tvStartPk).visibility = View.VISIBLE
            }
            PkStatus.status_in_punish -> {//inpunish
                requireView().findViewById<TextView>(R.id.tvClosePunish).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvClosePk).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tvStartPk).visibility = View.GONE
            }
            PkStatus.status_in_punish_end -> {//pk
                requireView().findViewById<TextView>(R.id.tvClosePunish).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tvClosePk).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvStartPk).visibility = View.VISIBLE
            }
            else -> {
                requireView().findViewById<TextView>(R.id.tvClosePunish).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tvClosePk).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tvStartPk).visibility = View.GONE
            }
        }


        requireView().findViewById<RecyclerView>(R.id.rv_pk_limittime)?.run {
            adapter = limitTimeAdapter
            layoutManager = GridLayoutManager(context, 3)
            addItemDecoration(GridSpacingItemDecoration(3, 15.dip2px().toInt(), false))
        }

        requireView().findViewById<RecyclerView>(R.id.rv_pk_punish)?.run {
            adapter = punishAdapter
            layoutManager = GridLayoutManager(context, 3)
            addItemDecoration(GridSpacingItemDecoration(3, 15.dip2px().toInt(), false))
        }

        limitTimeAdapter.setOnItemClickListener { adapter, _, position ->
            limitTimeData.map { it.isSelect=false }
            limitTimeData[position].isSelect=true
            selectedTime = limitTimeData[position].name
            adapter.notifyDataSetChanged()
        }

        punishAdapter.setOnItemClickListener { adapter, _, position ->
            punishData.map { it.isSelect=false }
            punishData[position].isSelect=true
            selectedPunish = punishData[position].name
            adapter.notifyDataSetChanged()
        }

        // Each button passes its action to the caller's callback, if one is set, and then closes
        // the dialog either way.
        requireView().findViewById<TextView>(R.id.tvStartPk).setOnClickListener {
            startListener?.invoke(selectedTime, selectedPunish)
            dismiss()
        }

        requireView().findViewById<TextView>(R.id.tvClosePk).setOnClickListener {
            closePkListener?.invoke()
            dismiss()
        }

        requireView().findViewById<TextView>(R.id.tvClosePunish).setOnClickListener {
            closePunishListener?.invoke()
            dismiss()
        }


    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
