/*
 * Base activity that shows audio room sessions as vertical pages in a RecyclerView. initViewData
 * passes the role to AudioRoomManager, registers this activity as a listener, adds an optional
 * cover view, and then lets the subclass build its adapter before the list is wired up. The
 * pager's reload callback calls onSelect, which either resumes a minimized room or dispatches a
 * room change. The same callback requests the next page of rooms at the last item. Subclasses
 * supply the content view, role, session list and page loading, and lifecycle overrides wrap the
 * super calls with NBS tracing.
 */
package com.fenrinor.asbroom.audiolive

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.fenrinor.asbroom.AudioRoomListener
import com.fenrinor.asbroom.PkStatus
import com.fenrinor.asbroom.R
import com.fenrinor.asbroom.RoleType
import com.fenrinor.asbroom.RoomSession
import com.fenrinor.asbroom.RoomStatus
import com.fenrinor.asbroom.weight.PagerLayoutManager
import com.fenrinor.base_mvvm.mvvm.BaseVmActivity
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit

import kotlinx.android.synthetic.main.activity_abs_audio_room.*

@NBSInstrumented
abstract class AbsAudioRoomActivity<T : RoomSession> : BaseVmActivity(), AudioRoomListener {

    // Key strings exposed to other code. This class reads none of them itself.
    companion object {
        const val CUR_ROOM_INFO = "curRoomInfo"
        const val FOLLOW_NAME = "followName"

        const val IS_HOT_LIST_JOIN = "isHotListJoin"
        const val FOLLOW_PATH = "followPath"
        const val USER_ID = "userId"
        const val PARTY_ROOM_TYPE = "partyRoomType"
    }

    @JvmField
    var _nbs_trace: NBSTraceUnit? = null

    // The last scroll position the pager reported. autoScrollToNextRoom moves to the position
    // after it.
    private var scrollPos = 0

    open var adapter: RoomAdapter<T> = RoomAdapter()

    // Built lazily on first access in initRecyView, which passes mRoomContentView to bind, so a
    // subclass must have set that view by then.
    private val mLayoutManager: PagerLayoutManager by lazy {
        val mLayoutManager = PagerLayoutManager(this, LinearLayoutManager.VERTICAL)
        mLayoutManager.bind(mRoomContentView, object : PagerLayoutManager.PageListener {
            override fun onReloadPage(position: Int, scrollPos: Int, isBottom: Boolean, itemView: View?) {
                var position = position

                this@AbsAudioRoomActivity.scrollPos = scrollPos
                // -1000: re-select the current page as a first selection
                if (position == -1000) {
                    onSelect(currentPositon, itemView, true)
                    return
                }
                // Reloading the page already selected does not trigger a second onSelect.
                if (position != currentPositon) {
                    onSelect(position, itemView, false)
                }

                // last item reached: request the next page (8 rooms per page)
                if (position == roomSessions.size - 1) {
                    // With 5 rooms, floor(0.625) gives 0 and nothing is requested. With 8 rooms it
                    // gives 1, so page 2 is loaded. With 17 rooms it gives 2, so page 3 is loaded.
                    // A list shorter than 8 never asks for more.
                    if (Math.floor((roomSessions.size / 8.0F).toDouble()).toInt() != 0) {
                        loadMoreRoomList(Math.floor((roomSessions.size / 8.0F).toDouble()).toInt() + 1)
                    }
                }
            }

            override fun onDestroyPage(isBottom: Boolean, position: Int, itemView: View?) {

            }

        })

        mLayoutManager
    }
    // The starting page for initRecyView and the page re-selected in the -1000 case. It is open so
    // a subclass can set the initial room.
    open var currentPositon = 0

    abstract var mRoomContentView: ViewGroup

    abstract var roleType: RoleType

    // onSelect indexes this list directly, so every selected position must be within its bounds.
    abstract var roomSessions: List<T>

    open fun getCoverLayout(parent: ViewGroup?): View? {
        return null
    }

    // Each selection resets PK status to normal. The room is resumed without a loading indicator
    // only when this is the first selection and the manager is minimized on the same roomId. Any
    // other case shows loading and dispatches a room change.
    open fun onSelect(position: Int, v: View?, isFist: Boolean) {
        AudioRoomManager.pkType = PkStatus.status_in_normal
        currentPositon = position
        val currentRoomSession = roomSessions[position]
        val isFromMin = isFist
                && AudioRoomManager.roomStatus == RoomStatus.status_min_window
                && AudioRoomManager.roomSession?.roomId == currentRoomSession.roomId
        if (isFromMin) {
            AudioRoomManager.isReJoin = true
            AudioRoomManager.resumeFromMinWindow(currentRoomSession)
        } else {
            showLoading(true)
            AudioRoomManager.isReJoin = false
            AudioRoomManager.disPatchChangeRoom(currentRoomSession)
        }
    }

    override fun isToolBarEnable(): Boolean {
        return false
    }

    // roleType is set before registering the monitor, and initAdapter runs before initRecyView so
    // a replaced adapter is the one attached.
    override fun initViewData() {
        AudioRoomManager.roleType = roleType
        AudioRoomManager.addMonitor(this)
        getCoverLayout(flCoverContent)?.let {
            flCoverContent.addView(it)
        }
        initAdapter()
        initRecyView()
        initOtherView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the addMonitor call from initViewData so the manager stops calling back a
        // destroyed activity.
        AudioRoomManager.removeMonitor(this)
    }

    open fun initOtherView() {}

    // Fills the adapter with the current sessions and jumps to currentPositon with a zero offset,
    // then calls setScrollEnable(false) on the layout manager.
    private fun initRecyView() {
        recyclerView.layoutManager = mLayoutManager
        recyclerView.animation = null
        recyclerView.adapter = adapter
        adapter.setNewData(roomSessions)
        recyclerView.scrollToPosition(currentPositon)
        mLayoutManager.scrollToPositionWithOffset(currentPositon, 0)
        mLayoutManager.setScrollEnable(false)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_abs_audio_room
    }

    // Smooth-scrolls toward the page after the last reported scrollPos.
    fun autoScrollToNextRoom() {
        recyclerView.smoothScrollToPosition(scrollPos + 1)
        mLayoutManager.scrollToPositionWithOffset(scrollPos, 0)
    }

    // Every session change from the manager is handed to the subclass to redraw its room view.
    override fun onRoomSessionChange(roomSession: RoomSession) {
        initRoomSessionView(roomSession)
    }

    override fun onCloseRoom() {}

    override fun onMinimizeWindow() {}

    abstract fun initAdapter()

    abstract fun initRoomSessionView(roomSession: RoomSession)

    abstract fun loadMoreRoomList(page: Int)

    // Starts the trace before super.onCreate and marks the end of creation after it returns.
    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracing(javaClass.name)
        super.onCreate(savedInstanceState)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode, javaClass.name)
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(javaClass.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(javaClass.name)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(javaClass.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(javaClass.name)
        super.onStop()
    }
}
