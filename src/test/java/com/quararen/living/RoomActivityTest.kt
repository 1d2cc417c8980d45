package com.quararen.living

import android.view.View
import android.widget.TextView
import com.fenrinor.asbroom.RoomStatus
import com.fenrinor.asbroom.audiolive.AudioRoomManager
import com.imuxuan.floatingview.FloatingView
import com.quararen.base.been.LoginModel
import com.quararen.base.user.RoomJoiner
import com.quararen.base.user.UserSession
import com.tt.voice.R
import com.tt.voice.backend.BackendState
import com.tt.voice.testing.BackendRule
import com.tt.voice.testing.startMain
import com.tt.voice.testing.waitForStart
import com.tt.voice.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The voice room (/liveroom/LiverLiveRoomActivity): entering it (J13). */
@RunWith(RobolectricTestRunner::class)
class RoomActivityTest {
    @get:Rule
    val server = BackendRule()

    private fun enter(room: BackendState.Room): RoomActivity {
        RoomJoiner.joinRoom(startMain(), room.id.toString())   // what a room list, a banner or a user card calls
        return Robolectric.buildActivity(RoomActivity::class.java, waitForStart(RoomActivity::class.java)).setup().get()
    }

    private fun RoomActivity.text(id: Int) = mPresent.findViewById<TextView>(id).text.toString()

    @After
    fun leave() = AudioRoomManager.closeRoom()          // the room manager outlives a test

    @Before
    fun signIn() {
        val me = server.state.addAccount("13800000000", "secret").apply { nickname = "小明"; isNew = 0 }
        UserSession.setLoginModel(LoginModel().apply { uid = me.userId; loginToken = me.token })
    }

    @Test
    fun enteringARoomShowsItFromTheBackEndAndPutsMeInIt() {
        val room = server.state.addRoom("party", "周末派对", "阿杰", 30).apply { hostFace = server.backend.url() + "face.png" }
        val screen = enter(room)

        waitUntil { screen.text(R.id.main_tv) == "周末派对" && screen.text(R.id.host_name_tv) == "阿杰" }
        assertEquals("ID:" + room.id, screen.text(R.id.room_id).takeIf { it.isNotEmpty() } ?: "ID:" + screen.text(R.id.room_id_liang))
        assertTrue(room.members.contains(UserSession.getUid()))
    }

    @Test
    fun theBackButtonMinimisesTheRoomIntoTheMainScreensFloatingWindow() {
        val screen = enter(server.state.addRoom("party", "周末派对", "阿杰", 30))
        waitUntil { screen.text(R.id.main_tv) == "周末派对" }

        screen.mPresent.findViewById<View>(R.id.back_btn).performClick()
        assertTrue(screen.isFinishing)
        assertEquals(RoomStatus.status_min_window, AudioRoomManager.getRoomStatus())
        assertNotNull(FloatingView.get().view)
    }
}
